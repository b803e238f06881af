package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Parses the text output of a shell command into key/value pairs; a parse failure comes back as an
 * Err. The shared counter seeds StringPool's keyed dispatch calls.
 */
public abstract class PageListParser {
    public static final Counter counter = new Counter();

    public abstract Outcome<List<KeyValue>, Throwable> parse(String output);

    /**
     * Each nextValue() call draws the next value of the counter.
     */
    public static final class Counter {
        private final AtomicInteger value = new AtomicInteger();

        public int nextValue() {
            return value.getAndIncrement();
        }
    }
}
