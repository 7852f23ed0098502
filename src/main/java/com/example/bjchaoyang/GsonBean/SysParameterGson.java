/*
 * Holds one system parameter reply; callers reach the value only as a string, through data.value.
 */
package com.example.bjchaoyang.GsonBean;

public class SysParameterGson {
    private int code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
