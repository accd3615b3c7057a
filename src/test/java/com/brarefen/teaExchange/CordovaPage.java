package com.brarefen.teaExchange;

import android.content.Context;
import android.content.Intent;

import org.apache.cordova.CordovaBridge;
import org.apache.cordova.CordovaWebView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as the launcher starts it, and its page's side of the Cordova bridge, as cordova.js uses it.
 */
public class CordovaPage {
    public final MainActivity activity;
    private final CordovaBridge bridge;
    private final int secret;

    public CordovaPage() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        CordovaWebView appView = ReflectionHelpers.getField(activity, "appView");
        bridge = ReflectionHelpers.getField(appView.getEngine(), "bridge");
        secret = Integer.parseInt(bridge.promptOnJsPrompt("file:///android_asset/www/index.html", "", "gap_init:0"));
    }

    public String exec(String service, String action, String args) throws Exception {
        return bridge.jsExec(secret, service, action, service + "1", args);
    }

    public String poll() throws Exception {
        return bridge.jsRetrieveJsMessages(secret, false);
    }
}
