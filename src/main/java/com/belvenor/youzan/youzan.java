/*
 * Cordova plugin that answers the "showMall" action and ignores any other action. It reads a uid
 * and userName from the first argument and registers that user with the Youzan SDK asynchronously.
 * Once the SDK calls back, it opens H5Activity. The JavaScript callback gets its result right
 * after registration starts, not when it finishes.
 */
package com.belvenor.youzan;

import android.content.Intent;

import com.youzan.sdk.Callback;
import com.youzan.sdk.YouzanSDK;
import com.youzan.sdk.YouzanUser;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the user with Youzan and opens the mall page.
 */
public class youzan extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (action.equals("showMall")) {
            // The first argument is read here as text, only to check that it is non-empty and to
            // echo it back. registerYouzanUserForWeb reads the same argument as an object.
            String message = args.getString(0);
            this.showMall(message,callbackContext,args);
            return true;
        }
        // Returning false tells Cordova the action is not handled.
        return false;
    }
    private void showMall(String message, CallbackContext callbackContext,JSONArray args) {
        if (message != null && message.length() > 0) {
            String error = registerYouzanUserForWeb(args);
            if (error == null) {
                callbackContext.success(message);
            } else {
                callbackContext.error(error);
            }
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }

    private String registerYouzanUserForWeb(JSONArray args) {
        try {
            JSONObject obj = args.getJSONObject(0);
            String uid = obj.getString("uid");
            String userName = obj.getString("userName");
            YouzanSDK.init(cordova.getActivity().getApplicationContext(), "demo");
            YouzanUser user = new YouzanUser();
            user.setUserId(uid);
            user.setGender(1);
            user.setNickName(userName);//昵称
            // The uid is used as both the user id and the telephone number.
            user.setTelephone(uid);//手机号码
            user.setUserName(userName);//名字
            YouzanSDK.asyncRegisterUser(user, new Callback() {
                @Override
                public void onCallback() {
                    // The intent is built with the application context but started from the
                    // activity, so it needs no new-task flag.
                    Intent intent = new Intent(cordova.getActivity().getApplicationContext(), H5Activity.class);
                    cordova.getActivity().startActivity(intent);
                }
            });
            // Returns as soon as registration is queued, so the caller sees success before the SDK
            // calls back.
            return null;
        }catch (Exception ex){
            // A missing uid or userName raises a JSONException here, and its message becomes the
            // error text.
            return ex.getMessage();
        }
    }
}
