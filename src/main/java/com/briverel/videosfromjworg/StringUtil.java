/*
 * Collects string helpers: number parsing that falls back to -999888, cutting strings to their
 * first or last characters, quote escaping for SQL text, colour parsing and toasts. It also
 * highlights every case-insensitive occurrence of a search text in a styled copy of a text. The
 * colour strings are hex values read by Color.parseColor.
 */
package com.briverel.videosfromjworg;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// StringUtil - Provides string operations


public final class StringUtil {

    public static String tag = "UtilString"+Constants.separatorC;

    static String blackColor = "#000000";
    static String lightBlueColor = "#2196f3";
    static String darkBlueColor = "#1565c0";
    static String navyColor = "#0d47a1";
    static String greenColor = "#006B00";
    static String redColor = "#FC0303";
    static String whiteColor = "#FFFFFF";
    static String yellowColor = "#ffff00";

    public static int identity( int pValue ) {
        return pValue;
    }

    public static void showToast(Context context, String text) {
        final int wLength = Toast.LENGTH_LONG;
        Toast toast = Toast.makeText(context, text, wLength);
        toast.show();
    }

    public static void resetTag() {
        tag = "UtilString"+Constants.separatorC;
    }

    public static int parseIntOrDefault( String pValue ) {
        // return -999888 if the value is empty or parsing failed
        int Result = -999888;

        // A null pValue throws inside the try and also yields -999888. Since the fallback is an
        // ordinary number, the text "-999888" cannot be told apart from a failure.
        try {
            if (pValue.equals("") == false) {
                Result = Integer.valueOf(pValue);
            }
        } catch (Exception e) {
            TraceLog.logTimed("UtilString;8",
                    "# 12050 catch(Exception e) : wInt1 = Integer.valueOf(pText1);");
        }
        return Result;
    }

    public static long parseLongOrDefault( String pValue ) {
        // return -999888 if the value is empty or parsing failed
        long Result = -999888;

        // Same rules as parseIntOrDefault, for long values.
        try {
            if (pValue.equals("") == false) {
                Result = Long.parseLong(pValue);
            }
        } catch (Exception e) {
            TraceLog.logTimed("UtilString;8",
                    "# 12340 catch(Exception e) : wLong1 = Long.parseLong(pText1);");
        }
        return Result;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot read.
     */
    public static int parseColor( String pHtmlColor ) {
        return Color.parseColor(pHtmlColor);
    }

    public static String keepLastChars (String pText, int pNum) {
        String Result = pText;
        // With wLength one less than the length, the test holds only when pNum is below the
        // length, and the last pNum characters are then returned. So ("720p", 1) gives "p" and
        // pNum 0 gives "". A negative pNum, or one not below the length, returns the whole text.
        int wLength = pText.length() - 1;
        if (pNum >= 0) {
            if ((wLength - pNum) >= 0) {
                Result = pText.substring((wLength - pNum+1));
            }
        }
        return Result;
    }

    public static String keepFirstChars (String pText, int pNum) {
        String Result = pText;
        int wLength = pText.length() - 1;
        if (pNum >= 0) {
            // Returns the first pNum characters when pNum is below the length, so ("abcd", 2)
            // gives "ab"; otherwise the whole text comes back.
            if ((wLength - pNum) >= 0) {
                Result = pText.substring(0, (pNum+1)-(1));
            }
        }
        return Result;
    }

    public static String stripUnsupportedPrefix(String string) {
        int position = 0;
        if (NullCheck.isNull(string) == false) {
            StringBuilder stringBuilder = new StringBuilder(string.length());
            for (int offset = 0; offset < string.length(); ) {
                final int codePoint = string.codePointAt(offset);
                offset += Character.charCount(codePoint);
                switch (Character.getType(codePoint)) {
                    case Character.UNASSIGNED:
                    case Character.CONTROL:
                    case Character.FORMAT:
                    case Character.PRIVATE_USE:
                    case Character.SURROGATE:
                        // Replace with a question mark
                        stringBuilder.append('?');
                        break;
                    default:
                        position = (offset - Character.charCount(codePoint));
                        stringBuilder.append(Character.toChars(codePoint));
                        break;
                }
                if (position > -1) {
                    offset = string.length() + 1;
                }
            }
            string = string.substring(position);
        }
        return string;
    }

    /**
     * Returns the first UTF-16 unit, so a character outside the basic plane yields only half of
     * its surrogate pair; null or empty gives "".
     */
    public static String firstChar( String pString ) {
        String result = "";
        if (NullCheck.isNull(pString)==false) {
            if (pString.length()>0) {
                result = pString.substring(0, 1);
            }
        }
        return result;
    }

    /**
     * Returns the first character only when it equals firstChars exactly, case included, so ("#x",
     * "#") gives "#", and a firstChars longer than one character never matches.
     */
    public static String firstCharMatches(String pString, String firstChars) {

        String result = "";

        if (NullCheck.isNull(pString)==false && NullCheck.isNull(firstChars)==false) {
            result = firstChar(pString);
            if (result.equals(firstChars)==false) {
                result = "";
            }
        }
        return result;
    }

    public static String escapeQuotes( String pValue ) {
        String result = pValue;
        if (NullCheck.isNull(pValue)==false) {
            // Doubles each single quote for an SQL string literal, so it's becomes it''s; null
            // comes back as null.
            result=pValue.replace("'", "''");
        }
        return result;
    }


    /**
     * pSearchText is matched as plain text, so characters such as '.' or '(' match themselves.
     * Each match is shown as navy text on yellow.
     */
    public static SpannableStringBuilder highlightMatches( String pText, String pSearchText ) {

        SpannableStringBuilder spannedText = new SpannableStringBuilder(pText);
        Pattern pattern;
        Matcher matcher;
        // find resumes after each match, so matches never overlap: searching "aa" in "aaa" marks
        // only the first two characters.
        pattern = Pattern.compile(Pattern.quote(pSearchText), Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(pText);

        while (matcher.find()) {
            spannedText.setSpan(new ForegroundColorSpan(Color.parseColor(StringUtil.navyColor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannedText.setSpan(new BackgroundColorSpan(Color.parseColor(StringUtil.yellowColor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannedText;
    }

}
