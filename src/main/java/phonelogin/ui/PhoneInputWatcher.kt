/*
 * Updates the phone field controls on each edit: the clear icon shows whenever there is text, and
 * the next button is enabled only when the whole text matches the number pattern. A toast warns
 * when exactly eleven characters are typed but do not match.
 */
package phonelogin.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import java.util.regex.Pattern

class PhoneInputWatcher(private val fragment: PlPhoneInputFrag, private val binding: PhoneInputBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString()
        if (text.isNullOrBlank()) {
            binding.apply {
                ivClearInput.visibility = View.GONE
                btnNext.isEnabled = false
            }
        } else {
            binding.ivClearInput.visibility = View.VISIBLE
            val isValid = text.isNotEmpty() && Pattern.matches(PHONE_REGEX, text)
            binding.btnNext.isEnabled = isValid
            // 仅在输入完整11位但格式错误时提示
            if (text.length == 11 && !Pattern.matches(PHONE_REGEX, text)) {
                Toast.makeText(
                    fragment.requireContext(),
                    R.string.str_pl_phone_err,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    companion object {
        /**
         * Eleven digits: 1, a second digit from 3 to 9 with an allowed third digit, then eight
         * more; e.g. "13812345678" matches, "14012345678" does not.
         */
        private const val PHONE_REGEX =
            "^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}$"
    }

}
