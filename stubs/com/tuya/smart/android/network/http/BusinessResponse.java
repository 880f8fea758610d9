// Stand-in for the cloud network client's response: how a request ended.
package com.tuya.smart.android.network.http;

public class BusinessResponse {
    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
