/*
 * Small helpers: one returns the first locale of a LocaleList, the other builds a sequential
 * Stream over a spliterator supplier with characteristics 16.
 */
package phonelogin.ui;

import android.os.LocaleList;

import java.util.Locale;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class LocaleUtils {
    public static Locale getPrimaryLocale(LocaleList list) {
        return list.get(0);
    }

    public static Stream toStream(kotlin.streams.jdk8.c_2 spliterator) {
        return StreamSupport.stream(spliterator, 16, false);
    }
}
