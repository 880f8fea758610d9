// Stand-in for the old Weibo SDK's ImageObject (not served): an image by path or as JPEG bytes.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

public class ImageObject extends BaseMediaObject {
    public String imagePath;
    public byte[] imageData;

    public void setImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }

    @Override
    public void writeTo(Bundle bundle) {
        super.writeTo(bundle);
        bundle.putString("imagePath", imagePath);
        bundle.putByteArray("imageData", imageData);
    }
}
