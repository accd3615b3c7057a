/*
 * Starts MainActivity the way the launcher does, opens the page's side of the Cordova bridge with
 * the secret the bridge hands out, and then calls plugins through jsExec as cordova.js would. The
 * youzan tests check what showMall answers and whether it goes on to start H5Activity. The Wechat
 * tests fake an installed WeChat and its reply, so that a wxapi activity answers the pending
 * callback. Answers are read as Cordova's encoded message strings, so the expected texts hold
 * lengths and status codes.
 */
package com.brarefen.teaExchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.belvenor.youzan.H5Activity;
import com.brarefen.teaExchange.wxapi.WXEntryActivity;
import com.brarefen.teaExchange.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.apache.cordova.CordovaBridge;
import org.apache.cordova.CordovaWebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private CordovaBridge bridge;
    private int secret;

    // The app as the launcher starts it, and the page's side of the Cordova bridge as cordova.js opens it.
    @Before
    public void start() {
        // Building from the package's launch intent gives the activity the same intent the
        // launcher would.
        activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // appView and the engine's bridge are not public, so they are read reflectively. The
        // bridge is what cordova.js talks to through prompts.
        CordovaWebView appView = ReflectionHelpers.getField(activity, "appView");
        bridge = ReflectionHelpers.getField(appView.getEngine(), "bridge");
        // cordova.js opens the bridge with a gap_init prompt from the start page, and the answer
        // is a number. Every later jsExec and jsRetrieveJsMessages call must pass that number, so
        // the secret has to be taken here, before any exec.
        secret = Integer.parseInt(bridge.promptOnJsPrompt("file:///android_asset/www/index.html", "", "gap_init:0"));
    }

    private String exec(String service, String action, String args) throws Exception {
        // The callback id is the service name plus 1, for example Wechat1, which is why the
        // expected messages name it. jsExec returns the messages already queued, so an answer a
        // plugin gives at once shows up in this return value.
        return bridge.jsExec(secret, service, action, service + "1", args);
    }

    @Test
    public void launcherStartLoadsTheLaunchPageFromTheAssets() throws Exception {
        // Cordova's activity gives its web view id 100, and the last loaded url shows which start
        // page was asked for.
        assertEquals("file:///android_asset/www/index.html", shadowOf((WebView) activity.findViewById(100)).getLastLoadedUrl());
        // open throws if the page is not packaged, which fails the test.
        activity.getAssets().open("www/index.html").close();
    }

    @Test
    public void showMallAnswersWithTheArgumentThenOpensTheMall() throws Exception {
        String user = "{\"uid\":\"13800000000\",\"userName\":\"Li\"}";
        // The answer comes back at once in jsExec's return and holds the user JSON exactly as it
        // was passed.
        assertTrue(exec("youzan", "showMall", "[" + user + "]").contains(user));
        // The mall is started only from work posted to the main looper, so idle() must run before
        // checking for it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(H5Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showMallWithAnEmptyArgumentAnswersThePluginsError() throws Exception {
        assertTrue(exec("youzan", "showMall", "[\"\"]").contains("Expected one non-empty string argument."));
        shadowOf(Looper.getMainLooper()).idle();
        // Even after the looper runs, no activity is started for the rejected argument.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // With WeChat installed, the page asks it through the Wechat plugin and WeChat answers the wxapi page
    // as it does; returns what the page then gets.
    private String wechat(String action, String args, BaseResp resp, Class<? extends Activity> page) throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The installed package carries the signature value the SDK holds itself, so it is read
        // from the SDK and not written out here.
        wechat.signatures = new Signature[]{new Signature(ReflectionHelpers.<String>getStaticField(
                Class.forName("com.tencent.mm.sdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        shadowOf(app.getPackageManager()).installPackage(wechat);
        RoboCursor settings = new RoboCursor(); // WeChat's pay page, as its settings provider gives it
        settings.setColumnNames(Arrays.asList("_id", "key", "type", "value"));
        settings.setResults(new Object[][]{{1, "_wxapp_pay_entry_classname_", 3, "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI"}});
        // setCursor answers every query on this resolver with the one row.
        shadowOf(app.getContentResolver()).setCursor(settings);
        exec("Wechat", action, args);
        // Taking the request off the queue leaves the intent that the reply starts as the next
        // one.
        shadowOf(app).getNextStartedActivity(); // the request to WeChat
        // The reply is built and sent through the SDK's own classes. It names this app, the page
        // to start and the response bundle.
        Object answer = Class.forName("com.tencent.mm.sdk.a.a$a").newInstance();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        ReflectionHelpers.setField(answer, "W", app.getPackageName());
        ReflectionHelpers.setField(answer, "X", page.getName());
        ReflectionHelpers.setField(answer, "Z", bundle);
        ReflectionHelpers.callStaticMethod(Class.forName("com.tencent.mm.sdk.a.a"), "a", from(Context.class, app), from(answer.getClass(), answer));
        // Only create() runs. That is enough for the answer to reach the bridge, as the assertions
        // show.
        Robolectric.buildActivity(page, shadowOf(app).getNextStartedActivity()
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")).create();
        // This reads the queue the way cordova.js polls it and returns what the plugin answered.
        return bridge.jsRetrieveJsMessages(secret, false);
    }

    @Test
    public void wechatLoginAnswersTheCodeAndState() throws Exception {
        SendAuth.Resp login = new SendAuth.Resp();
        login.code = "CODE1";
        login.state = "STATE1";
        // 45 is the length of the rest: "S01 Wechat1 " is 12 characters and the JSON is 33. S
        // marks success, 0 a callback not kept, and 1 the OK status.
        assertEquals("45 S01 Wechat1 {\"code\":\"CODE1\",\"state\":\"STATE1\"}",
                wechat("sendAuthRequest", "[\"snsapi_userinfo\",\"STATE1\"]", login, WXEntryActivity.class));
    }

    @Test
    public void wechatPaymentAnswersSuccess() throws Exception {
        // 15 counts "S01 Wechat1 sOK". The s before OK marks a string payload.
        assertEquals("15 S01 Wechat1 sOK", wechat("sendPaymentRequest", "[{\"partnerid\":\"1\",\"prepayid\":\"2\",\"noncestr\":\"3\",\"timestamp\":\"4\",\"sign\":\"5\"}]",
                new PayResp(), WXPayEntryActivity.class));
    }
}
