package phone.login

import com.callaren.phonelogin.PhoneLoginHelper

/** A string of the sign-in resources (PhoneLoginHelper.application must be set). */
fun getString(id: Int): String = PhoneLoginHelper.application!!.getString(id)

/** The sign-in resources' strings by id: StringResources[R.string.x]. */
object StringResources {
    operator fun get(id: Int): String = getString(id)
}
