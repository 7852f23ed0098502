/*
 * Holds share target details, a cover image url, a title and a subtitle, with setters so the entry
 * can be filled in code as well as read.
 */
package com.example.bjchaoyang.GsonBean;

public class ShareTargetInfo {

    public static class DataBean {
        private String coverUrl;
        private String title;
        private String subTitle;

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
    }
}
