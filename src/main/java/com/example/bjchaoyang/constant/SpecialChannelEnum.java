package com.example.bjchaoyang.constant;

/**
 * Home channels shown as web pages: SP the video list, CYYX its sibling page.
 */
public enum SpecialChannelEnum {
    SP("SP"),
    CYYX("CYYX");

    private final String code;

    SpecialChannelEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
