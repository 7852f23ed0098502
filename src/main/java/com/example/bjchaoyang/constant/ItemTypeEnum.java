/*
 * Ties each constant to an int code from Constants.TargetType, read back through getCode.
 */
package com.example.bjchaoyang.constant;

/**
 * Share target types: news, activity, live.
 */
public enum ItemTypeEnum {
    ZX(Constants.TargetType.NEWS),
    HD(Constants.TargetType.ACTIVITY),
    ZB(Constants.TargetType.LIVE);

    private final int code;

    ItemTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
