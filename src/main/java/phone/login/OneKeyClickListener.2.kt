package phone.login

import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.PlSimpleCallback

/**
 * OnClickListener adapter.
 */
class OneKeyClickListener : View.OnClickListener {
    /**
     * Reads plCallback as a nullable PlSimpleCallback, so a null callback is skipped.
     */
    override fun onClick(v: View?) {
        (PhoneLoginHelper.plCallback as PlSimpleCallback?)?.javaClass
    }
}
