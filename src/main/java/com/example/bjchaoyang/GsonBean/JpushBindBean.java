/*
 * Write-only body pairing a device id with a registId: it has setters and no getters.
 */
package com.example.bjchaoyang.GsonBean;

public class JpushBindBean {
    private String deviceId;
    private String registId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRegistId(String registId) {
        this.registId = registId;
    }
}
