/*
 * Handles click events from the auth SDK's page, keyed by a code string, with optional JSON
 * details. It updates the privacy checkbox state, opens protocol pages, quits the page, or only
 * logs.
 */
package phone.login;

import android.content.Context;
import android.text.TextUtils;

import com.callaren.phonelogin.PhoneLoginHelper;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneAuthClickListener implements AuthUIControlClickListener {
    public final OneKeyLoginPage loginPage;

    public PhoneAuthClickListener(OneKeyLoginPage loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public final void onClick(String code, Context context, String jsonString) {
        // jsonObj stays null when jsonString is null or empty, and each branch that reads from it
        // depends on that.
        JSONObject jsonObj = null;
        boolean isChecked = false;
        try {
            if (!TextUtils.isEmpty(jsonString)){
                jsonObj = new JSONObject(jsonString);
            }
        } catch (JSONException e) {
            // Malformed JSON becomes an empty object, so optBoolean and optString return false and
            // "".
            jsonObj = new JSONObject();
        }
        switch (code) {
            case "700001" :
                LoginLog.log("DialogBottomConfig", "点击了授权页默认切换其他登录方式");
                break;
            case "700002" :
                jsonObj.optBoolean("isChecked");
                break;
            case "700003":
                if(jsonObj!=null){
                    // Without JSON the state falls back to unchecked (false).
                    isChecked = jsonObj.optBoolean("isChecked");
                }
                // This stored state is what HuaweiLoginClickListener reads to decide whether to
                // show the privacy dialog.
                PhoneLoginHelper.INSTANCE.setOneKeyPrivacyState(isChecked);
                LoginLog.log("DialogBottomConfig", "checkbox状态变为" + isChecked);
                break;
            case "700004":
                String name = jsonObj.optString("name");
                String url = jsonObj.optString("url");
                LoginLog.log("DialogBottomConfig", "点击协议，name: " + name + ", url: " + url);
                // The arguments go in the order url, then name. A missing key passes "".
                this.loginPage.openProtocolPage(url,name);
                break;


            case "700000":
                LoginLog.log("DialogBottomConfig", "点击了授权页默认返回按钮");
                // The back-button code and the two user-controlled cancel codes, 700010 and
                // 700011, all close the page in the same way.
                this.loginPage.authHelper.quitLoginPage();
                break;
            case "700009":
                String name1 = jsonObj.optString("name");
                String url1 = jsonObj.optString("url");
                LoginLog.log("DialogBottomConfig", "二次弹窗点击协议，name: " + name1 + ", url: " + url1);
                this.loginPage.openProtocolPage(url1,name1);

                break;
            case "700010":
                LoginLog.log("DialogBottomConfig", "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                this.loginPage.authHelper.quitLoginPage();

                break;
            case "700011":
                LoginLog.log("DialogBottomConfig", "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                this.loginPage.authHelper.quitLoginPage();
                break;
            default:
                // Unknown codes are logged, with the JSON string, which is "null" when jsonObj is
                // null.
                LoginLog.log("DialogBottomConfig", "code " + code + "jsonObj = " + jsonObj);
                break;
        }
    }
}
