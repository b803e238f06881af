/*
 * Checked exception reporting that the native bridge library is missing or its .bss section cannot
 * be read. The class also holds static helpers that run methods resolved at runtime. decryptString
 * turns an encoded string and an int key into a string by calling two HiddenMethods entries per
 * character. putReflective combines two longs and passes the boxed result, with a key from
 * decryptString, to a method on a map from MapProvider. decodeKey builds the string argument given
 * to HiddenMethods.load. The static counters offset, nextIndex, sequence and transformMode are
 * rewritten on each call and shared by all callers.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

public final class NativeBridgeException extends Exception {
    /**
     * Set by initKeyTable from the static initializer before any other static field is assigned;
     * decodeKey reads it by index.
     */
    private static byte[] keyBytes = null;
    private static int keyLength = 0;
    private static int offset;
    private static int nextIndex;
    private static int sequence;
    private static int transformMode;
    private static long mask;

    static {
        initKeyTable();
        offset = 0;
        nextIndex = 1;
        sequence = 0;
        transformMode = 1;
        // Enters every decoded character through the XOR at the end of the first pass in
        // decryptString.
        mask = 7353215304118496039L;
    }

    public NativeBridgeException() {
        super("libnativebridge.so not found or .bss unreadable");
    }

    /**
     * The result goes into destination[0], not a return value, so callers pass a one-element array
     * and read it back.
     */
    private static void decryptString(String encoded, int triple, Object[] destination) {
        try {
            int i = 2 % 2;
            int i1 = offset + 29;
            nextIndex = i1 % 128;
            int i2 = i1 % 2;
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            // DecodeState carries the key and the running index into every invoked method, which
            // receives it in both of its Object arguments.
            DecodeState decodeState3 = new DecodeState();
            decodeState3.key = triple;
            int length = chars.length;
            long[] values = new long[length];
            decodeState3.index = 0;
            int i3 = offset + 13;
            nextIndex = i3 % 128;
            int i4 = i3 % 2;
            Throwable error;
            // First pass: method -492160285 maps each char code, with the state, to a long, then
            // method 209517127 is called with the state. This loop never increments index itself,
            // so it ends only when that second call moves decodeState3.index to chars.length or
            // beyond.
            while (true) {
                if (decodeState3.index >= chars.length) {
                    // Second pass: the low 16 bits of each stored value become a char, and the
                    // same state call moves the index forward.
                    char[] decoded = new char[length];
                    decodeState3.index = 0;
                    while (true) {
                        if (decodeState3.index >= chars.length) {
                            destination[0] = new String(decoded);
                            return;
                        }
                        int i5 = nextIndex + 29;
                        offset = i5 % 128;
                        if (i5 % 2 != 0) {
                            decoded[decodeState3.index] = (char) (int) values[decodeState3.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = decodeState3;
                                args[0] = decodeState3;
                                Object method = HiddenMethods.INSTANCE.cached(209517127);
                                if (method == null) {
                                    char c = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    int i6 = TextUtils.lastIndexOf("", '0', 0) + 2813;
                                    int i7 = 50 - MotionEvent.axisFromString("");
                                    byte b = (byte) 0;
                                    byte b1 = (byte) (b + 1);
                                    method = HiddenMethods.INSTANCE.load(c, i6, i7, 1487731193, false, decodeKey(b, b1, (byte) (b1 - 1)),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                error = th;
                                break;
                            }
                            ((Object) null).hashCode();
                            throw null;
                        }
                        decoded[decodeState3.index] = (char) (int) values[decodeState3.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = decodeState3;
                            args[0] = decodeState3;
                            Object method = HiddenMethods.INSTANCE.cached(209517127);
                            if (method == null) {
                                char c = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                int i6 = TextUtils.getOffsetBefore("", 0) + 2812;
                                int i7 = 51 - (KeyEvent.getMaxKeyCode() >> 16);
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                method = HiddenMethods.INSTANCE.load(c, i6, i7, 1487731193, false, decodeKey(b, b1, (byte) (b1 - 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            error = th;
                            break;
                        }
                    }
                    break;
                }
                int i5 = offset + 47;
                nextIndex = i5 % 128;
                int i6 = i5 % 2;
                int index = decodeState3.index;
                char c = chars[decodeState3.index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = decodeState3;
                    args[1] = decodeState3;
                    args[0] = (int) c;
                    // When the id is not yet cached, HiddenMethods.load resolves it from the
                    // computed arguments, the id, the decodeKey string and the parameter types in
                    // the Class array.
                    Object method = HiddenMethods.INSTANCE.cached(-492160285);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        char c1 = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 34266);
                        int i7 = (ViewConfiguration.getTouchSlop() >> 8) + 1937;
                        int i8 = 51 - TextUtils.lastIndexOf("", '0', 0, 0);
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        method = HiddenMethods.INSTANCE.load(c1, i7, i8, -1233503907, false, decodeKey(b, b1, (byte) b1),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    error = th;
                    break;
                }
                // Every value is XORed with mask ^ 0x281d626b789f2955L, and the char cast in the
                // second pass keeps only its low 16 bits.
                values[index] = longValue ^ (mask ^ 0x281d626b789f2955L);
                try {
                    Object[] args = new Object[2];
                    args[1] = decodeState3;
                    args[0] = decodeState3;
                    Object method = HiddenMethods.INSTANCE.cached(209517127);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        char c1 = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                        int i7 = (ViewConfiguration.getPressedStateDuration() >> 16) + 2812;
                        int i8 = KeyEvent.getDeadChar(0, 0) + 51;
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 1);
                        method = HiddenMethods.INSTANCE.load(c1, i7, i8, 1487731193, false, decodeKey(b, b1, (byte) (b1 - 1)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable th) {
                    error = th;
                }
                break;
            }
            // Method.invoke wraps a target's exception in InvocationTargetException, so its cause
            // is rethrown when present and the error itself otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows checked throwables without a throws clause, so callers can
            // receive them unchecked.
            throw sneakyThrow(undeclared);
        }
    }

    public static void putReflective(long reflectiveId, long responsePayload) {
        try {
            int i = 2 % 2;
            // With sequence at its initial 0, i1 is 117, which is odd, so the XOR branch runs and
            // transformMode becomes 117.
            int i1 = sequence + 117;
            transformMode = i1 % 128;
            long combined;
            if (i1 % 2 == 0) {
                // A long shift count is taken modulo 64, so << 123 shifts by 59 and moves payload
                // bits 0 to 4 into bits 59 to 63.
                combined = reflectiveId | responsePayload << 123;
                // The field's value is discarded; if the field is missing, NoSuchFieldException
                // leaves through the outer catch.
                FieldHolder.class.getField("setPivotYN16904").get(null);
            } else {
                // Shift binds tighter than XOR: reflectiveId 5 with payload 1 gives 5 ^
                // 0x100000000 = 4294967301, with the payload in the high 32 bits.
                combined = reflectiveId ^ responsePayload << 32;
                FieldHolder.class.getField("setPivotYN16904").get(null);
            }
            Throwable error;
            // A failing step breaks out of this block with its error, which is unwrapped below; a
            // run with no failure returns from inside the block.
            call: {
                Object boxed;
                try {
                    Object[] args = {combined};
                    int i2 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 23567;
                    Object[] nameHolder = new Object[1];
                    decryptString("", i2, nameHolder);
                    Method method = Long.class.getMethod((String) nameHolder[0], long.class);
                    method.setAccessible(true);
                    // The combined long is boxed through a static Long method that takes a long
                    // and is named by decryptString.
                    boxed = method.invoke(null, args);
                } catch (Throwable th) {
                    error = th;
                    break call;
                }
                // The map comes from the MapProvider singleton, through a reflected method with no
                // arguments.
                Object instance = MapProvider.class.getField("INSTANCE").get(null);
                Object map;
                try {
                    Method method = MapProvider.class.getMethod("", null);
                    method.setAccessible(true);
                    map = method.invoke(instance, null);
                } catch (Throwable th) {
                    error = th;
                    break call;
                }
                int i2 = 39887 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                Object[] keyHolder = new Object[1];
                decryptString("", i2, keyHolder);
                String key = (String) keyHolder[0];
                try {
                    Object[] args = new Object[2];
                    args[1] = boxed;
                    args[0] = key;
                    int i3 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 7451;
                    Object[] nameHolder = new Object[1];
                    decryptString("", i3, nameHolder);
                    // Resolved as a Map method taking two Objects and called with the decoded key
                    // first and the boxed value second.
                    Method method = Map.class.getMethod((String) nameHolder[0], Object.class, Object.class);
                    method.setAccessible(true);
                    method.invoke(map, args);
                } catch (Throwable th) {
                    error = th;
                    break call;
                }
                // With sequence at 0 this is 75, which is odd, so the method returns normally.
                int i3 = sequence + 75;
                transformMode = i3 % 128;
                if (i3 % 2 == 0) {
                    throw null;
                }
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Produces j*2+1 bytes. The first is 106 - s*3 cut to a byte, and each later byte adds
     * keyBytes[i2], with i2 starting at loadNativeDetector*2+4. Every call in this class passes j
     * = 0, so only the first byte is made and the table is not read. The String(byte[], int)
     * constructor uses 0 as the high byte of each char.
     */
    private static String decodeKey(short j, short s, short loadNativeDetector) {
        int i = j * 2;
        int i2 = loadNativeDetector * 2 + 4;
        byte[] table = keyBytes;
        int i3 = 106 - s * 3;
        byte[] out = new byte[i + 1];
        int i4;
        // After class initialization keyBytes is non-null, so the else branch runs and the start
        // value keeps 106 - s*3.
        if (table == null) {
            i3 = i + i2;
            i2++;
            i4 = 0;
        } else {
            i4 = 0;
        }
        while (true) {
            out[i4] = (byte) i3;
            if (i4 == i) {
                return new String(out, 0);
            }
            i4++;
            i3 += table[i2];
            i2++;
        }
    }

    /**
     * Runs from the static initializer; a later call would replace the table and reset keyLength.
     */
    static void initKeyTable() {
        keyBytes = new byte[]{};
        keyLength = 157;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
