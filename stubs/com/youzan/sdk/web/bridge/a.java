// Youzan SDK stand-in: the page the bridge was last readied on.
package com.youzan.sdk.web.bridge;

import android.webkit.WebView;

public class a {
    public static String ʻ;

    public static void ʻ(WebView view, String url) {
        ʻ = url;
    }
}
