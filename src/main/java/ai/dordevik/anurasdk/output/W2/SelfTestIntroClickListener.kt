/*
 * Handles a tap on the self-test intro. Type 0 finishes the activity, and type 1 calls startTest
 * on the SelfTestViewModel scoped to the activity. Other types, or a detached fragment, do
 * nothing.
 */
package ai.dordevik.anurasdk.output.W2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telrifen.cjsbds.bingronpulse.selftest.ui.viewmodel.SelfTestViewModel

/**
 * Clicks of the self-test intro: 0 closes the test, 1 starts the questions.
 */
class SelfTestIntroClickListener(private val fragment: Fragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        when (type) {
            0 -> activity.finish()
            1 -> ViewModelProvider(activity)[SelfTestViewModel::class.java].startTest()
        }
    }
}
