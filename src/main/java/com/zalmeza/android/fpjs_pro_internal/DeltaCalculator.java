/*
 * Derives two figures from a list of SessionRecord entries: how many carry a non-null secondaryId,
 * and the gap between timeF and timeA for the record with the greatest timeF. The public entry
 * points pack the list into a one-element Object array and pass it to dispatchCompute. Its
 * wrapping integer test routes the array to computeSpan or computeDelta, and the result comes back
 * boxed as a Long. Most methods also advance the shared static counters primaryState and
 * secondaryState. These stay within 0..127 and steer only side branches, never the computed
 * figures.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DeltaCalculator {

    /**
     * Both counters are only ever reassigned as a non-negative value modulo 128, starting from 1
     * and 0.
     */
    private static int primaryState = 1;
    private static int secondaryState;

    /**
     * Returns countNonNull's count and steps the counters before and after, e.g. primaryState 1
     * gives next 44, so secondaryState becomes 44.
     */
    public static final int countEntries(List<SessionRecord> history) {
        int res = 2 % 2;
        int next = primaryState + 43;
        secondaryState = next % 128;
        int parity = next % 2;
        int result = countNonNull(history);
        int state = secondaryState;
        // (s & k) + (s | k) always equals s + k, so this adds 13 to secondaryState before reducing
        // modulo 128.
        int mixed = (state & 0xd) + (state | 0xd);
        primaryState = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Rebuilds a one-element argument array from the incoming list and re-enters dispatchCompute
     * with the same selector pair computeDeltaAlt uses; the unboxed long is autoboxed back to Long
     * on return.
     */
    private static Object computeDelta(Object[] args) {
        Object[] copy = {(List) args[0]};
        int res = 2 % 2;
        int next = primaryState + 63;
        secondaryState = next % 128;
        int parity = next % 2;
        // The nextId values feed only dispatchCompute's branch test; computeSpan never sees them,
        // only the list in args.
        int noise1 = TagValue.Factory.nextId();
        int noise4 = TagValue.Factory.nextId();
        int noise2 = TagValue.Factory.nextId();
        int noise3 = TagValue.Factory.nextId();
        long result;
        if (parity != 0) {
            result = ((Long) dispatchCompute(noise1, 2147444151, noise2, -2147444151, noise3, noise4, copy)).longValue();
            int trap = 91 / 0;
        } else {
            result = ((Long) dispatchCompute(noise1, 2147444151, noise2, -2147444151, noise3, noise4, copy)).longValue();
        }
        return result;
    }

    // Opaque predicate choosing between computeSpan and computeDelta.
    public static Object dispatchCompute(int noise1, int selector, int noise2, int selectorPair, int noise3, int noise4, Object[] args) {
        // All of this arithmetic is 32-bit int and wraps on overflow, so the comparison against 1
        // depends on exact wraparound; widening any term to long would change which method runs.
        int notPair = ~selectorPair;
        int notSelector = ~selector;
        int notNoise = ~noise1;
        int maskOne = ~(notPair | notSelector | noise1) | ~(notPair | notNoise | selector);
        int maskTwo = ~(noise1 | notSelector) | notPair | ~(notNoise | selector);
        int sum = selectorPair + selector + noise4 + 1112421973 * noise2 + -1897213938 * noise3;
        int sumSquared = sum * sum;
        int check = selectorPair * 2010092721 + 1217064380 + selector * 2010090761 + maskOne * -980 + notSelector * -980
                + maskTwo * 980 + noise4 * 2010091741 + noise2 * -1378896031 + noise3 * 856652822 + sumSquared * 563281920;
        if (1216318437 * selectorPair - 781189120 + -1395624931 * selector + maskOne * -1305971684 + -1305971684 * notSelector
                + 1305971684 * maskTwo + -89653248 * noise4 + -1446510592 * noise2 + 892338176 * noise3
                + -1657864192 * sumSquared + check * check * -1077346304 != 1) {
            return computeSpan(args);
        }
        return computeDelta(args);
    }

    // Timestamp minus base time of the record with the latest timestamp, 0 when unavailable.
    private static Object computeSpan(Object[] args) {
        // Expects args[0] to be a List whose elements are SessionRecord; each element is cast, so
        // another element type raises ClassCastException.
        List list = (List) args[0];
        int res = 2 % 2;
        Iterator iterator = ((Iterable) list).iterator();
        boolean hasNext = iterator.hasNext();
        Number span = null;
        Object latest;
        // An empty list leaves latest null, which falls through to the final 0L return.
        if (!hasNext) {
            int next = primaryState + 59;
            secondaryState = next % 128;
            int parity = next % 2;
            latest = null;
        } else {
            latest = iterator.next();
            if (!iterator.hasNext()) {
                int state = primaryState;
                int mixed = (state & 0x45) + (state | 0x45);
                secondaryState = mixed % 128;
                if (mixed % 2 != 0) {
                    throw null;
                }
            } else {
                // Seeds the running maximum from the first record, treating a null timeF as 0.
                Number firstTimestamp = ((SessionRecord) latest).timeF;
                long maxTimestamp;
                if (firstTimestamp != null) {
                    int state = primaryState;
                    int mixed = (state & 0x6b) + (state | 0x6b);
                    secondaryState = mixed % 128;
                    int parity = mixed % 2;
                    maxTimestamp = firstTimestamp.longValue();
                } else {
                    maxTimestamp = 0L;
                }
                int state = secondaryState;
                // (s ^ k) + ((s & k) << 1) is another form of s + k.
                int mixed = (state ^ 0x45) + ((state & 0x45) << 1);
                primaryState = mixed % 128;
                if (mixed % 2 == 0) {
                    int remainder = 2 % 3;
                }
                do {
                    Object candidate = iterator.next();
                    Number candidateTimestamp = ((SessionRecord) candidate).timeF;
                    long candidateValue;
                    if (candidateTimestamp != null) {
                        int step = secondaryState + 113;
                        primaryState = step % 128;
                        int stepParity = step % 2;
                        candidateValue = candidateTimestamp.longValue();
                    } else {
                        candidateValue = 0L;
                    }
                    // The strict comparison keeps the earliest record among equal maxima: with
                    // timeF values 5, 9, null, 9, latest ends on the first 9 record and the later
                    // 9 does not replace it.
                    if (maxTimestamp < candidateValue) {
                        int current = secondaryState;
                        int step = ((current | 0x5f) << 1) - (current ^ 0x5f);
                        primaryState = step % 128;
                        int stepParity = step % 2;
                        latest = candidate;
                        maxTimestamp = candidateValue;
                    }
                } while (iterator.hasNext());
            }
        }
        // Worked example: a latest record with timeF 9 and timeA 4 gives span 9 - 4 = 5; a null
        // timeF or a null timeA leaves span null, and the method returns 0L.
        SessionRecord record = (SessionRecord) latest;
        if (record != null) {
            int state = primaryState;
            int mixed = (state & 0x59) + (state | 0x59);
            secondaryState = mixed % 128;
            int parity = mixed % 2;
            Long timestamp = record.timeF;
            if (timestamp != null) {
                int next = primaryState + 69;
                secondaryState = next % 128;
                int nextParity = next % 2;
                long end = timestamp.longValue();
                Long baseTime = record.timeA;
                if (baseTime != null) {
                    span = end - baseTime.longValue();
                } else {
                    int current = secondaryState;
                    int step = (current & 0x2f) + (current | 0x2f);
                    primaryState = step % 128;
                    if (step % 2 == 0) {
                        int remainder = 4 / 5;
                    }
                }
            }
            if (span != null) {
                int next = secondaryState + 19;
                primaryState = next % 128;
                int nextParity = next % 2;
                // The long is autoboxed to Long because the method returns Object; callers cast
                // back to Long and unbox.
                return span.longValue();
            }
        }
        return 0L;
    }

    /**
     * Counts records whose secondaryId is non-null. An empty Collection returns 0 before
     * iterating, while any other Iterable goes straight to the loop. A null element throws
     * NullPointerException at the secondaryId read.
     */
    private static final int countNonNull(List<SessionRecord> points) {
        int res = 2 % 2;
        Iterable<SessionRecord> iterable = points;
        if (iterable instanceof Collection) {
            int state = secondaryState;
            int mixed = (state & 0x37) + (state | 0x37);
            primaryState = mixed % 128;
            int parity = mixed % 2;
            if (((Collection) iterable).isEmpty()) {
                int next = secondaryState + 113;
                int reduced = next % 128;
                primaryState = reduced;
                int nextParity = next % 2;
                int step = (reduced & 0x79) + (reduced | 0x79);
                secondaryState = step % 128;
                int stepParity = step % 2;
                return 0;
            }
        }
        int count = 0;
        for (SessionRecord record : iterable) {
            if (record.secondaryId != null) {
                int state = secondaryState;
                // ((s | k) << 1) - (s ^ k) also equals s + k, here adding 0x77.
                int mixed = ((state | 0x77) << 1) - (state ^ 0x77);
                int reduced = mixed % 128;
                primaryState = reduced;
                int parity = mixed % 2;
                // Increments count by one.
                int widened = (count & 0xe) + (count | 0xe);
                // (x & ~0xc) + (x | ~0xc) equals x + ~0xc, which is x - 13. Since widened is count
                // + 14, the net step is one: count 3 gives widened 17, then count 4.
                count = (widened & ~0xc) + (widened | 0xfffffff3);
                // A negative count means the increment wrapped past Integer.MAX_VALUE, so the
                // Kotlin collections helper is called to raise its count-overflow error.
                if (count < 0) {
                    reduced += 25;
                    secondaryState = reduced % 128;
                    if (reduced % 2 != 0) {
                        CollectionsKt.throwCountOverflow();
                        int trap = 42 / 0;
                        continue;
                    }
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        int state = secondaryState;
        int mixed = (state ^ 0x61) + ((state & 0x61) << 1);
        primaryState = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        return count;
    }

    /**
     * Public entry for the span value: wraps data in a one-element array, draws four nextId
     * values, and passes the second one last as noise4. It then unboxes the Long that
     * dispatchCompute returns.
     */
    public static final long computeDeltaOf(List<SessionRecord> data) {
        Object[] params = {data};
        int first = TagValue.Factory.nextId();
        int second = TagValue.Factory.nextId();
        return ((Long) dispatchCompute(first, -1976390346, TagValue.Factory.nextId(), 1976390347,
                TagValue.Factory.nextId(), second, params)).longValue();
    }

    /**
     * Same call shape as computeDeltaOf, but with the selector pair that computeDelta also passes.
     */
    private static final long computeDeltaAlt(List<SessionRecord> entries) {
        Object[] params = {entries};
        int first = TagValue.Factory.nextId();
        int second = TagValue.Factory.nextId();
        return ((Long) dispatchCompute(first, 2147444151, TagValue.Factory.nextId(), -2147444151,
                TagValue.Factory.nextId(), second, params)).longValue();
    }
}
