// Stand-in for the Youzan SDK (served by no registry): joins a WebView to the SDK's web and chrome
// clients. It has no top bar of its own.
package com.youzan.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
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
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString(settings.getUserAgentString() + " " + YouzanSDK.userAgent);
        webClient.setTargetActivity(activity);
        web.setWebViewClient(webClient);
        web.setWebChromeClient(chromeClient);
        return this;
    }

    public void hideTopbar(boolean hide) {
    }

    public boolean pageGoBack() {
        String url = webClient.popLastPageUrl();
        if (url != null) {
            web.loadUrl(url);
        }
        return url != null;
    }

    public boolean isReceiveFileForWebView(int requestCode, Intent data) {
        if (requestCode != YouzanChromeClient.FILE_CHOOSER_REQUEST || chromeClient.fileCallback == null) {
            return false;
        }
        Uri uri = data == null ? null : data.getData();
        chromeClient.fileCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        chromeClient.fileCallback = null;
        return true;
    }
}
