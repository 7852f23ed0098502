/*
 * Holds a banner reply: a status code and a list of entries, each with an image, its alt text, a
 * link and a target given by id and type.
 */
package com.example.bjchaoyang.GsonBean;

import java.util.List;

public class BannerGson {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String imageUrl;
        private String targetId;
        /**
         * An int, so a missing targetType reads as 0.
         */
        private int targetType;
        /**
         * Integer, so it can stay null; unboxing a null into an int throws NullPointerException.
         */
        private Integer activityType;
        private String linkUrl;
        private String imageAlt;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTargetId() {
            return targetId;
        }

        public int getTargetType() {
            return targetType;
        }

        public Integer getActivityType() {
            return activityType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getImageAlt() {
            return imageAlt;
        }
    }
}
