/*
 * Debounces rapid actions: isFast returns true when called again within interval ms of the last
 * accepted call, and only an accepted call updates the shared static timestamp.
 */
package com.solnenia.commonutil;

public class CommonUtil {

    private static long lastTime = 0L;

    public static boolean isFast(long interval) {
        long currentTime = System.currentTimeMillis();
        long div = currentTime - lastTime;
        if (0L < div && div < interval) {
            return true;
        }
        lastTime = currentTime;
        return false;
    }

    public static boolean isFast() {
        return isFast(500L);
    }
}
