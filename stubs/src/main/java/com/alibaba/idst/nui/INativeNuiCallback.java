// Stand-in for the speech SDK: the event callback.
package com.alibaba.idst.nui;

public interface INativeNuiCallback {
    void onNuiEventCallback(Constants.NuiEvent event, int resultCode, AsrResult asrResult);
}
