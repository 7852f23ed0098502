// Stand-in for the speech SDK: keeps what the app passes; there is no microphone or
// recogniser here, so no speech is heard and no result ever arrives.
package com.alibaba.idst.nui;

public class NativeNui {
    private INativeNuiCallback callback;
    private String parameters;
    private String params;

    public int initialize(INativeNuiCallback callback, String parameters) {
        this.callback = callback;
        this.parameters = parameters;
        return 0;
    }

    public int setParams(String params) {
        this.params = params;
        return 0;
    }

    public int startDialog(Constants.VadMode vadMode, String dialogParams) {
        return 0;
    }

    public long stopDialog() {
        return 0;
    }

    public int release() {
        callback = null;
        return 0;
    }

    public String getParameters() {
        return parameters;
    }

    public String getParams() {
        return params;
    }
}
