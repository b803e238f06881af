/*
 * Two static helpers over 32-bit words. reverseInts swaps elements pairwise up to the midpoint,
 * leaving an odd middle element in place. mixWord uses each byte, high byte first, to index one
 * WordTables row and combines the four lookups with wrapping int arithmetic.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class WordTransform {

    public int mixCount;
    public int left;
    public int index;

    public static void reverseInts(int[] words) {
        for (int i = 0; i < words.length / 2; i++) {
            int temp = words[i];
            words[i] = words[words.length - i - 1];
            words[words.length - i - 1] = temp;
        }
    }

    // Blowfish-style round function: ((S0[a] + S1[b]) ^ S2[c]) + S3[d].
    public static int mixWord(int word) {
        WordTables table = WordTables.INSTANCE;
        return (table.rows[0][(word >>> 24) & 0xff] + table.rows[1][(word >>> 16) & 0xff] ^ table.rows[2][(word >>> 8) & 0xff]) + table.rows[3][word & 0xff];
    }
}
