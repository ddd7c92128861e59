/*
 * Reads the extra_phone argument, or an empty string when it or the arguments are absent.
 */
package phone.login

import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

fun phoneArgProvider(frag: PlVerifyInputFrag) = frag.arguments?.getString("extra_phone", "") ?: ""
