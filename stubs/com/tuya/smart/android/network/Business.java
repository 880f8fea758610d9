// Stand-in for the cloud network client: one HTTP GET to the cloud API on the network executor, the
// body handed back unparsed on the main thread. The API's address is the system property
// "tuya.cloud.url".
package com.tuya.smart.android.network;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.network.http.BusinessResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import okio.BufferedSource;
import okio.Okio;

import unnamed.ExecutorHolder;

public class Business {
    public static final String URL_PROPERTY = "tuya.cloud.url";
    private volatile boolean destroyed;

    public interface ResultListener<T> {
        void onFailure(BusinessResponse businessResponse, T bizResult, String apiName);

        void onSuccess(BusinessResponse businessResponse, T bizResult, String apiName);
    }

    protected void asyncRequest(final String apiName, final ResultListener<String> listener) {
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final BusinessResponse response = new BusinessResponse();
                String body = null;
                try {
                    URL url = new URL(System.getProperty(URL_PROPERTY, "http://127.0.0.1:8580") + "/" + apiName);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    try (BufferedSource in = Okio.buffer(Okio.source(connection.getInputStream()))) {
                        body = in.readUtf8();
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    response.setErrorMsg(String.valueOf(e));
                }
                final String result = body;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) return;
                        if (result != null) listener.onSuccess(response, result, apiName);
                        else listener.onFailure(response, null, apiName);
                    }
                });
            }
        });
    }

    /**
     * Results that arrive after this are dropped.
     */
    public void onDestroy() {
        destroyed = true;
    }
}
