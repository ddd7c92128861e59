/*
 * Starts RealWXEntryActivity with an intent whose extras carry a cancelled WeChat PayResp and
 * checks what the page passes to the payment's WeChat API. The API is a dynamic proxy set on
 * PaySdk.INSTANCE that records the arguments of every call. The test expects exactly one call,
 * with the received intent first and the page itself second. tearDown clears the proxy again.
 */
package com.tools.pay.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.telrifen.cjsbds.MyApp;
import com.tools.pay.PaySdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * WeChat's result page, started by the intent WeChat sends after a payment the user left: it hands
 * the answer on to the WeChat API of the payment (here a recording one: WeChat is not installed).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class RealWXEntryActivityTest {
    @After
    public void tearDown() {
        // PaySdk.INSTANCE is shared by every test in the JVM, so the recording proxy must not
        // outlive this test.
        PaySdk.INSTANCE.setWxApi(null);
    }

    @Test
    public void handsWeChatsUnpaidAnswerOn() {
        List<Object[]> handled = new ArrayList<>();
        // Every method called on this proxy adds its arguments to handled and answers true,
        // whatever the method is.
        PaySdk.INSTANCE.setWxApi((IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, method, args) -> {
                    handled.add(args);
                    return true;
                }));
        PayResp unpaid = new PayResp();
        unpaid.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        unpaid.prepayId = "prepay_SO1001";
        Bundle extras = new Bundle();
        // toBundle writes the response's fields as extras, and the page gets only this bundle in
        // its starting intent.
        unpaid.toBundle(extras);

        RealWXEntryActivity page = Robolectric.buildActivity(RealWXEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RealWXEntryActivity.class).putExtras(extras)).setup().get();

        assertEquals(1, handled.size());
        // The page itself must be the second argument, the event handler that receives WeChat's
        // answer.
        assertSame(page, handled.get(0)[1]);
        // Rebuilding a PayResp from the handed-on intent's extras shows that the error code and
        // prepay id came through unchanged.
        PayResp handedOn = new PayResp(((Intent) handled.get(0)[0]).getExtras());
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, handedOn.errCode);
        assertEquals("prepay_SO1001", handedOn.prepayId);
    }
}
