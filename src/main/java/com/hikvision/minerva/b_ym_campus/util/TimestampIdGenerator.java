package com.hikvision.minerva.b_ym_campus.util;

/**
 * Unique names for uploaded files, made from the current time in milliseconds; two calls in the
 * same millisecond still give different ids.
 */
public final class TimestampIdGenerator {

    private static long last;

    private TimestampIdGenerator() {
    }

    public static synchronized String generateTimestampId() {
        long now = System.currentTimeMillis();
        last = now > last ? now : last + 1;
        return String.valueOf(last);
    }
}
