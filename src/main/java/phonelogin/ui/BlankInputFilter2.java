/*
 * Same rule as BlankInputFilter: a lone typed space is replaced by "" and never reaches the field,
 * while "a b" is accepted as typed because null keeps the source.
 */
package phonelogin.ui;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;

public final class BlankInputFilter2 implements InputFilter {
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean blank = false;
        if (source != null && StringsKt.isBlank(source)) {
            blank = true;
        }
        if (blank) {
            return "";
        }
        return null;
    }
}
