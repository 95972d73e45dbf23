package cmj.baselibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式工具类
 */
public class TimeType {
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String LONG_PATTERN = "EEEE, MMMM dd, yyyy h:mm a";
    private static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    public static String getDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** A server time in the given pattern; unparsable text is returned as it is. */
    public static String getDate(String time, String pattern) {
        Date date = parse(time);
        return date == null ? (time == null ? "" : time) : getDate(date, pattern);
    }

    /**
     * A server time relative to now: "刚刚" under a minute, "n分钟前" under an hour, "n小时前" under a
     * day, "n天前" under 4 days, else the date "yyyy-MM-dd".
     */
    public static String time(String time) {
        Date date = parse(time);
        if (date == null) return time == null ? "" : time;
        long ago = System.currentTimeMillis() - date.getTime();
        if (ago < MINUTE) return "刚刚";
        if (ago < HOUR) return ago / MINUTE + "分钟前";
        if (ago < DAY) return ago / HOUR + "小时前";
        if (ago < 4 * DAY) return ago / DAY + "天前";
        return getDate(date, "yyyy-MM-dd");
    }

    /** A server time: "yyyy-MM-dd HH:mm:ss" (or a shorter prefix of it) or "Monday, April 09, 2018 10:46 AM". */
    private static Date parse(String time) {
        if (time == null) return null;
        try {
            return new SimpleDateFormat(LONG_PATTERN, Locale.US).parse(time.trim());
        } catch (ParseException ignored) {
        }
        String text = time.trim().replace('T', ' ').replace('/', '-');
        for (int length = SERVER_PATTERN.length(); length >= "yyyy-MM-dd".length(); length -= 3) {
            try {
                if (text.length() >= length)
                    return new SimpleDateFormat(SERVER_PATTERN.substring(0, length), Locale.CHINA).parse(text.substring(0, length));
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
