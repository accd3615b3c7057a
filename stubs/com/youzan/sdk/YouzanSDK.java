// Youzan SDK stand-in, its sign-in service not rebuilt: the user is kept as signed in.
package com.youzan.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class YouzanSDK {
    static Context context;
    static String userAgent;
    static YouzanUser user;

    public static void init(Context context, String userAgent) {
        YouzanSDK.context = context;
        YouzanSDK.userAgent = userAgent;
    }

    public static void asyncRegisterUser(final YouzanUser user, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                YouzanSDK.user = user;
                callback.onCallback();
            }
        });
    }
}
