// Stand-in for the speech SDK: the enums this app uses.
package com.alibaba.idst.nui;

public class Constants {
    public enum VadMode { TYPE_P2T }

    public enum NuiEvent { EVENT_ASR_PARTIAL_RESULT, EVENT_ASR_RESULT, EVENT_ASR_ERROR }
}
