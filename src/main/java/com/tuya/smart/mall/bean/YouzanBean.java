/*
 * Holds the access token and cookie pair that the mall screens copy into a YouzanToken for
 * syncing.
 */
package com.tuya.smart.mall.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class YouzanBean {
    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("cookieKey")
    public String cookieKey;
    @SerializedName("cookieValue")
    public String cookieValue;
}
