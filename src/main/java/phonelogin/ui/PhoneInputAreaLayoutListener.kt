package phonelogin.ui

import android.view.ViewTreeObserver
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import util.DimenUtils

/** Measures the phone page's input and bottom areas once laid out (tablets), then sizes the page. */
class PhoneInputAreaLayoutListener(
    private val fragment: PlPhoneInputFrag,
    private val binding: PhoneInputBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        binding.llInputPhoneArea.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.areaHeight = binding.llInputPhoneArea.height + DimenUtils.dpToPx(20f)
        fragment.bottomHeight = binding.csBottomRoot.height
        fragment.adjustLayoutHeight()
    }
}
