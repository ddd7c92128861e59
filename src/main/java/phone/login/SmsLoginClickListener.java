/*
 * Opens the SMS-code login screen from the auth page's activity, passing 6 to the launcher.
 */
package phone.login;

import android.app.Activity;
import android.view.View;

import com.callaren.phonelogin.page.PlNoteLoginActivity;

public final class SmsLoginClickListener implements View.OnClickListener {

    public final AuthViewDelegate viewDelegate;

    public SmsLoginClickListener(AuthViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

	@Override
	public final void onClick(View view) {
		NoteLoginCompanion companion = PlNoteLoginActivity.Companion;
		Activity activity = viewDelegate.authPage.activity;
		NoteLoginCompanion.launch(companion, activity, 6);
	}
}
