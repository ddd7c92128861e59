/*
 * Base for stores kept in a private preferences file that opens at construction, so the
 * application must be set first.
 */
package phonelogin.ui

import android.content.Context
import android.content.SharedPreferences
import com.callaren.phonelogin.PhoneLoginHelper

abstract class DeviceUuidStore{
    val preferences: SharedPreferences =
        PhoneLoginHelper.application.getSharedPreferences("sp_phone_login_device_uuid", Context.MODE_PRIVATE)
}
