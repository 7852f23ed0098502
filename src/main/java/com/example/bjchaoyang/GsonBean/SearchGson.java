/*
 * Holds a reply whose data is a plain list of strings.
 */
package com.example.bjchaoyang.GsonBean;

import java.util.List;

public class SearchGson {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
