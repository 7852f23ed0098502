/*
 * Outer holder of VideoModule, the id-and-title entry type used for short video lists.
 */
package com.example.bjchaoyang.GsonBean;

public class HomeDynamicModule {

    public static class VideoModule {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
