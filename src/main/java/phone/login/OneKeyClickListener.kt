package phone.login

import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper

class OneKeyClickListener : View.OnClickListener {
    /**
     * The clicked view is ignored; each click reports one_key_login.
     */
    override fun onClick(view: View?) {
        // 通知宿主选择了一键登录
        PhoneLoginHelper.plCallback?.onLoginTypeClick("one_key_login")
    }
}
