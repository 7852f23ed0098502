// Stand-in for the Umeng share SDK: common base of the shared media (only the thumbnail).
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected UMImage thumb;

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
