package com.solnenia.commonutil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * Formats epoch milliseconds in the default time zone.
     */
    public static String timeStamp2Date(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
