// Stand-in for the old Weibo SDK's TextObject (not served).
package com.sina.weibo.sdk.api;

import android.os.Bundle;

public class TextObject extends BaseMediaObject {
    public String text;

    @Override
    public void writeTo(Bundle bundle) {
        super.writeTo(bundle);
        bundle.putString("text", text);
    }
}
