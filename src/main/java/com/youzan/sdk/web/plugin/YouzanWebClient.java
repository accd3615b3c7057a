/*
 * WebViewClient that keeps a stack of visited page URLs so the host can step back through pages,
 * and runs SDK hooks when a page finishes and when a URL is overridden. A load that starts before
 * the previous one finished counts as a redirect. onPageStarted then pops the stack top into
 * pendingUrl. recordUrl pushes the new URL, or puts the pending one back when h.ʻ returns true for
 * it. The loading flag pairs starts with finishes, so a.ʻ runs once per completed load.
 */
package com.youzan.sdk.web.plugin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.sdk.Utils;
import com.youzan.sdk.a.h;
import com.youzan.sdk.web.bridge.a;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class YouzanWebClient extends WebViewClient {

    private final Stack<String> pageStack = new Stack<>();

    private boolean loading = false;

    private String pendingUrl;

    private WeakReference<Activity> activityRef;

    @CallSuper
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Example: A starts, A is pushed and loading becomes true. B then starts before A
        // finishes, so A is popped as pending and B is pushed. If h.ʻ(B) is true, A goes back on
        // the stack instead.
        if (loading && pageStack.size() > 0) {
            pendingUrl = pageStack.pop();
        } else {
            pendingUrl = null;
        }
        recordUrl(url);
        loading = true;
    }

    // Pushes the url unless the SDK filters it; a filtered url restores the page popped on redirect
    private void recordUrl(String url) {
        // Empty URLs and URLs equal to the stack top, ignoring case, are skipped so that reloads
        // add no duplicates.
        if (!TextUtils.isEmpty(url) && !url.equalsIgnoreCase(getLastPageUrl())) {
            if (!h.ʻ(url)) {
                pageStack.push(url);
            } else if (!TextUtils.isEmpty(pendingUrl)) {
                pageStack.push(pendingUrl);
                pendingUrl = null;
            }
        }
    }

    private synchronized String getLastPageUrl() {
        return pageStack.size() > 0 ? pageStack.peek() : null;
    }

    /**
     * Drops the current page and returns the one below it, removing that one too. Loading it
     * pushes it again without duplicating it. With fewer than two entries it returns null.
     */
    public final String popLastPageUrl() {
        if (pageStack.size() >= 2) {
            pageStack.pop();
            return pageStack.pop();
        }
        return null;
    }

    public final void setTargetActivity(Activity activity){
        // A weak reference, so the client does not keep a finished activity alive.
        this.activityRef = new WeakReference<>(activity);
    }

    protected final Activity getActivity(){
        return activityRef != null ? activityRef.get() : null;
    }

    @CallSuper
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (loading) {
            loading = false;
            a.ʻ(view, url);
        }
    }

    @CallSuper
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        a.ʻ = null;
        // The return value of dealWAPWxPay decides whether the WebView skips loading this URL.
        return Utils.dealWAPWxPay(getActivity(), url, true);
    }
}
