/*
 * Holds a name and an expiry, and its accessors also step shared static counters. The static
 * setPivotYN16904(long, long) packs two longs into one, converts the result through a Long method
 * and stores it in the MapProvider map. a() supplies the Long and Map method names on each call.
 * a() builds a string one char at a time through methods that HiddenMethods caches, and $$c
 * assembles those method names from the $$a byte table.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

public final class NamedExpiryEntry {
    /**
     * Byte table read by $$c and assigned by init$0 during class initialization.
     */
    private static byte[] $$a = null;
    private static int $$b = 0;
    /**
     * a() steps $10 and $11 in turn, each set to the other plus a constant, mod 128, so each stays
     * in 0..127.
     */
    private static int $10;
    private static int $11;
    /**
     * The accessors and the packer step vD14832N6715 and component9 in the same way: each new
     * value is the other one plus a constant, mod 128.
     */
    private static int vD14832N6715;
    private static int component9;
    private static long setPivotYN16904;
    private final String component5;
    private final long D8871;

    static {
        // init$0 runs before the counter assignments, so $$a is set first. The counters start at
        // 0, 1, 0 and 1.
        init$0();
        $10 = 0;
        $11 = 1;
        vD14832N6715 = 0;
        component9 = 1;
        setPivotYN16904 = 612545462382059532L;
    }

    public NamedExpiryEntry(String name, long expiry) {
        this.component5 = name;
        D8871 = expiry;
    }

    /**
     * Returns the name as stored. With component9 = 1, vD14832N6715 becomes (1 + 63) % 128 = 64
     * and then (1 + 19) % 128 = 20, and component9 stays the same.
     */
    public final String setPivotYN16904() {
        int unused = 2 % 2;
        int current = component9;
        int step = current + 63;
        vD14832N6715 = step % 128;
        int parity = step % 2;
        String name = this.component5;
        int next = current + 19;
        vD14832N6715 = next % 128;
        if (next % 2 != 0) {
            int fault = 5 / 0;
        }
        return name;
    }

    /**
     * Returns the expiry as stored. With component9 = 1, step is 120, so vD14832N6715 becomes 120
     * and component9 becomes (120 + 15) % 128 = 7.
     */
    public final long D8871() {
        int unused = 2 % 2;
        int step = component9 + 119;
        int next = step % 128;
        vD14832N6715 = next;
        int parity = step % 2;
        long value = D8871;
        if (parity != 0) {
            int fault = 0 / 0;
        }
        next += 15;
        component9 = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Decodes an obfuscated string and stores it in resultHolder[0].
     */
    private static void a(String str, int startPos, Object[] resultHolder) {
        try {
            int unused = 2 % 2;
            // A null str makes converted null, so reading its length throws a
            // NullPointerException, which the outer catch rethrows.
            char[] converted = (char[]) (str != null ? str.toCharArray() : str);
            DecodeState decodeState = new DecodeState();
            decodeState.key = startPos;
            int length = converted.length;
            long[] decryptedNumbers = new long[length];
            decodeState.index = 0;
            Throwable failure;
            // In the first pass, each char goes through the mix method and the XOR mask into
            // decryptedNumbers, and then advance receives decodeState. Neither loop increments
            // decodeState.index itself. A pass ends when the index reaches the length or when a
            // call throws.
            while (true) {
                if (decodeState.index >= converted.length) {
                    // In the second pass the index is reset to 0, and each stored long is narrowed
                    // to a char.
                    char[] buffer2 = new char[length];
                    decodeState.index = 0;
                    while (true) {
                        if (decodeState.index >= converted.length) {
                            resultHolder[0] = new String(buffer2);
                            return;
                        }
                        int step = $11 + 71;
                        $10 = step % 128;
                        int parity = step % 2;
                        // The cast keeps only the low 16 bits of each long.
                        buffer2[decodeState.index] = (char) (int) decryptedNumbers[decodeState.index];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = decodeState;
                            advanceArgs[0] = decodeState;
                            // cached returns a Method stored earlier under this id, or null. On
                            // null, load looks the method up by name on SignalConversions and
                            // stores it under the id passed to load.
                            Object advance = HiddenMethods.INSTANCE.cached(209517127);
                            if (advance == null) {
                                // HiddenMethods.resolve does not read the seed, offset or size
                                // arguments. Only the name from $$c and the parameter types select
                                // the method.
                                char seed = (char) View.resolveSize(0, 0);
                                int offset = MotionEvent.axisFromString("") + 2813;
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int size = 51 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                advance = HiddenMethods.INSTANCE.load(seed, offset, size, 1487731193, false, $$c(zero, zeroCopy, (byte) (zeroCopy + 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                int step = $10 + 101;
                $11 = step % 128;
                int parity = step % 2;
                int index = decodeState.index;
                char charCode = converted[decodeState.index];
                long longValue;
                try {
                    Object[] mixArgs = new Object[3];
                    mixArgs[2] = decodeState;
                    mixArgs[1] = decodeState;
                    mixArgs[0] = (int) charCode;
                    Object mix = HiddenMethods.INSTANCE.cached(-492160285);
                    if (mix == null) {
                        char seed = (char) (View.MeasureSpec.getMode(0) + 34267);
                        int offset = TextUtils.lastIndexOf("", '0') + 1938;
                        int size = 52 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        mix = HiddenMethods.INSTANCE.load(seed, offset, size, -1233503907, false, $$c(zero, zeroCopy, (byte) zeroCopy),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    // The cast unboxes the result as a Long. A null or non-Long result throws here
                    // and is caught as the failure.
                    longValue = (Long) ((Method) mix).invoke(null, mixArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // setPivotYN16904 is assigned only in the static block, so the same mask applies
                // to every char of every call.
                decryptedNumbers[index] = longValue ^ (setPivotYN16904 ^ 0x281d626b789f2955L);
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = decodeState;
                    advanceArgs[0] = decodeState;
                    Object advance = HiddenMethods.INSTANCE.cached(209517127);
                    if (advance == null) {
                        char seed = (char) KeyEvent.getDeadChar(0, 0);
                        int offset = 2811 - ExpandableListView.getPackedPositionChild(0L);
                        int size = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 51;
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        advance = HiddenMethods.INSTANCE.load(seed, offset, size, 1487731193, false, $$c(zero, zeroCopy, (byte) (zeroCopy + 1)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Method.invoke wraps an exception thrown by the called method in
            // InvocationTargetException, so the cause, when present, is thrown instead of the
            // wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable error) {
            throw rethrow$(error);
        }
    }

    /**
     * Combines both halves into one long, converts it through a decoded Long method
     * and passes it with a decoded key to a decoded Map method on the map that MapProvider.INSTANCE returns.
     */
    public static void setPivotYN16904(long first, long second) {
        try {
            int unused = 2 % 2;
            // Shift binds tighter than XOR, so this is first ^ (second << 32). For example, first
            // = 5 and second = 3 give 0x0000000300000005, and the high 32 bits of second are lost.
            long keyValue = first ^ second << 32;
            // The field is read and discarded. This lookup sits outside the attempt block, so a
            // failure goes straight to the outer catch.
            FieldHolder.class.getField("setPivotYN16904").get(null);
            int step = vD14832N6715 + 57;
            component9 = step % 128;
            int parity = step % 2;
            Throwable failure;
            attempt: {
                Object secondResultObj;
                try {
                    Object[] funcArgs = {keyValue};
                    int key = ImageFormat.getBitsPerPixel(0) + 11982;
                    Object[] decryptedText = new Object[1];
                    a("", key, decryptedText);
                    // The method is looked up as a static Long method taking one long, so invoke
                    // with a null receiver passes keyValue boxed, and its result becomes the map
                    // value.
                    Method longMethod = Long.class.getMethod((String) decryptedText[0], long.class);
                    longMethod.setAccessible(true);
                    secondResultObj = longMethod.invoke(null, funcArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break attempt;
                }
                Object instance = MapProvider.class.getField("INSTANCE").get(null);
                Object measurementsObj;
                try {
                    Method getMeasurement = MapProvider.class.getMethod("", null);
                    getMeasurement.setAccessible(true);
                    measurementsObj = getMeasurement.invoke(instance, null);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break attempt;
                }
                int key2 = Gravity.getAbsoluteGravity(0, 0) + 42281;
                Object[] funcArgs2 = new Object[1];
                a("", key2, funcArgs2);
                String anchor = (String) funcArgs2[0];
                try {
                    Object[] putArgs = new Object[2];
                    putArgs[1] = secondResultObj;
                    putArgs[0] = anchor;
                    int key3 = 33703 - Color.argb(0, 0, 0, 0);
                    Object[] localBuild = new Object[1];
                    a("", key3, localBuild);
                    // The Map method takes two Objects and is called on the fetched map with
                    // anchor first and the converted value second.
                    Method putter = Map.class.getMethod((String) localBuild[0], Object.class, Object.class);
                    putter.setAccessible(true);
                    putter.invoke(measurementsObj, putArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break attempt;
                }
                // component9 is stepped again, from vD14832N6715 + 13 mod 128, only after a
                // successful store.
                int next = vD14832N6715 + 13;
                component9 = next % 128;
                if (next % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable error) {
            throw rethrow$(error);
        }
    }

    /**
     * Builds a short string from the byte table, starting at the given offsets.
     */
    private static String $$c(short count, int start, int base) {
        // When the table is set, this builds count * 2 + 1 bytes. The first byte is 106 - base *
        // 3, and each later byte adds the table byte at the next index, starting from 4 - start *
        // 4.
        byte[] table = $$a;
        int last = count * 2;
        int index = 3 - start * 4;
        int value = 106 - base * 3;
        byte[] outputBuffer = new byte[last + 1];
        int outputIndex = -1;
        if (table == null) {
            value = index + last;
            outputIndex = -1;
        }
        while (true) {
            index++;
            outputIndex++;
            outputBuffer[outputIndex] = (byte) value;
            if (outputIndex == last) {
                // With hibyte 0, each byte becomes the char of its unsigned value, so byte -1
                // becomes char 255.
                return new String(outputBuffer, 0);
            }
            value = table[index] + value;
        }
    }

    static void init$0() {
        $$a = new byte[]{};
        $$b = 250;
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape undeclared. The RuntimeException
     * return type lets callers write throw rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
