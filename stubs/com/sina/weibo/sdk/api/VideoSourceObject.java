// Stand-in for the old Weibo SDK's VideoSourceObject (not served): a local video and its cover.
package com.sina.weibo.sdk.api;

import android.net.Uri;
import android.os.Bundle;

public class VideoSourceObject extends BaseMediaObject {
    public Uri videoPath;
    public Uri coverPath;

    @Override
    public void writeTo(Bundle bundle) {
        super.writeTo(bundle);
        bundle.putParcelable("videoPath", videoPath);
        bundle.putParcelable("coverPath", coverPath);
    }
}
