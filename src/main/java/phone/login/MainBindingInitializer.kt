package phone.login

import android.app.Activity

/** Inflates the main sign-in page's views for PlNoteLoginActivity (by lazy). */
class MainBindingInitializer(private val activity: Activity) : () -> MainBinding {
    override fun invoke(): MainBinding = MainBinding.inflate(activity.layoutInflater)
}
