/*
 * Outer holder for one entry type with an id, a title and a pageUrl; search results and CybAdapter
 * both reuse it.
 */
package com.example.bjchaoyang.GsonBean;

public class CybGson {

    public static class DataBean {
        private String id;
        private String title;
        private String pageUrl;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
