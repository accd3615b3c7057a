// Youzan SDK stand-in: joins a WebView to the SDK's web and chrome clients; it has no top bar.
package com.youzan.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.youzan.sdk.web.plugin.YouzanChromeClient;
import com.youzan.sdk.web.plugin.YouzanWebClient;

public class YouzanBridge {
    private Activity activity;
    private WebView web;
    private YouzanWebClient webClient;
    private YouzanChromeClient chromeClient;

    public static YouzanBridge build(Activity activity, WebView web) {
        YouzanBridge bridge = new YouzanBridge();
        bridge.activity = activity;
        bridge.web = web;
        return bridge;
    }

    public YouzanBridge setWebClient(YouzanWebClient webClient) {
        this.webClient = webClient;
        return this;
    }

    public YouzanBridge setChromeClient(YouzanChromeClient chromeClient) {
        this.chromeClient = chromeClient;
        return this;
    }

    public YouzanBridge create() {
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setUserAgentString(web.getSettings().getUserAgentString() + " " + YouzanSDK.userAgent);
        webClient.setTargetActivity(activity);
        web.setWebViewClient(webClient);
        web.setWebChromeClient(chromeClient);
        return this;
    }

    public void hideTopbar(boolean hide) {
    }

    public boolean pageGoBack() {
        String url = webClient.popLastPageUrl();
        if (url == null) {
            return false;
        }
        web.loadUrl(url);
        return true;
    }

    public boolean isReceiveFileForWebView(int requestCode, Intent data) {
        if (requestCode != YouzanChromeClient.FILE_CHOOSER_REQUEST) {
            return false;
        }
        Uri uri = data == null ? null : data.getData();
        chromeClient.fileCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        return true;
    }
}
