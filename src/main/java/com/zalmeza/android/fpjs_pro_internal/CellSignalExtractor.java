/*
 * Reads values from Android CellInfo records (signal strength for each radio type, connection
 * status and timestamp) and filters integer readings. Most entry points put their argument into an
 * Object array and pass it to dispatch, along with four values from NoiseSource.getCPUClock() and
 * a pair of selector constants. dispatch combines all seven numbers into a selector and calls one
 * private handler. Every method shares two static counters, pathState and pathSeed. Each step adds
 * a constant to one of them and keeps the result mod 128, and the parity of that result decides
 * between branches. getTimestamp skips dispatch and calls readTimestamp directly.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;

public final class CellSignalExtractor {
    /**
     * Shared branch counter. It is always stored as a non-negative sum mod 128, so it stays within
     * 0..127.
     */
    private static int pathState;
    /**
     * Starts at 1. The first update, for example 1 + 0x6f in extractValue, therefore gives 112, an
     * even value.
     */
    private static int pathSeed = 1;

    /**
     * Sends info through dispatch with the -1650360059/1650360062 pair and unboxes the Integer it
     * returns. The branch taken depends on whether pathState + 11 is odd or even.
     */
    public static final int getConnectionStatus(CellInfo info) {
        int i = 2 % 2;
        int i1 = pathState + 11;
        pathSeed = i1 % 128;
        if (i1 % 2 != 0) {
            Object[] args = {info};
            int noise1 = NoiseSource.getCPUClock();
            int noise2 = NoiseSource.getCPUClock();
            int noise3 = NoiseSource.getCPUClock();
            return ((Integer) dispatch(noise1, NoiseSource.getCPUClock(), noise2, noise3, -1650360059, args,
                    1650360062)).intValue();
        }
        Object[] args = {info};
        int noise1 = NoiseSource.getCPUClock();
        int noise2 = NoiseSource.getCPUClock();
        int noise3 = NoiseSource.getCPUClock();
        ((Integer) dispatch(noise1, NoiseSource.getCPUClock(), noise2, noise3, -1650360059, args,
                1650360062)).intValue();
        throw null;
    }

    /**
     * Boxes value through dispatch with the -1399156109/1399156111 pair, the same pair boxInteger
     * uses. Unlike boxInteger, it advances both counters before and after the call.
     */
    public static final Integer extractValue(int value) {
        int i1 = 2 % 2;
        int seed = pathSeed;
        // (seed ^ k) + ((seed & k) << 1) equals seed + k. With pathSeed 1 and k 0x6f, the parts
        // are 110 + 2 = 112, so pathState becomes 112 and its even parity picks the else branch.
        int i2 = (seed ^ 0x6f) + ((seed & 0x6f) << 1);
        pathState = i2 % 128;
        int i3 = i2 % 2;
        Object[] args = {value};
        int noise1 = NoiseSource.getCPUClock();
        int noise2 = NoiseSource.getCPUClock();
        int noise3 = NoiseSource.getCPUClock();
        Integer integer;
        if (i3 != 0) {
            integer = (Integer) dispatch(noise1, NoiseSource.getCPUClock(), noise2, noise3, -1399156109, args,
                    1399156111);
            int i4 = 48 / 0;
        } else {
            integer = (Integer) dispatch(noise1, NoiseSource.getCPUClock(), noise2, noise3, -1399156109, args,
                    1399156111);
        }
        int state = pathState;
        // ((s | k) << 1) - (s ^ k) is another way to write s + k, here pathState + 13.
        int i4 = ((state | 0xd) << 1) - (state ^ 0xd);
        pathSeed = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 17 / 0;
        }
        return integer;
    }

    /**
     * Unlike the other public methods, it touches no counter. It forwards info with the
     * 2071450483/-2071450483 pair and casts the result to CellSignalStrength.
     */
    public static final CellSignalStrength getSignalStrength(CellInfo info) {
        Object[] args = {info};
        int noise1 = NoiseSource.getCPUClock();
        int noise2 = NoiseSource.getCPUClock();
        int noise3 = NoiseSource.getCPUClock();
        return (CellSignalStrength) dispatch(noise1, NoiseSource.getCPUClock(), noise2, noise3, 2071450483, args,
                -2071450483);
    }

    /**
     * Advances pathState by pathSeed + 0x61 before the read and by pathSeed + 43 after it. The
     * timestamp itself comes unchanged from readTimestamp.
     */
    public static final long getTimestamp(CellInfo info) {
        int i = 2 % 2;
        int seed = pathSeed;
        int i1 = (seed ^ 0x61) + ((seed & 0x61) << 1);
        pathState = i1 % 128;
        int i2 = i1 % 2;
        long timestamp = readTimestamp(info);
        int i3 = pathSeed + 43;
        pathState = i3 % 128;
        int i4 = i3 % 2;
        return timestamp;
    }

    // Routes to one of the handlers below based on the mixed selector arguments.
    public static Object dispatch(int mix0, int mix1, int mix2, int mix3, int selectorBase, Object[] args,
            int selectorOffset) {
        // i9, i10 and i11 are bitwise mixes of selectorBase, selectorOffset and mix0. i12 adds in
        // every argument and is squared into i13. All of this arithmetic is 32-bit and wraps on
        // overflow, so changing any coefficient or argument changes which handler a caller
        // reaches.
        int i6 = ~selectorOffset;
        int i7 = ~selectorBase;
        int i8 = ~mix0;
        int i9 = ~(i7 | i8) | i6;
        int i10 = ~(i7 | selectorOffset | mix0);
        int i11 = ~(mix0 | selectorOffset) | (~(i6 | i8) | i7);
        int i12 = selectorBase + selectorOffset + mix2 + 62936680 * mix3 + -2032430997 * mix1;
        int i13 = i12 * i12;
        int i14 = selectorBase * 1175661207 - 43826732 + selectorOffset * 1175659659 + i9 * -774 + i10 * -774
                + i11 * 774 + mix2 * 1175660433 + mix3 * 1188219112 + mix1 * -816965221 + i13 * 1798373376;
        int selector = -476632153 * selectorBase + 797966336 + 1756943451 * selectorOffset + i9 * -1030695846
                + -1030695846 * i10 + 1030695846 * i11 + -1507328000 * mix2 + -264241152 * mix3
                + -222822400 * mix1 + 2040594432 * i13 + i14 * i14 * 914292736;
        // Only the selectors 1, 2 and 3 reach the named handlers. Every other int, negative ones
        // included, falls to dispatchSignalStrength.
        switch (selector) {
            case 1:
                return extractSignalStrength(args);
            case 2:
                return filterMaxValue(args);
            case 3:
                return readConnectionStatus(args);
            default:
                return dispatchSignalStrength(args);
        }
    }

    /**
     * Re-dispatches the CellInfo with the -1985755526/1985755527 pair, the same pair
     * readSignalStrength uses, and returns the CellSignalStrength it gets back. args[0] must be a
     * CellInfo or the cast throws ClassCastException.
     */
    private static Object dispatchSignalStrength(Object[] args) {
        Object[] forwarded = {(CellInfo) args[0]};
        int i = 2 % 2;
        int seed = pathSeed;
        int i1 = (seed ^ 0x73) + ((seed & 0x73) << 1);
        pathState = i1 % 128;
        int i2 = i1 % 2;
        int noise1 = NoiseSource.getCPUClock();
        int noise2 = NoiseSource.getCPUClock();
        int noise3 = NoiseSource.getCPUClock();
        CellSignalStrength strength = (CellSignalStrength) dispatch(noise1, NoiseSource.getCPUClock(), noise2,
                noise3, -1985755526, forwarded, 1985755527);
        int i3 = pathSeed + 73;
        pathState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return strength;
    }

    /**
     * Checks GSM, then LTE, then WCDMA, then CDMA, and returns that subtype's
     * getCellSignalStrength(). Any other CellInfo subtype gets null. args[0] must be a CellInfo.
     */
    private static Object extractSignalStrength(Object[] args) {
        CellInfo info = (CellInfo) args[0];
        int i = 2 % 2;
        int i1 = pathState + 93;
        int i2 = i1 % 128;
        pathSeed = i2;
        if (i1 % 2 == 0) {
            boolean isGsm = info instanceof CellInfoGsm;
            ((Object) null).hashCode();
            throw null;
        }
        if (info instanceof CellInfoGsm) {
            CellSignalStrength cellSignalStrength = ((CellInfoGsm) info).getCellSignalStrength();
            int state = pathState;
            int i3 = ((state | 0x59) << 1) - (state ^ 0x59);
            pathSeed = i3 % 128;
            int i4 = i3 % 2;
            return cellSignalStrength;
        }
        if (info instanceof CellInfoLte) {
            // i2 still holds the value just stored in pathSeed, so pathState here becomes
            // (pathState + 93) mod 128 + 29, reduced mod 128 again.
            i2 += 29;
            pathState = i2 % 128;
            if (i2 % 2 != 0) {
                CellSignalStrength cellSignalStrength = ((CellInfoLte) info).getCellSignalStrength();
                ((Object) null).hashCode();
                throw null;
            }
            return ((CellInfoLte) info).getCellSignalStrength();
        }
        if (info instanceof CellInfoWcdma) {
            // The same identity as above, so this adds 0x11 (17) to i2.
            int i3 = (i2 ^ 0x11) + ((i2 & 0x11) << 1);
            pathState = i3 % 128;
            int i4 = i3 % 2;
            CellSignalStrength cellSignalStrength = ((CellInfoWcdma) info).getCellSignalStrength();
            int i5 = pathState + 1;
            pathSeed = i5 % 128;
            if (i5 % 2 == 0) {
                throw null;
            }
            return cellSignalStrength;
        }
        if (info instanceof CellInfoCdma) {
            i2 += 45;
            pathState = i2 % 128;
            int i3 = i2 % 2;
            return ((CellInfoCdma) info).getCellSignalStrength();
        }
        return null;
    }

    /**
     * Treats Integer.MAX_VALUE as having no reading. For example, args[0] = Integer.MAX_VALUE
     * leaves accepted at 0, so the method returns null. Any other value is returned only when
     * pathSeed + 0x1b is even; otherwise the result is null as well. args[0] must be a Number.
     */
    private static Object filterMaxValue(Object[] args) {
        int accepted = 0;
        int intValue = ((Number) args[0]).intValue();
        int i1 = 2 % 2;
        int i2 = pathSeed + 101;
        pathState = i2 % 128;
        int i3 = i2 % 2;
        Integer boxed;
        Integer result = boxed = intValue;
        if (((Number) boxed).intValue() != Integer.MAX_VALUE) {
            int seed = pathSeed;
            int i4 = (seed ^ 0x1b) + ((seed & 0x1b) << 1);
            pathState = i4 % 128;
            if (i4 % 2 == 0) {
                accepted = 1;
            }
        }
        if (accepted != 0) {
            int i4 = pathState + 33;
            int i5 = pathSeed = i4 % 128;
            int i6 = i4 % 2;
            int i7 = i5 + 21;
            pathState = i7 % 128;
            if (i7 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return result;
        }
        int i4 = pathSeed + 37;
        pathState = i4 % 128;
        int i5 = i4 % 2;
        return null;
    }

    /**
     * Returns CellInfo.getCellConnectionStatus() boxed as an Integer. That platform method exists
     * from API level 28.
     */
    private static Object readConnectionStatus(Object[] args) {
        CellInfo info = (CellInfo) args[0];
        int i = 2 % 2;
        int state = pathState;
        int i1 = (state ^ 0x31) + ((state & 0x31) << 1);
        pathSeed = i1 % 128;
        int i2 = i1 % 2;
        int cellConnectionStatus = info.getCellConnectionStatus();
        int i3 = pathState + 43;
        pathSeed = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return cellConnectionStatus;
    }

    /**
     * Same selector pair as extractValue, but it does no counter bookkeeping before or after the
     * call.
     */
    private static final Integer boxInteger(int value) {
        Object[] args = {value};
        int noise1 = NoiseSource.getCPUClock();
        int noise2 = NoiseSource.getCPUClock();
        int noise3 = NoiseSource.getCPUClock();
        return (Integer) dispatch(noise1, NoiseSource.getCPUClock(), noise2, noise3, -1399156109, args, 1399156111);
    }

    /**
     * Reads CellInfo.getTimestampMillis(), which the platform provides from API level 30.
     * pathState becomes pathSeed + 9 and pathSeed becomes pathState + 109, both mod 128.
     */
    private static final long readTimestamp(CellInfo info) {
        int i = 2 % 2;
        int i1 = pathSeed + 9;
        pathState = i1 % 128;
        if (i1 % 2 != 0) {
            info.getTimestampMillis();
            throw null;
        }
        long timestampMillis = info.getTimestampMillis();
        int i2 = pathState + 109;
        pathSeed = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return timestampMillis;
    }

    /**
     * Uses the same pair as dispatchSignalStrength's inner call, without touching the counters.
     */
    private static final CellSignalStrength readSignalStrength(CellInfo info) {
        Object[] args = {info};
        int noise1 = NoiseSource.getCPUClock();
        int noise2 = NoiseSource.getCPUClock();
        int noise3 = NoiseSource.getCPUClock();
        return (CellSignalStrength) dispatch(noise1, NoiseSource.getCPUClock(), noise2, noise3, -1985755526, args,
                1985755527);
    }

    /**
     * Uses the same pair as getConnectionStatus, without that method's counter update.
     */
    private static final int readStatus(CellInfo info) {
        Object[] args = {info};
        int noise1 = NoiseSource.getCPUClock();
        int noise2 = NoiseSource.getCPUClock();
        int noise3 = NoiseSource.getCPUClock();
        return ((Integer) dispatch(noise1, NoiseSource.getCPUClock(), noise2, noise3, -1650360059, args,
                1650360062)).intValue();
    }
}
