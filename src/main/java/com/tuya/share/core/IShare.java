/*
 * A channel sharer; ShareManager calls share with the params it built for the picked channel.
 */
package com.tuya.share.core;

import android.app.Activity;

import unnamed.ShareParams;

/**
 * One channel's sharer.
 */
public interface IShare {
    void share(Activity activity, ShareParams params, ShareCallback callback);
}
