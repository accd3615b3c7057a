/*
 * Shows a title-less screen with a close-button bar above a WebView, connects that WebView to the
 * Youzan bridge through custom web and chrome clients, then loads a fixed store page. onCreate
 * builds the views first, then the bridge, then loads the page. A back press first tries the
 * bridge's in-page history before closing the activity. Activity results are passed to the bridge,
 * which reports whether it consumed them.
 */
package com.belvenor.youzan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.youzan.sdk.YouzanBridge;
import com.youzan.sdk.web.plugin.YouzanChromeClient;
import com.youzan.sdk.web.plugin.YouzanWebClient;

public class H5Activity extends Activity {

    public static final String SIGN_URL = "https://wap.koudaitong.com/v2/home/bmu8siou";

    private WebView web;
    private YouzanBridge bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initBridge needs the WebView that initView creates. openWebview loads only after the
        // bridge has installed its clients, so this order must hold.
        initView();
        initBridge();
        openWebview();
    }

    private void initView()
    {

        // Android requires window features to be requested before setContentView, so this call
        // must come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(this);
        LinearLayout config= new LinearLayout(this);
        web = new WebView(this);
        root.setOrientation(LinearLayout.VERTICAL);
        config.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout action = new RelativeLayout(this);
        Button buttonClose = new Button(this);
        buttonClose.setText("关闭");
        buttonClose.setBackgroundColor(0xFF6CB894);
        action.addView(buttonClose);
        action.setBackgroundColor(0xFF6CB894);
        // A full-width strip 120 pixels tall holds the close button and sits above the WebView.
        config.addView(action, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        root.addView(config);
        root.addView(web,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.setContentView(root);

        buttonClose.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
               H5Activity.this.finish();
            }
        });

    }

    private void openWebview() {
        if (web != null && !TextUtils.isEmpty(SIGN_URL)) {
            web.loadUrl(SIGN_URL);
        }
    }

    private void initBridge() {
        bridge = YouzanBridge
                .build(this, web)
                .setWebClient(new WebClient())
                .setChromeClient(new ChromeClient())
                .create();
        // Asks the bridge to hide its top bar.
        bridge.hideTopbar(true);
    }

    public YouzanBridge getYzBridge() {
        return bridge;
    }

    public WebView getWebView() {
        return web;
    }

    @Override
    public void onBackPressed() {
        // pageGoBack returns true when it handled the back step inside the web page. With no
        // bridge, or when it returns false, the default handling closes the activity.
        if (bridge == null || !bridge.pageGoBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (bridge.isReceiveFileForWebView(requestCode, data)) {
            //receive url callback
        }
    }

    private class WebClient extends YouzanWebClient {

        /**
         * Passes every URL to the SDK client, so its handling still runs; custom checks belong
         * before the super call.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // url handle here
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private class ChromeClient extends YouzanChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }
}
