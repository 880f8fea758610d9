// Stand-in for the old Weibo SDK's message objects (not served): the fields a share fills, written
// into the extras of the Intent that goes to the Weibo app.
package com.sina.weibo.sdk.api;

import android.os.Bundle;

public abstract class BaseMediaObject {
    public String title;
    public String description;
    public byte[] thumbData;
    public String actionUrl;
    public String identify;

    public void writeTo(Bundle bundle) {
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putByteArray("thumbData", thumbData);
        bundle.putString("actionUrl", actionUrl);
        bundle.putString("identify", identify);
    }
}
