// Stand-in for the QQ SDK's IUiListener (not served): the result of a request to the QQ app.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
