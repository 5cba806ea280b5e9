/*
 * Checks TimeAgoFormatter.formatElapsed on spans in milliseconds: 59 000 ms already reads 1分钟前,
 * and 61 days (61 × 86 400 000 ms) reads 2个月前 rather than a count of days.
 */
package com.valtatix.tubar;

import static org.junit.Assert.assertEquals;

import com.valtatix.tubar.util.TimeAgoFormatter;
import org.junit.Test;

public class TimeAgoTest {
    @Test
    public void commentTimesReadAsTimeAgo() {
        TimeAgoFormatter f = TimeAgoFormatter.getInstance();
        assertEquals("1分钟前", f.formatElapsed(59000L));
        assertEquals("5分钟前", f.formatElapsed(5 * 60000L));
        assertEquals("3小时前", f.formatElapsed(3 * 3600000L));
        assertEquals("2天前", f.formatElapsed(2 * 86400000L));
        assertEquals("2个月前", f.formatElapsed(61 * 86400000L));
    }
}
