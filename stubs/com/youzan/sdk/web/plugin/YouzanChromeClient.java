// Stand-in for the Youzan SDK (served by no registry): opens a file chooser for a page's file input.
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
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        ((Activity) view.getContext()).startActivityForResult(Intent.createChooser(intent, null), FILE_CHOOSER_REQUEST);
        return true;
    }
}
