/*
 * Static helpers for three jobs: building strings with StringBuilder or concatenation, filling
 * CameraX SurfaceCombination objects with SurfaceConfig entries, and guards that throw
 * ClassCastException for any non-null value. The surface helpers let a caller build a list of
 * combinations step by step. The caller adds configs to the current combination, adds a finished
 * combination to the list, and then continues with the fresh, empty SurfaceCombination that the
 * helper returns.
 */
package app.coroutines.util;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;

import com.talmevan.kitcommon.log.LogHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

public abstract class StringAndSurfaceHelpers {
    /**
     * Shifts value by offset, scales by scale, then adds shift. For example, (5, 1, 2, 3) gives
     * (5 - 1) * 2 + 3 = 11.
     */
    public static float computeScaledValue(float value, float offset, float scale, float shift) {
        return ((value - offset) * scale) + shift;
    }

    public static void addTwoSurfaceConfigs(SurfaceConfig.ConfigType configType, SurfaceConfig.ConfigSize configSize, SurfaceCombination surfaceCombination, SurfaceConfig.ConfigType configType2, SurfaceConfig.ConfigSize configSize2) {
        // The first type and size pair is added before the second, so the combination holds them
        // in argument order.
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(configType, configSize));
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(configType2, configSize2));
    }

    public static void ensureNullObject(Object value) {
        if (value != null) {
            // Throws for any non-null value, so the call returns only when value is null. The
            // exception carries no message.
            throw new ClassCastException();
        }
    }

    public static void logMessage(String prefix, String message, String tag) {
        // The tag goes first to LogHelper.log, and the message is prefix followed by message. A
        // null prefix throws NullPointerException from the StringBuilder constructor.
        LogHelper.log(tag, new StringBuilder(prefix).append(message).toString());
    }

    public static void ensureNullElement(CoroutineContext.Element element) {
        if (element != null) {
            // Same guard as ensureNullObject, but typed for a coroutine context Element.
            throw new ClassCastException();
        }
    }

    public static String concatTwo(String a, String b) {
        // String concatenation turns null into "null", so concatTwo(null, "x") gives "nullx".
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static SurfaceCombination addConfigAndCombination(SurfaceConfig.ConfigType configType, SurfaceConfig.ConfigSize configSize, SurfaceCombination surfaceCombination, ArrayList arrayList, SurfaceCombination surfaceCombination2) {
        // Adds the config to surfaceCombination but appends surfaceCombination2 to the list. When
        // both are the same object, this closes the current combination after its last config, and
        // the returned empty combination is the next one to fill.
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(configType, configSize));
        arrayList.add(surfaceCombination2);
        return new SurfaceCombination();
    }

    public static SurfaceCombination addCombination(ArrayList arrayList, SurfaceCombination surfaceCombination) {
        // Appends the finished combination, then hands back a new empty SurfaceCombination for the
        // caller to fill next.
        arrayList.add(surfaceCombination);
        return new SurfaceCombination();
    }

    public static Object getFromEnd(List list, int offsetFromEnd) {
        // offsetFromEnd counts from 1: with size 5, offset 1 reads index 4 (the last item) and
        // offset 5 reads index 0. An offset of 0, or one above size, throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - offsetFromEnd);
    }

    public static String concatInt(String prefix, int number) {
        // The int is appended in decimal, so ("id=", 7) gives "id=7".
        return new StringBuilder(prefix).append(number).toString();
    }

    public static String concatMixed(String prefix, int number1, String middle, int number2, String suffix) {
        // Interleaves strings and ints in argument order, so ("a", 1, "x", 2, "b") gives "a1x2b".
        return new StringBuilder(prefix).append(number1).append(middle).append(number2).append(suffix).toString();
    }

    public static String concatObject(String prefix, Object object) {
        // The object is appended through String.valueOf, so null gives "null" and anything else
        // gives its toString().
        return new StringBuilder(prefix).append(object).toString();
    }

    public static String appendString(String base, String suffix) {
        return new StringBuilder(base).append(suffix).toString();
    }

    public static String joinThreeStrings(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String joinWithInt(String a, String b, String c, int number, String d) {
        return new StringBuilder(a).append(b).append(c).append(number).append(d).toString();
    }

    public static String joinFourStrings(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static String joinFiveStrings(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    public static String appendFloatAndString(StringBuilder builder, float number, String suffix) {
        // Changes the caller's builder before returning its full contents, so later appends to the
        // same builder continue after the suffix. The append helpers below work the same way.
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendIntAndChar(StringBuilder builder, int number, char ch) {
        builder.append(number);
        builder.append(ch);
        return builder.toString();
    }

    public static String appendIntAndString(StringBuilder builder, int number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendLongAndString(StringBuilder builder, long number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendThreeStrings(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static String appendFourStrings(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static StringBuilder newBuilderWith(String base) {
        // Like newBuilderWithTwo, this starts from an empty builder, so a null base is appended as
        // "null" instead of throwing.
        return new StringBuilder().append(base);
    }

    public static StringBuilder newBuilderWithIntAndString(String prefix, int number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    public static StringBuilder newBuilderWithTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilderWithThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder newBuilderWithFour(String a, String b, String c, String d, String e) {
        // Takes and joins five strings, a through e. It returns the builder rather than a String
        // so the caller can keep appending.
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
