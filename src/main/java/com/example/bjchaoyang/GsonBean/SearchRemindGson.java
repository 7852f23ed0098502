/*
 * Holds a reply whose data is a list of strings, the same shape as SearchGson.
 */
package com.example.bjchaoyang.GsonBean;

import java.util.List;

public class SearchRemindGson {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
