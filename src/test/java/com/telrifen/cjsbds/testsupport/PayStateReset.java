package com.telrifen.cjsbds.testsupport;

import android.app.Application;

import com.callaren.phonelogin.PhoneLoginHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixrozo.pay.base.PayLocalConfig;
import com.tools.pay.PaySdk;
import com.tools.pay.PaySettings;
import com.tools.pay.entity.User;

import org.robolectric.util.ReflectionHelpers;

import sp.BackDoorSp;
import sp.BaseSharedPrefs;
import sp.FreeUseCountSp;
import stubs.server.PayHandlers;

/** For the tests that pass the pay layer (gates, paywall, sign-in, VIP info). */
public final class PayStateReset {
    private PayStateReset() {
    }

    /**
     * The pay layer keeps its prefs and contexts in process-wide singletons, and Robolectric keeps
     * static fields across tests where a device starts a new process: point them at this test's
     * application, with no free use spent and sign-in set up afresh on first use. vip: the cached
     * user is a VIP with an hour left; else there is none (a guest).
     */
    public static void freshPayState(Application app, boolean vip) {
        PayLocalConfig.INSTANCE.setPrefs(null);
        PayLocalConfig.INSTANCE.setApplication(app);
        BaseSharedPrefs.appContext = app;
        ReflectionHelpers.setField(FreeUseCountSp.Companion.getInstance(), "prefs", null);
        if (BackDoorSp.Companion.getInstance().isInitialized()) {
            ReflectionHelpers.setField(BackDoorSp.Companion.getInstance().getValue(), "prefs", null);
        }
        PhoneLoginHelper.application = null;
        PaySdk.INSTANCE.init(app);
        if (vip) {
            JsonObject json = new JsonObject();
            json.addProperty("userId", "u1");
            json.addProperty("vip", true);
            json.addProperty("vipExpireTime", System.currentTimeMillis() + 3_600_000L);
            PayLocalConfig.INSTANCE.saveUser(new Gson().fromJson(json, User.class));
        }
    }

    /** A user the stand-in pay backend holds, signed in on this device. */
    public static PayHandlers.User signedInOnBackend() {
        PayHandlers.User user = new PayHandlers.User();
        user.userId = "42";
        user.phone = "13800138000";
        user.nickName = "138****8000";
        user.loginToken = "t42";
        PayHandlers.USERS.put(user.userId, user);
        PayHandlers.SESSIONS.put(PaySettings.INSTANCE.getDeviceToken(), user.userId);
        return user;
    }

    /** A monthly Alipay renewal the backend holds as paid for userId (a test fixture: the stand-in never pays). */
    public static PayHandlers.Order paidRenewal(String userId) {
        PayHandlers.Order order = new PayHandlers.Order();
        order.orderId = "o42";
        order.userId = userId;
        order.skuId = "default-1-30";
        order.payChannel = 1;
        order.createTime = System.currentTimeMillis();
        order.paid = true;
        order.paidTime = order.createTime;
        order.renewing = true;
        PayHandlers.ORDERS.put(order.orderId, order);
        return order;
    }
}
