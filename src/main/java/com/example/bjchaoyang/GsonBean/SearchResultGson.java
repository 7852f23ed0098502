/*
 * Holds one search reply, whose data groups six result lists by kind: serviceList, activityList,
 * liveList, shortVideoList, chaoYangDailyList and newsList. Four of these kinds reuse the entry
 * types of their own list screens, so the same single-text adapters can show them. Services and
 * lives have nested types here. Any list is null when its key is missing, so callers check each
 * list before using it.
 */
package com.example.bjchaoyang.GsonBean;

import java.util.List;

public class SearchResultGson {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ServiceListBean> serviceList;
        private List<ActivityGson.DataBean> activityList;
        private List<LiveListBean> liveList;
        private List<HomeDynamicModule.VideoModule> shortVideoList;
        private List<CybGson.DataBean> chaoYangDailyList;
        private List<MessageListGson.DataBean> newsList;

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        public List<ActivityGson.DataBean> getActivityList() {
            return activityList;
        }

        public List<LiveListBean> getLiveList() {
            return liveList;
        }

        public List<HomeDynamicModule.VideoModule> getShortVideoList() {
            return shortVideoList;
        }

        public List<CybGson.DataBean> getChaoYangDailyList() {
            return chaoYangDailyList;
        }

        public List<MessageListGson.DataBean> getNewsList() {
            return newsList;
        }

        /**
         * A service hit: a display name and the url to open; SearchFuWuAdapter shows only
         * serviceName.
         */
        public static class ServiceListBean {
            private String serviceName;
            private String serviceUrl;

            public String getServiceName() {
                return serviceName;
            }

            public String getServiceUrl() {
                return serviceUrl;
            }
        }

        /**
         * A live hit with an id, an int liveStatus and a title; SearchLiveAdapter shows only the
         * title.
         */
        public static class LiveListBean {
            private String id;
            /**
             * An int, so a missing liveStatus reads as 0.
             */
            private int liveStatus;
            private String title;

            public String getId() {
                return id;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
