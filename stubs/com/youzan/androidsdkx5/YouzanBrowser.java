// Stand-in for the mall web SDK's browser: the X5 WebView with the page events of the mall pages.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {
    public static final int REQUEST_CODE_FILE = 0x7a01;
    private final List<Object> events = new ArrayList<>();
    private WebViewClient client = new WebViewClient();

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The state events fire from this hook; a caller's client is kept and called from it.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return client.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageFinished(view, url);
                for (AbsStateEvent event : events(AbsStateEvent.class)) {
                    event.call(getContext());
                }
            }
        });
        addJavascriptInterface(this, "YouzanJsBridge");
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        this.client = client;
    }

    public void subscribe(Object event) {
        events.add(event);
    }

    /**
     * What a page asks for, as window.YouzanJsBridge.ask("login") or ask("file").
     */
    @JavascriptInterface
    public void ask(final String request) {
        post(new Runnable() {
            @Override
            public void run() {
                for (AbsAuthEvent event : events(AbsAuthEvent.class)) {
                    if ("login".equals(request)) event.call(getContext(), true);
                }
                for (AbsChooserEvent event : events(AbsChooserEvent.class)) {
                    if ("file".equals(request)) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
                        event.call(getContext(), intent, REQUEST_CODE_FILE);
                    }
                }
            }
        });
    }

    public void sharePage() {
        for (AbsShareEvent event : events(AbsShareEvent.class)) {
            event.call(getContext(), new GoodsShareModel(getTitle(), getUrl(), null));
        }
    }

    /**
     * Hands a file picked for the page back to it, as window.onFileChosen(uri).
     */
    public void receiveFile(int requestCode, Intent data) {
        if (requestCode == REQUEST_CODE_FILE && data != null && data.getData() != null) {
            evaluateJavascript("window.onFileChosen && onFileChosen(" + JSONObject.quote(data.getData().toString()) + ")", null);
        }
    }

    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /**
     * Puts the login token's cookie on the current page's address.
     */
    public void sync(YouzanToken token) {
        CookieManager.getInstance().setCookie(getUrl(), token.getCookieKey() + "=" + token.getCookieValue());
    }

    private <T> List<T> events(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object event : events) {
            if (type.isInstance(event)) found.add(type.cast(event));
        }
        return found;
    }
}
