/*
 * Outer holder of the news entry type, an id, an int newsType and a title, which list rows show by
 * title.
 */
package com.example.bjchaoyang.GsonBean;

public class MessageListGson {

    public static class DataBean {
        private String id;
        private int newsType; // 1 news, 2 atlas
        private String title;

        public String getId() {
            return id;
        }

        public int getNewsType() {
            return newsType;
        }

        public String getTitle() {
            return title;
        }
    }
}
