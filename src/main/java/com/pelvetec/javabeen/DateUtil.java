package com.pelvetec.javabeen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the alarm lists.
 */
public class DateUtil {

    /** Parses an alarm time "yyyy-MM-dd HH:mm:ss"; null when the text has another form. */
    public static Date stringToDate(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
