/*
 * Turns click events from the gateway auth SDK's authorization page into actions on the shared
 * LoginState. The event code selects a case, and the optional JSON payload supplies the checkbox
 * state or a protocol's name and url. Back events quit the page through the state's page
 * controller. Checkbox changes are stored on PhoneLoginHelper, protocol taps open the protocol
 * page, and unknown codes are only logged.
 */
package phonelogin.ui;

import android.content.Context;
import android.text.TextUtils;

import com.callaren.phonelogin.PhoneLoginHelper;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthControlClickListener implements AuthUIControlClickListener {
    public final LoginState delegate;

    public AuthControlClickListener(LoginState delegate) {
        this.delegate = delegate;
    }

    @Override // com.mobile.auth.gatewayauth.AuthUIControlClickListener
    public final void onClick(String code, Context context, String str) {
        JSONObject jSONObject;
        // An empty or null payload leaves jSONObject null. A non-empty payload that fails to parse
        // becomes an empty object, so later opt calls return false or "" instead of the sent
        // values.
        try {
            jSONObject = !TextUtils.isEmpty(str) ? new JSONObject(str) : null;
        } catch (JSONException unused) {
            jSONObject = new JSONObject();
        }
        // The first switch maps each known SDK code string to a small index for the second switch;
        // any other code keeps -1 and reaches the logging default.
        int caseIndex = -1;
        switch (code) {
            case "700000":
                caseIndex = 0;
                break;
            case "700001":
                caseIndex = 1;
                break;
            case "700002":
                caseIndex = 2;
                break;
            case "700003":
                caseIndex = 3;
                break;
            case "700004":
                caseIndex = 4;
                break;
            case "700009":
                caseIndex = 5;
                break;
            case "700010":
                caseIndex = 6;
                break;
            case "700011":
                caseIndex = 7;
                break;
            default:
                break;
        }
        LoginState loginState = this.delegate;
        switch (caseIndex) {
            case 0:
                PhoneLoginLogger.logError("DialogBottomConfig", "点击了授权页默认返回按钮");
                loginState.pageController.quitLoginPage();
                return;
            case 1:
                PhoneLoginLogger.logError("DialogBottomConfig", "点击了授权页默认切换其他登录方式");
                return;
            case 2:
                jSONObject.optBoolean("isChecked");
                return;
            case 3:
                // Only this case guards a null payload: no payload counts as unchecked, and the
                // result becomes PhoneLoginHelper's one-key privacy state.
                boolean isChecked = jSONObject != null ? jSONObject.optBoolean("isChecked") : false;
                PhoneLoginHelper.INSTANCE.setOneKeyPrivacyState(isChecked);
                PhoneLoginLogger.logError("DialogBottomConfig", "checkbox状态变为" + isChecked);
                return;
            case 4:
                String strOptString = jSONObject.optString("name");
                String strOptString2 = jSONObject.optString("url");
                PhoneLoginLogger.logError("DialogBottomConfig", "点击协议，name: " + strOptString + ", url: " + strOptString2);
                // openProtocol takes the url first and the name second, the reverse of the order
                // in which they are read.
                loginState.openProtocol(strOptString2, strOptString);
                return;
            case 5:
                String strOptString3 = jSONObject.optString("name");
                String strOptString4 = jSONObject.optString("url");
                PhoneLoginLogger.logError("DialogBottomConfig", "二次弹窗点击协议，name: " + strOptString3 + ", url: " + strOptString4);
                loginState.openProtocol(strOptString4, strOptString3);
                return;
            case 6:
                PhoneLoginLogger.logError("DialogBottomConfig", "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                loginState.pageController.quitLoginPage();
                return;
            case 7:
                PhoneLoginLogger.logError("DialogBottomConfig", "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                loginState.pageController.quitLoginPage();
                return;
            default:
                // Unknown codes log the code together with the payload text, which prints as
                // "null" when no payload came.
                PhoneLoginLogger.logError("DialogBottomConfig",
                        androidx.activity.result.c_2.b("code ", code, "jsonObj = ").append(String.valueOf(jSONObject)).toString());
                return;
        }
    }
}
