package com.zalmeza.android.fpjs_pro_internal;

/**
 * The four 256-entry substitution tables WordTransform.mixWord reads. The table contents are
 * hidden key material and are not filled in here.
 */
public final class WordTables {
    public static final WordTables INSTANCE = new WordTables();

    public final int[][] rows = new int[4][256];

    private WordTables() {
    }
}
