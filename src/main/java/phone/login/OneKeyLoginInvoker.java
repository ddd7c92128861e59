/*
 * Function0 that reports a Huawei login to the helper's callback, if one is registered, and
 * returns null.
 */
package phone.login;

import com.callaren.phonelogin.PhoneLoginHelper;

import kotlin.jvm.functions.Function0;

public final class OneKeyLoginInvoker implements Function0<Object> {
    @Override
    public final Object invoke() {
        if (PhoneLoginHelper.INSTANCE.getPlCallback() != null) {
            PhoneLoginHelper.INSTANCE.getPlCallback().onHuaweiLogin("one_key_login");
        }
        return null;
    }
}
