/*
 * Two small wrappers: one starts a PrecomputedText.Params builder from a paint, the other only
 * checks a value's type.
 */
package app.text;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class TextHelper {

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void checkImageSource(Object o) {
        // The cast alone is the check: a non-Source value throws ClassCastException, while null
        // passes.
        ImageDecoder.Source source = (ImageDecoder.Source) o;
    }

}
