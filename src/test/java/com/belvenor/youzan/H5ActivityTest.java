/*
 * Drives H5Activity under Robolectric by calling its WebView client and chrome client by hand, as
 * a real WebView would, and checks how the activity answers. The tests cover the close bar, back
 * navigation through the page history, handing WeChat pay urls on, and passing a chosen file back
 * to the page. JUnit makes a new instance for each test, so each test builds its own activity in
 * the field initializers and no history or pending chooser carries over.
 */
package com.belvenor.youzan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {
    /**
     * setup() takes the activity through create, start and resume, so the first page has already
     * been asked for before a test step runs.
     */
    private final H5Activity activity = Robolectric.buildActivity(H5Activity.class,
            new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)).setup().get();
    private final WebView web = activity.getWebView();

    // What the WebView tells its client of each page it loads.
    private void load(String... urls) {
        for (String url : urls) {
            web.getWebViewClient().onPageStarted(web, url, null);
            web.getWebViewClient().onPageFinished(web, url);
        }
    }

    private String back() {
        activity.onBackPressed();
        // The shadow WebView only records loadUrl and reports nothing to the client, so the load
        // that back asked for is replayed here. This keeps the client's history as a real load
        // would leave it.
        load(shadowOf(web).getLastLoadedUrl());
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void showsTheCloseBarOverTheMallAndCloses() {
        assertEquals(H5Activity.SIGN_URL, shadowOf(web).getLastLoadedUrl());
        // The expected layout: the WebView's parent holds at index 0 a group whose first child is
        // the bar, and the bar's first child is the close button. If the layout changes, these
        // indexes or casts fail.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) web.getParent()).getChildAt(0)).getChildAt(0);
        Button close = (Button) bar.getChildAt(0);
        assertEquals("关闭", close.getText().toString());
        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backSkipsRedirectsAndNonPageUrlsThenCloses() {
        // Trace: SIGN_URL and b load fully, the redirect is only started, c loads, and about:blank
        // loads but is neither http nor https. Back from c is expected to give b.
        load(H5Activity.SIGN_URL, "https://b.test/");
        web.getWebViewClient().onPageStarted(web, "https://redirect.test/", null);
        load("https://c.test/", "about:blank");
        assertEquals("https://b.test/", back());
        assertEquals(H5Activity.SIGN_URL, back());
        // No page comes before SIGN_URL, so this back closes the activity instead of loading a
        // page.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wechatPayUrlGoesToWechatAndOthersLoad() {
        // A true result keeps the WebView from loading the url itself. The activity is expected to
        // start a view intent that carries the url unchanged.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?id=1"));
        Intent wechat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals("weixin://wap/pay?id=1", wechat.getDataString());
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(web, "https://b.test/"));
    }

    @Test
    public void chosenFileReachesThePageAndCancelHandsBackNothing() {
        List<Uri[]> received = new ArrayList<>();
        Uri file = Uri.parse("content://files/1");
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, received::add, null);
        // receiveResult answers the chooser intent that was just started, with its request code,
        // so the result reaches the callback still pending.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(file));
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, received::add, null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // The first call got a one-element array holding the file; the cancelled one, which had no
        // data, got null.
        assertArrayEquals(new Uri[][]{{file}, null}, received.toArray());
    }
}
