/*
 * Write-only request body naming the device by id and type; it has setters and no getters.
 */
package com.example.bjchaoyang.GsonBean;

public class TouristLoginBean {
    private String deviceId;
    private String deviceType;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
