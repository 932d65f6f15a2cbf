/*
 * Holds a time in milliseconds: the current time by default, or a given value. minus wraps the
 * difference to another timestamp in a new Timestamp, millisSince returns the same difference as a
 * long, and both text methods render the value through Formatter.formatTime.
 */
package com.briverel.videosfromjworg;

public class Timestamp {
    private final String version = "1.01a[2016-01-01]";
    private final String tag = "HcMillisec;18";

    public long millis = System.currentTimeMillis();

    Timestamp() {
        millis = System.currentTimeMillis();
    }

    Timestamp(long value) {
        millis = value;
    }

    public long getMillis() {
        return millis;
    }

    public Timestamp minus(Timestamp value) {
        long delta = millis - value.getMillis();
        Timestamp result = new Timestamp(delta);
        return result;
    }

    public long millisSince(Timestamp other) {
        long delta = millis - other.getMillis();
        return delta;
    }

    public String formatDate() {
        String result = Formatter.formatTime(millis);
        return result;
    }

    public String toDisplayString() {
        String result = formatDate();
        return result;
    }

}
