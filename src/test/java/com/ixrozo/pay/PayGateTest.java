/*
 * Exercises PayHelper's gates on a plain Robolectric activity after a pay-state reset.
 * requireFreeOrVip runs its block while a free use remains; otherwise it starts
 * SubMultiProductsActivity. The block itself calls FreeUseManager.countFreeUse to spend the use.
 * isVip is checked against a cached User saved through PayLocalConfig and against a
 * KEY_TEMPORARY_VIP_LABEL timestamp in the BackDoorSp preferences. In each case it is true while
 * the expiry lies in the future and false once it has passed.
 */
package com.ixrozo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixrozo.pay.base.PayLocalConfig;
import com.ixrozo.pay.manager.FreeUseManager;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.testsupport.PayStateReset;
import com.tools.pay.entity.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

/** The VIP and free-use gates that every paid feature passes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class PayGateTest {
    private Activity activity;

    @Before
    public void setUp() {
        PayStateReset.freshPayState(RuntimeEnvironment.getApplication(), false);
        // A started but otherwise empty activity lets shadowOf(activity) record whichever activity
        // a gate starts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aFreeUseRunsOnceThenTheNextGoesToThePaywall() {
        AtomicInteger runs = new AtomicInteger();
        PayHelper.INSTANCE.requireFreeOrVip(activity, "test", ok -> {
            runs.incrementAndGet();
            // The free use is spent inside the block; the second call below relies on this to find
            // no use left.
            FreeUseManager.INSTANCE.countFreeUse();
            return kotlin.Unit.INSTANCE;
        }, null, true);
        assertEquals(1, runs.get());
        // No started activity means the first call was served by the free use, not the paywall.
        assertNull(shadowOf(activity).getNextStartedActivity());

        PayHelper.INSTANCE.requireFreeOrVip(activity, "test", ok -> {
            runs.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        }, null, true);
        // The count staying at 1 shows the second block never ran; the gate started the paywall
        // instead.
        assertEquals(1, runs.get());
        Intent paywall = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ixrozo.pay.ui.SubMultiProductsActivity", paywall.getComponent().getClassName());
    }

    @Test
    public void aCachedVipCountsOnlyUntilItExpires() {
        // Expiry one minute ahead makes the cached VIP count; on the next save an expiry 1 ms in
        // the past makes isVip false, even though vip stays true.
        PayLocalConfig.INSTANCE.saveUser(user(true, System.currentTimeMillis() + 60_000));
        assertTrue(PayHelper.INSTANCE.isVip());

        PayLocalConfig.INSTANCE.saveUser(user(true, System.currentTimeMillis() - 1));
        assertFalse(PayHelper.INSTANCE.isVip());

        AtomicInteger runs = new AtomicInteger();
        PayLocalConfig.INSTANCE.saveUser(user(true, System.currentTimeMillis() + 60_000));
        PayHelper.INSTANCE.requireVip(activity, () -> {
            runs.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(1, runs.get());
        // With a valid cached VIP, requireVip runs its block once and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theTemporaryVipKeyCountsUntilItsTime() {
        android.content.SharedPreferences backDoor = sp.BackDoorSp.Companion.getInstance().getValue().preferences();
        // commit writes the timestamp before isVip reads it on the next line: 60 000 ms ahead
        // counts as VIP, and 1 ms behind does not.
        backDoor.edit().putLong("KEY_TEMPORARY_VIP_LABEL", System.currentTimeMillis() + 60_000).commit();
        assertTrue(PayHelper.INSTANCE.isVip());

        backDoor.edit().putLong("KEY_TEMPORARY_VIP_LABEL", System.currentTimeMillis() - 1).commit();
        assertFalse(PayHelper.INSTANCE.isVip());
    }

    /**
     * Builds a User through Gson from a JSON object that sets only userId, vip and vipExpireTime.
     */
    private static User user(boolean vip, long expiry) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", "u1");
        json.addProperty("vip", vip);
        json.addProperty("vipExpireTime", expiry);
        return new com.google.gson.Gson().fromJson(json, User.class);
    }
}
