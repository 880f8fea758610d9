/*
 * Maps a JSON reply that has a code, a message and a YouzanBean payload under data.
 */
package com.tuya.smart.mall.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class YouzanResponseBean {
    @SerializedName("code")
    public String code;
    @SerializedName("data")
    public YouzanBean data;
    @SerializedName("msg")
    public String msg;
}
