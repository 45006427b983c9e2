/*
 * Builds date strings from the device clock and the default time zone; getDateStr moves the
 * calendar from today to the requested weekday.
 */
package com.welrozo.android.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date texts used by the time table and the recommendations.
 */
public class DateUtility {

    /**
     * @param dayId 1 = Monday .. 7 = Sunday
     * @return the date ("dd/MM/yyyy") of that weekday in the current Monday-to-Sunday week
     */
    public static String getDateStr(int dayId) {
        Calendar c = Calendar.getInstance();
        // Calendar counts Sunday = 1 .. Saturday = 7; turn today into Monday = 1 .. Sunday = 7.
        int todayId = c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : c.get(Calendar.DAY_OF_WEEK) - 1;
        // Example: on a Wednesday todayId is 3, so dayId 1 moves back 2 days to Monday and dayId 7
        // moves forward 4 days to Sunday; on a Sunday dayId 1 moves back 6 days.
        c.add(Calendar.DATE, dayId - todayId);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(c.getTime());
    }

    /**
     * @return now as "yyyy-MM-dd HH:mm:ss"
     */
    public static String getRecommendCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
    }
}
