// Stand-in for the PictureSelector library: the mime type this app asks for.
package com.luck.picture.lib.config;

public class PictureMimeType {
    public static int ofAll() {
        return 0;
    }
}
