/*
 * Holds one name, fixed by the constructor because there is no setter.
 */
package com.example.bjchaoyang.GsonBean;

public class HistoryBean {
    private String name;

    public HistoryBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
