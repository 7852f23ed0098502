/*
 * Outer holder for the activity entry type used by search results and activity lists: an id, a
 * title and an activityType that may be null.
 */
package com.example.bjchaoyang.GsonBean;

public class ActivityGson {

    public static class DataBean {
        private String id;
        private String title;
        private Integer activityType;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public Integer getActivityType() {
            return activityType;
        }
    }
}
