// Youzan SDK stand-in: opens a file chooser for a page's file input.
package com.youzan.sdk.web.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class YouzanChromeClient extends WebChromeClient {
    public static final int FILE_CHOOSER_REQUEST = 0x59;

    public ValueCallback<Uri[]> fileCallback;

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        fileCallback = callback;
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        ((Activity) view.getContext()).startActivityForResult(chooser, FILE_CHOOSER_REQUEST);
        return true;
    }
}
