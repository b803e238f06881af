package com.zalmeza.android.fpjs_pro_internal;

/**
 * Key bit i decides each char. Long shifts use only the low six bits, so key bits repeat after 64
 * chars. Mode must be 0 or 1 to ever match.
 */
public final class CharShuffler {

    public int slotA;
    public int slotB;

    // Chars whose key bit equals mode fill the first four slots, the rest follow from index 4.
    public static char[] shuffleChars(long key, char[] source, int mode) {
        char[] result = new char[source.length];
        int low = 0;
        int high = 4;
        for (int i = 0; i < source.length; i++) {
            boolean pick = ((key >>> i) & 1L) == mode;
            if (pick && low < 4) {
                result[low++] = source[i];
            } else if (high < result.length) {
                result[high++] = source[i];
            } else {
                result[low++] = source[i];
            }
        }
        return result;
    }
}
