package cmj.baselibrary.util;

import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.assertEquals;

public class TimeTypeTest {

    private static String ago(long millis) {
        return TimeType.getDate(new Date(System.currentTimeMillis() - millis), "yyyy-MM-dd HH:mm:ss");
    }

    @Test
    public void timeIsRelativeForFourDaysThenTheDate() {
        long minute = 60_000, hour = 60 * minute, day = 24 * hour;
        assertEquals("刚刚", TimeType.time(ago(20_000)));
        assertEquals("5分钟前", TimeType.time(ago(5 * minute + 5000)));
        assertEquals("3小时前", TimeType.time(ago(3 * hour + minute)));
        assertEquals("2天前", TimeType.time(ago(2 * day + hour)));
        String old = ago(10 * day);
        assertEquals(old.substring(0, 10), TimeType.time(old));
        assertEquals("2018-04-09", TimeType.time("Monday, April 09, 2018 10:46 AM"));
        assertEquals("未知", TimeType.time("未知"));
    }

    @Test
    public void getDateReformatsServerTimes() {
        assertEquals("2018-04-09 10:46", TimeType.getDate("Monday, April 09, 2018 10:46 AM", "yyyy-MM-dd HH:mm"));
        assertEquals("04-09", TimeType.getDate("2018-04-09 10:46:00", "MM-dd"));
    }
}
