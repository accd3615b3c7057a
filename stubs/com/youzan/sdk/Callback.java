// Youzan SDK stand-in: the callback of asyncRegisterUser.
package com.youzan.sdk;

public interface Callback {
    void onCallback();
}
