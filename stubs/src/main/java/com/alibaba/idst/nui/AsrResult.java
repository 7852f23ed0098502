// Stand-in for the speech SDK: a result as JSON text, e.g. {"payload":{"result":"..."}}.
package com.alibaba.idst.nui;

public class AsrResult {
    public String asrResult;

    public AsrResult(String asrResult) {
        this.asrResult = asrResult;
    }
}
