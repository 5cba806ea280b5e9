/*
 * Static helpers for reading Weibo replies. parseDate reuses one SimpleDateFormat per pattern, in
 * English and GMT, and turns an unparseable date into a WeiboException. The opt helpers map a
 * missing, empty or literal "null" field to a default.
 */
package com.valtatix.tubar.sdk.sina;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class SinaParser {
	private static Map dateFormatCache = Collections.synchronizedMap(new HashMap());
	
	protected static Date parseDate(String asString, String format)throws WeiboException {
		if (null == asString || "".equals(asString)) {
			return null;
		}
		SimpleDateFormat sdf = (SimpleDateFormat) dateFormatCache.get(format);
		if (null == sdf) {
			sdf = new SimpleDateFormat(format, Locale.ENGLISH);
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			dateFormatCache.put(format, sdf);
		}
		try {
			// SimpleDateFormat is not thread-safe, so each cached instance is locked while it
			// parses.
			synchronized (sdf) {
				return sdf.parse(asString);
			}
		} catch (ParseException e) {
			throw new WeiboException("Unexpected format(" + asString
					+ ") returned from sina.com.cn");
		}
	}
	protected static boolean optBoolean(String tag, JSONObject json) {
		String value = json.optString(tag);
		if (null == value || "".equals(value) || "null".equals(value)) {
			return false;
		} else {
			// Boolean.valueOf ignores case, so "TRUE" gives true and any other text gives false.
			return Boolean.valueOf(value);
		}
	}
	protected static long optLong(String tag, JSONObject json) {
		String value = json.optString(tag);
		if (null == value || "".equals(value) || "null".equals(value)) {
			return -1;
		} else {
			// Non-numeric text throws NumberFormatException; absent fields give -1.
			return Long.parseLong(value);
		}
	}
}
