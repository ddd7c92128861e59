/*
 * Formats millisecond timestamps as text using a fixed Chinese locale and the default time zone.
 * Formatters are cached per thread and per pattern, because SimpleDateFormat holds mutable state
 * and is not thread-safe. Each thread builds the formatter for a pattern on first use and reuses
 * it afterwards.
 */
package com.telrifen.cjsbds.ixrozo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class TimeUtils {
	public static final ThreadLocal<Map<String, SimpleDateFormat>> dateFormatCache = new ThreadLocal<Map<String, SimpleDateFormat>>() {
		@Override
		public final Map<String, SimpleDateFormat> initialValue() {
			return new HashMap<>();
		}
	};

	public static String formatTime(long timestamp, String format) {
		Map<String, SimpleDateFormat> map = dateFormatCache.get();
		SimpleDateFormat formatter = map.get(format);
		if (formatter == null) {
			formatter = new SimpleDateFormat(format, Locale.CHINA);
			map.put(format, formatter);
		}
		return formatter.format(new Date(timestamp));
	}

	public static String formatDateTime(long timestamp) {
		return formatTime(timestamp,  "yyyy-MM-dd HH:mm:ss");
	}

	/** The day of the timestamp, such as 2024-05-01. */
	public static String getDefaultDate(long timestamp) {
		return formatTime(timestamp, "yyyy-MM-dd");
	}

}
