// Stand-in for the Youzan SDK (served by no registry): the callback of asyncRegisterUser.
package com.youzan.sdk;

public interface Callback {
    void onCallback();
}
