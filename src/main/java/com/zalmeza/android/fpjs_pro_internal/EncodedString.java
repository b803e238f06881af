/*
 * Holds one string behind getValue, plus static helpers that turn packed integer keys into strings
 * for reflective calls. decryptInto first maps the static encodedInts table entry by entry through
 * a method obtained from HiddenMethods, then, for each pair of key words, runs sixteen rounds that
 * mix two 32-bit halves against that table and writes four chars per pair into a buffer that
 * becomes the result. reflectLongPair uses decryptInto to name a Long method, a map key and a Map
 * method, and getStringValue builds short byte strings that decryptInto passes to
 * HiddenMethods.load. Static counters are stepped modulo 128 around the calls.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

public final class EncodedString extends BaseRecord {
    /**
     * Set by initDecodeTable during class initialization; getStringValue reads it.
     */
    private static byte[] decodeTable = null;
    private static int decodeOffset;
    private static int counterA;
    private static int counterB;
    private static int counterC;
    private static int counterD;
    /**
     * Read fresh from this field on each decryptInto call and mapped entry by entry before use.
     */
    private static int[] encodedInts;
    private final String value;

    static {
        // Runs first during class initialization, so the table is in place before any static
        // helper can read it.
        initDecodeTable();
        counterA = 0;
        counterB = 1;
        counterC = 0;
        counterD = 1;
        encodedInts = new int[]{};
    }

    @Override
    public final Object getValue() {
        int i = 2 % 2;
        int i1 = counterC + 43;
        counterD = i1 % 128;
        int i2 = i1 % 2;
        // counterC feeds counterD before the read, and counterD feeds counterC after it.
        String s = readValue();
        int i3 = counterD + 21;
        counterC = i3 % 128;
        int i4 = i3 % 2;
        return s;
    }

    public EncodedString(String value) {
        // BaseRecord gets null; the string is kept only in this subclass's field.
        super(null);
        this.value = value;
    }

    private String readValue() {
        int i = 2 % 2;
        int i1 = counterD + 91;
        counterC = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return value;
    }

    // Decodes the packed key words into a string of the given length and stores it in out[0].
    private static void decryptInto(int[] keys, int length, Object[] out) {
        try {
            int i1 = 2 % 2;
            // The transform carries the round state across helper calls: index into keys, plus the
            // two halves mixCount and left.
            WordTransform transform = new WordTransform();
            char[] keyChars = new char[4];
            // Each key pair yields four chars, so the buffer holds keys.length * 2 chars, and the
            // result takes the first length of them.
            char[] contentChars = new char[keys.length * 2];
            int[] table = encodedInts;
            Throwable e;
            decode: {
                // encodedInts is mapped twice through the same loaded method (id -1205400829): the
                // first result sets how many words are copied, the second supplies the words
                // themselves.
                if (table != null) {
                    int i2 = counterB + 47;
                    counterA = i2 % 128;
                    int count;
                    int[] mapped;
                    if (i2 % 2 != 0) {
                        count = table.length;
                        mapped = new int[count];
                    } else {
                        count = table.length;
                        mapped = new int[count];
                    }
                    for (int i3 = 0; i3 < count; i3++) {
                        int entry = table[i3];
                        int intValue;
                        try {
                            Object[] args = {entry};
                            // When cached has no entry for the id, load supplies the Method;
                            // invoking it with a null receiver requires a static method.
                            Object o = HiddenMethods.INSTANCE.cached(-1205400829);
                            if (o == null) {
                                char c = (char) ((android.os.Process.myTid() >> 22) + 11057);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                o = HiddenMethods.INSTANCE.load(c,
                                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                        + 51, 51 - TextUtils.indexOf("", '0', 0, 0), -319354691, false, "",
                                        new Class[]{int.class});
                            }
                            intValue = (Integer) ((Method) o).invoke(null, args);
                        } catch (Throwable e1) {
                            // The failure is kept in e, and the labeled break skips straight to
                            // the unwrapping at the end of the method.
                            e = e1;
                            break decode;
                        }
                        mapped[i3] = intValue;
                    }
                    table = mapped;
                }
                int tableLength = table.length;
                int[] unscrambledInts = new int[tableLength];
                int[] source = encodedInts;
                if (source != null) {
                    int sourceLength = source.length;
                    int[] mapped = new int[sourceLength];
                    for (int i2 = 0; i2 < sourceLength; i2++) {
                        int entry = source[i2];
                        int intValue;
                        try {
                            Object[] args = {entry};
                            Object o = HiddenMethods.INSTANCE.cached(-1205400829);
                            if (o == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                o = HiddenMethods.INSTANCE.load((char) ((elapsedRealtime < 0L ? -1
                                        : elapsedRealtime == 0L ? 0 : 1) + 11056),
                                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 52,
                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 52, -319354691, false,
                                        "", new Class[]{int.class});
                            }
                            intValue = (Integer) ((Method) o).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break decode;
                        }
                        mapped[i2] = intValue;
                    }
                    source = mapped;
                }
                // Copies tableLength words, so the second mapped array must be at least as long as
                // the first, or arraycopy throws IndexOutOfBoundsException.
                System.arraycopy(source, 0, unscrambledInts, 0, tableLength);
                // No code below in this method changes index after this reset, so the loop ends
                // only once the helper called at the end of each pass has moved it to keys.length
                // or beyond.
                transform.index = 0;
                int i2 = counterA + 69;
                counterB = i2 % 128;
                if (i2 % 2 == 0) {
                    int i3 = 4 % 5;
                }
                rounds: while (true) {
                    if (transform.index < keys.length) {
                        // Splitting a key word into high and low chars and joining them again
                        // leaves it unchanged: 0x00010002 gives chars 1 and 2, and (1 << 16) + 2
                        // is 0x00010002 again.
                        keyChars[0] = (char) (keys[transform.index] >> 16);
                        keyChars[1] = (char) keys[transform.index];
                        keyChars[2] = (char) (keys[transform.index + 1] >> 16);
                        keyChars[3] = (char) keys[transform.index + 1];
                        transform.mixCount = (keyChars[0] << 16) + keyChars[1];
                        transform.left = (keyChars[2] << 16) + keyChars[3];
                        // Reversing the word table makes the rounds walk it back to front; the
                        // second reversal after the rounds restores the order for the next pair.
                        WordTransform.reverseInts(unscrambledInts);
                        // Each round XORs one table word into mixCount, runs mixWord and the
                        // loaded four-argument method on it, and then shifts the halves: left
                        // moves into mixCount and the method's result becomes the new left.
                        for (int i3 = 0; i3 < 16; i3++) {
                            transform.mixCount ^= unscrambledInts[i3];
                            int mixed = WordTransform.mixWord(transform.mixCount);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = transform;
                                args[2] = transform;
                                args[1] = mixed;
                                args[0] = transform;
                                Object o = HiddenMethods.INSTANCE.cached(1398337362);
                                if (o == null) {
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    char c = (char) ((elapsedRealtimeNanos < 0L ? -1
                                            : elapsedRealtimeNanos == 0L ? 0 : 1) + 2833);
                                    int i4 = 1474 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                    int i5 = 52 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                    byte b = (byte) 0;
                                    byte b1 = (byte) b;
                                    o = HiddenMethods.INSTANCE.load(c, i4, i5, 126414060, false,
                                            getStringValue(b, b1, (byte) b1),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                intValue = (Integer) ((Method) o).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break rounds;
                            }
                            transform.mixCount = transform.left;
                            transform.left = intValue;
                        }
                        // Undoes the last round's shift, then XORs entries 16 and 17 of the
                        // reversed table into the two halves.
                        int swap = transform.mixCount;
                        transform.mixCount = transform.left;
                        transform.left = swap;
                        transform.left ^= unscrambledInts[16];
                        transform.mixCount ^= unscrambledInts[17];
                        int finalMix = transform.mixCount;
                        int finalLeft = transform.left;
                        // Here >>> is used instead of >>, but the char cast keeps only 16 bits, so
                        // the high half comes out the same either way.
                        keyChars[0] = (char) (transform.mixCount >>> 16);
                        keyChars[1] = (char) transform.mixCount;
                        keyChars[2] = (char) (transform.left >>> 16);
                        keyChars[3] = (char) transform.left;
                        WordTransform.reverseInts(unscrambledInts);
                        // The pair at key index k fills chars 2k to 2k+3; for k = 2 that is
                        // positions 4 to 7.
                        contentChars[transform.index * 2] = keyChars[0];
                        contentChars[transform.index * 2 + 1] = keyChars[1];
                        contentChars[transform.index * 2 + 2] = keyChars[2];
                        contentChars[transform.index * 2 + 3] = keyChars[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = transform;
                            args[0] = transform;
                            Object o = HiddenMethods.INSTANCE.cached(710676757);
                            if (o == null) {
                                char c = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                int i3 = 2503 - Color.alpha(0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int i4 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 51;
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                o = HiddenMethods.INSTANCE.load(c, i3, i4, 2123109035, false,
                                        getStringValue(b, b1, (byte) (b1 + 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) o).invoke(null, args);
                            continue;
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                    }
                    // Only the first length chars form the result; any chars after them from the
                    // last pair are dropped.
                    out[0] = new String(contentChars, 0, length);
                    return;
                }
            }
            // A failure inside a reflective target arrives wrapped in InvocationTargetException;
            // its cause, when present, is rethrown so callers see the original exception instead
            // of the wrapper.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables leave a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    private static void reflectLongPair(long value, long mask) {
        try {
            int i = 2 % 2;
            int i1 = counterC + 95;
            counterD = i1 % 128;
            long mixed;
            // The counter's parity decides how mask folds into value. When even, it is value -
            // (mask << 9), so value 5 and mask 1 give 5 - 512 = -507. When odd, << binds tighter
            // than ^, giving value ^ (mask << 32), so value 5 and mask 1 give 0x100000005.
            if (i1 % 2 == 0) {
                mixed = value - (mask << 9);
                // The field value is read and discarded; a missing field throws
                // NoSuchFieldException, which reaches the outer handler.
                FieldHolder.class.getField("setPivotYN16904").get(null);
            } else {
                mixed = value ^ mask << 32;
                FieldHolder.class.getField("setPivotYN16904").get(null);
            }
            Throwable e;
            invoke: {
                Object boxed;
                try {
                    Object[] args = {mixed};
                    int[] keys = {};
                    int i2 = (ViewConfiguration.getLongPressTimeout() >> 16) + 7;
                    Object[] out = new Object[1];
                    // The decoded name must denote a static Long method taking one long; it is
                    // invoked with the boxed mixed value, and its boxed result is what gets
                    // stored.
                    decryptInto(keys, i2, out);
                    Method method = Long.class.getMethod((String) out[0], long.class);
                    method.setAccessible(true);
                    boxed = method.invoke(null, args);
                } catch (Throwable e1) {
                    e = e1;
                    break invoke;
                }
                // The INSTANCE field is read by reflection and used as the receiver of a
                // no-argument method whose result serves as the map.
                Object store = MapProvider.class.getField("INSTANCE").get(null);
                Object map;
                try {
                    Method method = MapProvider.class.getMethod("", null);
                    method.setAccessible(true);
                    map = method.invoke(store, null);
                } catch (Throwable e1) {
                    e = e1;
                    break invoke;
                }
                int[] keys = {22139549, 505535729};
                // getMirror returns '0' unchanged because it has no mirror form, so the length is
                // 48 - 45 = 3, out of a four-char buffer.
                int i2 = AndroidCharacter.getMirror('0') - 45;
                Object[] out = new Object[1];
                decryptInto(keys, i2, out);
                String key = (String) out[0];
                try {
                    Object[] args = new Object[2];
                    args[1] = boxed;
                    args[0] = key;
                    int[] methodKeys = {-2023906038, -1137794635};
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // With elapsedRealtime above zero the comparison yields 1, so three chars are
                    // taken.
                    int i3 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 2;
                    Object[] methodOut = new Object[1];
                    decryptInto(methodKeys, i3, methodOut);
                    Method method = Map.class.getMethod((String) methodOut[0], Object.class, Object.class);
                    method.setAccessible(true);
                    // Calls the decoded two-argument Map method on that map with the key and the
                    // boxed value.
                    method.invoke(map, args);
                } catch (Throwable e1) {
                    e = e1;
                    break invoke;
                }
                int i3 = counterC + 67;
                counterD = i3 % 128;
                if (i3 % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return;
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a method name from the byte table.
    private static String getStringValue(int i, short s, short s1) {
        // Builds 1 - 4 * i bytes as a running sum. The first byte is s1 * 2 + 111, and each later
        // byte adds decodeTable[s * 3 + 4 + k], so i = -1 gives five bytes from four table
        // entries. With i = 0, as both callers pass, i4 is 0, so the loop stores one byte and
        // returns without reading the table.
        byte[] bs = decodeTable;
        int i1 = s * 3 + 4;
        int i2 = i * 4;
        int i3 = s1 * 2 + 111;
        byte[] bs1 = new byte[1 - i2];
        int i4 = 0 - i2;
        int i5;
        if (bs == null) {
            i5 = 0;
            i3 = i4 + i3;
            i1++;
        } else {
            i5 = 0;
        }
        while (true) {
            bs1[i5] = (byte) i3;
            if (i5 == i4) {
                // String(byte[], int) puts high byte 0 over each byte, so every char equals that
                // byte's unsigned value.
                return new String(bs1, 0);
            }
            i5++;
            i3 += bs[i1];
            i1++;
        }
    }

    static void initDecodeTable() {
        // Each call replaces both the table and the offset.
        decodeTable = new byte[]{};
        decodeOffset = 109;
    }

    /**
     * Relies on erasure: the cast to T is unchecked, so the throwable propagates as is even when
     * checked, and the RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
