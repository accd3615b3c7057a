// Youzan SDK stand-in: hands WeChat WAP pay urls to WeChat.
package com.youzan.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Utils {
    public static boolean dealWAPWxPay(Activity activity, String url, boolean newTask) {
        if (activity == null || !url.startsWith("weixin://")) {
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
