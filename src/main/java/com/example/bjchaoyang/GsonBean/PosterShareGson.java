/*
 * Holds a poster share message whose payload sits under params, with a share type and the image as
 * one string.
 */
package com.example.bjchaoyang.GsonBean;

public class PosterShareGson {
    private DataBean params;

    public DataBean getParams() {
        return params;
    }

    public static class DataBean {
        private String shareType;
        private String image; // data URL: "data:image/png;base64,..."

        public String getShareType() {
            return shareType;
        }

        public String getImage() {
            return image;
        }
    }
}
