// Stand-in for the old Weibo SDK's MultiImageObject (not served): a list of image Uris.
package com.sina.weibo.sdk.api;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

public class MultiImageObject extends BaseMediaObject {
    public ArrayList<Uri> imageList;

    public void setImageList(ArrayList<Uri> list) {
        imageList = list;
    }

    @Override
    public void writeTo(Bundle bundle) {
        super.writeTo(bundle);
        bundle.putParcelableArrayList("imageList", imageList);
    }
}
