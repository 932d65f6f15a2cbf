/*
 * Turns byte counts, numbers and millisecond times into display strings, and parses date strings
 * back into dates. Sizes up to 1048576 bytes are spelled in the largest unit that keeps the number
 * below 1024; larger ones become whole megabytes grouped for Constants.userLocale. Dates use
 * formatters built once from the pattern fields and the system locale.
 */
package com.briverel.videosfromjworg;

import android.content.res.Resources;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Formatter - Provides number, size and date formatting


public class Formatter {
    /**
     * Rebuilt by refreshTag, which SettingsFileReader calls after the separators change.
     */
    public static String tag = "UtilFormat"+Constants.separatorC;

    static String[] units = { "bytes", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB" };
    public static String dateTimeFormat = "yyyy-MM-dd.HH:mm:ss";

    public static String dateTimeFormatMs = "yyyy-MM-dd.HH:mm:ss,SSS";
    public static String timeFormatMs = "HH:mm:ss,SSS";
    public static String rfcFormat = "EEE, dd MMM yyyy HH:mm:ss zzz";

    public static String dateFormat = "yyyy-MM-dd";
    public static String monthFormat = "LLLL";
    public static String longNumberFormat = "#,###,###";
    /**
     * Read once at class load, and the formatters below are built from these patterns and this
     * locale at that point, so later changes to the public pattern strings or to the system locale
     * do not reach them.
     */
    private static Locale locale = Resources.getSystem().getConfiguration().locale;

    private static SimpleDateFormat dateTimeFormatter = new SimpleDateFormat(dateTimeFormat, locale);
    private static SimpleDateFormat dateTimeFormatterMs = new SimpleDateFormat(dateTimeFormatMs, locale);
    private static SimpleDateFormat timeFormatterMs = new SimpleDateFormat(timeFormatMs, locale);
    private static SimpleDateFormat rfcDateFormatter = new SimpleDateFormat(rfcFormat, locale);
    private static SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, locale);
    private static SimpleDateFormat monthFormatter = new SimpleDateFormat( monthFormat, locale);

    public static void refreshTag() {
        tag = "UtilFormat"+Constants.separatorC;
    }

    public static String formatSize(long v) {

        if (v <= 1048576) {
            return formatBytes(v);
        }

        // round up to whole megabyte
        long roundTo = 1024;
        // Both steps divide rounding up, so 1048577 bytes becomes 1025 KB and then 2 MB.
        long kilobytes = (v + roundTo - 1) / roundTo;
        long megabytes = (kilobytes + roundTo - 1) / roundTo;

        Locale locale = Constants.userLocale;

        String s = NumberFormat.getInstance(locale).format(megabytes);
        s = s + " " + "MB";
        return s;
    }

    // Method for formatting bytes
    public static String formatBytes(long pLongSize) {
        long val = pLongSize;
        int unitCount = units.length;
        long factor = 1;
        String unitName = "";
        // Each pass takes the unit name first and then divides by 1024 while the value is still at
        // least 1024, rounding up below 1048576 and truncating above. For 1536 the first pass
        // leaves 2 and the second stops at "KB", giving "2 KB", and 1048576 gives "1 MB". Values
        // under 1024, including zero and negatives, stay in "bytes", with no digit grouping.
        for (int i = 0; i < unitCount; i++) {
            unitName = units[i];
            if (val >= 1024) {
                factor = factor * 1024;
                if (val < 1048576) {  // round up
                    val = (val + 1024 - 1) / 1024;
                }
                else {
                    val = val / 1024;
                }
            }
            else {
                break;
            }
        }
        long totalFactor = val * factor;
        // KByte=1024
        return String.valueOf(val) + " " + unitName;
    }

    /**
     * Groups digits by the rules of Constants.userLocale, not the system locale used for dates.
     */
    public static String formatNumber( int pIntValue ) {

        Locale locale = Constants.userLocale;

        String result = "";
        result = NumberFormat.getInstance(locale).format(pIntValue);
        return result;
    }

    public static int toInt( long pLongValue ) {
        // Keeps only the low 32 bits, so 4294967297 becomes 1.
        int result = (int)pLongValue;
        return result;
    }

    public static String formatDateTimeLong( long pMilliSeconds ){
        return dateTimeFormatter.format(pMilliSeconds);
    }

    public static String formatDateTime( Date pDate ){
        return dateTimeFormatter.format(pDate);
    }

    /**
     * Uses the full date-time pattern with milliseconds, so the date is part of the text.
     */
    public static String formatTimeMs( long pMilliSeconds ){
        return dateTimeFormatterMs.format(pMilliSeconds);
    }

    // milli
    public static String formatTime( long pMilliSeconds ){
        return formatTimeMs(pMilliSeconds);
    }

    public static String formatTimestamp( Timestamp pTimestamp ){
        return formatTime(pTimestamp.getMillis());
    }

    public static String formatDate( long pMilliSeconds ){
        return dateFormatter.format(pMilliSeconds);
    }

    public static String formatMonth( long pMilliSeconds ){
        return monthFormatter.format(pMilliSeconds);
    }

    public static Date parseDate( String pDateString, String pFormatString ) {
        String format = pFormatString;
        String date = pDateString;
        Date result = null;

        // Parsing always uses US English, so month and day names are read in English whatever the
        // device language is. A string that does not fit is logged and null is returned, while a
        // bad pattern throws from the constructor before the try.
        Locale locale = new Locale("en", "US");
        SimpleDateFormat ourFormat = new SimpleDateFormat( format, locale );

        try {
            result = ourFormat.parse( date );
        }
        catch(Exception e) {
            TraceLog.logException( tag, "# 12930 ", e );
        }
        return result;
    }


}
