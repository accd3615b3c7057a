// Youzan SDK stand-in: the user registered with Youzan.
package com.youzan.sdk;

public class YouzanUser {
    String userId, nickName, telephone, userName;
    int gender;

    public void setUserId(String userId) { this.userId = userId; }
    public void setGender(int gender) { this.gender = gender; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public void setTelephone(String telephone) { this.telephone = telephone; }
    public void setUserName(String userName) { this.userName = userName; }
}
