package com.tuya.share.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.ExecutorHolder;

/**
 * Downloads a remote image into the app's cache dir on ExecutorHolder's executor and reports the
 * file's path, or the failure, on the main thread.
 */
public final class Downloader {

    public interface ResultCallback {
        void onSuccess(@NonNull String imgPath);

        void onFailure();
    }

    public static void download(Context ctx, final String url, final ResultCallback callback) {
        final File dir = ctx.getCacheDir();
        final Handler main = new Handler(Looper.getMainLooper());
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final String path = fetch(url, dir);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path == null) {
                            callback.onFailure();
                        } else {
                            callback.onSuccess(path);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the downloaded file's path, or null when the request fails or answers other than 200.
     */
    private static String fetch(String url, File dir) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            File file = File.createTempFile("share_img", null, dir);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getPath();
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
