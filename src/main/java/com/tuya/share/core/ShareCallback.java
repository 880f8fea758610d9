/*
 * The result of one share: success, an error code with a message, or cancel.
 */
package com.tuya.share.core;

public interface ShareCallback {
    void onSuccess();

    void onError(int code, String message);

    void onCancel();
}
