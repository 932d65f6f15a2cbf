package com.briverel.videosfromjworg;

/**
 * Holds expiry durations and a chain of timestamps stepping back from the moment initCacheTimers()
 * runs.
 */
public class CacheExpiry {

    public static Timestamp expiryMinute = new Timestamp();
    public static Timestamp expiryHour = new Timestamp();
    public static Timestamp expiryDay = new Timestamp();
    public static Timestamp expiryMonth = new Timestamp();
    public static Timestamp expiryStart = new Timestamp();
    public static Timestamp expiryChainF = new Timestamp();
    public static Timestamp expiryChainG = new Timestamp();
    public static Timestamp expiryChainH = new Timestamp();
    public static Timestamp expiryChainI = new Timestamp();

    public static void initCacheTimers() {

        // #Initialize cache expiry timestamps
        expiryMinute = new Timestamp(60000L);      //  # msec x 1 min.
        expiryHour   = new Timestamp(3600000L);    //  # msec x 1 hour.
        expiryDay    = new Timestamp(86400000L);   //  # msec x 1 day.
        // 30 × 86,400,000 = 2,592,000,000 ms, past the int range, so the L suffix is required.
        expiryMonth  = new Timestamp(2592000000L); //  # msec x 1 month (30 days).

        expiryStart = new Timestamp();
        // Each link is taken from the previous one, so this order matters; expiryChainI ends four
        // expiryMonth steps from expiryStart.
        expiryChainF = expiryStart.minus(expiryMonth); // # x months back
        expiryChainG = expiryChainF.minus(expiryMonth); // # x months back
        expiryChainH = expiryChainG.minus(expiryMonth); // # x months back
        expiryChainI = expiryChainH.minus(expiryMonth); // # x months back

    } // end initCacheTimers()

}
