/*
 * Reads a reply's status; of code and msg, only code has a getter.
 */
package com.example.bjchaoyang.GsonBean;

public class FeedBackHuiGson {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }
}
