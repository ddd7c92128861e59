package com.tools.pay.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the pay backend answers it (/api/v1/user/info).
 */
public class User {
    @SerializedName("userId")
    private String userId = "";
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("vip")
    private boolean vip;
    /** Expiry of the VIP, epoch milliseconds; 0 when none. */
    @SerializedName("vipExpireTime")
    private long vipExpireTime;
    /** True for a VIP that never expires. */
    @SerializedName("foreverVip")
    private boolean foreverVip;
    @SerializedName("loginToken")
    private String loginToken;
    @SerializedName("payChannel")
    private int payChannel = -1;

    public String getUserId() { return userId; }
    public String getNickName() { return nickName; }
    public String getAvatar() { return avatar; }
    public boolean isVip() { return vip; }
    public long getVipExpireTimeTimestamp() { return vipExpireTime; }
    public boolean isForeverVip() { return foreverVip; }
    public String getLoginToken() { return loginToken; }
    public int getPayChannel() { return payChannel; }
}
