package phone.login

import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper

/**
 * OnClickListener adapter.
 */
class OneKeyClickListener : View.OnClickListener {
    /**
     * The clicked view is ignored; each click reports one_key_login (a null callback is skipped).
     */
    override fun onClick(view: View?) {
        // 通知宿主选择了一键登录
        PhoneLoginHelper.plCallback?.onLoginTypeClick("one_key_login")
    }
}
