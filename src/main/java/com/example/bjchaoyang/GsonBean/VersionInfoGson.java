/*
 * Holds an update check reply: a status code and data with versionName and downloadUrl. saveDir is
 * the one field with a setter, so it can be set after parsing.
 */
package com.example.bjchaoyang.GsonBean;

public class VersionInfoGson {
    private int code;
    private VersionInfoBean data;

    public int getCode() {
        return code;
    }

    public VersionInfoBean getData() {
        return data;
    }

    public static class VersionInfoBean {
        private String versionName;
        private String downloadUrl;
        private String saveDir;

        public String getVersionName() {
            return versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getSaveDir() {
            return saveDir;
        }

        public void setSaveDir(String saveDir) {
            this.saveDir = saveDir;
        }
    }
}
