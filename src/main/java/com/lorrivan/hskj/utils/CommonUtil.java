package com.lorrivan.hskj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

public class CommonUtil {

    /**
     * Parses a yyyy-MM-dd date; anything else, such as an empty string or 2026-02-30, throws.
     */
    public static Date CoverToDate(String date) throws ParseException {
        // A new formatter per call, since SimpleDateFormat isn't thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Lenient parsing would turn 2026-02-30 into 2026-03-02.
        sdf.setLenient(false);
        return sdf.parse(date);
    }

    /**
     * Whole calendar days from startDate to endDate, negative when endDate comes first.
     */
    public static int getGapCount(Date startDate, Date endDate) {
        ZoneId zone = ZoneId.systemDefault();
        // Compares local dates, so 23:00 to 01:00 the next day counts 1 and clock changes don't
        // shift it.
        return (int) ChronoUnit.DAYS.between(startDate.toInstant().atZone(zone).toLocalDate(),
                endDate.toInstant().atZone(zone).toLocalDate());
    }
}
