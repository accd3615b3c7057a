// Stand-in for the Youzan SDK (served by no registry); Youzan's sign-in service is not rebuilt:
// registering keeps the user as the one signed in and calls back on the main thread.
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
