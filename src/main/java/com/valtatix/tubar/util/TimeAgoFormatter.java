/*
 * Turns an elapsed millisecond count, or a timestamp in the pattern below, into a Chinese
 * relative-time label in months, days, hours or minutes.
 */
package com.valtatix.tubar.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public enum TimeAgoFormatter {
	 INSTANCE;     //这里表示枚举类的唯一一个实例。    

	    private TimeAgoFormatter() {
	    }

	    public static TimeAgoFormatter getInstance() {
	        return INSTANCE;
	    }

	    public String formatElapsed(long elapsed) {
	        // Takes the largest fitting unit and truncates, counting a month as 30 days:
	        // 90,000,000 ms gives 1 day.
	        if (elapsed >= 30 * 86400000L) {
	            return (elapsed / (30 * 86400000L)) + "个月前";
	        }

	        if (elapsed >= 86400000L) {
	            return (elapsed / 86400000L) + "天前";
	        }

	        if (elapsed >= 3600000L) {
	            return (elapsed / 3600000L) + "小时前";
	        }

	        if (elapsed >= 60000L) {
	            return (elapsed / 60000L) + "分钟前";
	        }

	        // Anything under a minute, including a negative gap from a future time, shows as one
	        // minute.
	        return "1分钟前";
	    }

	    private String pattern = "EEE MMM dd HH:mm:ss Z yyyy";
	    private SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);

	    {
	        // Instance initializer runs after the field initializers, so dateFormat already exists
	        // here.
	        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
	    }

	    public String timeAgo(String timestamp) {
	        long time = System.currentTimeMillis();

	        try {
	            // On a ParseException time stays at the current moment, so the label becomes one
	            // minute ago.
	            time = dateFormat.parse(timestamp).getTime();
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }

	        long now = System.currentTimeMillis();
	        return formatElapsed(now - time);
	    }
}
