package net.pribevel.zlm.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * "yyyy-MM-dd HH:mm:ss" -> "yyyy-MM-dd". Input that does not parse (or null) is returned unchanged.
     */
    public static String onlyDate(String time) {
        if (time == null) return null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(StringToDate(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss".
     */
    public static Date StringToDate(String time) throws ParseException {
        return new SimpleDateFormat(FULL_PATTERN, Locale.CHINA).parse(time);
    }
}
