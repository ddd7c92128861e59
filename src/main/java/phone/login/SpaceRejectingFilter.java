package phone.login;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;

/**
 * 拦截空白输入的过滤器
 */
public final class SpaceRejectingFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int pos, int end, Spanned dest, int dstart, int dend) {
        // A null source is accepted; returning null keeps the inserted text unchanged.
        if (source == null) { return null; }
        // A blank insertion, such as a space, is replaced by "" and so inserts nothing. The whole
        // source is tested, not just start to end.
        return StringsKt.isBlank(source) ? "" : null;
    }
}
