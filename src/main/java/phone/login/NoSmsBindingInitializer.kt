package phone.login

import android.app.Activity

/** Inflates the no-SMS sign-in page's views for PlNoteLoginActivity (by lazy). */
class NoSmsBindingInitializer(private val activity: Activity) : () -> NoSmsBinding {
    override fun invoke(): NoSmsBinding = NoSmsBinding.inflate(activity.layoutInflater)
}
