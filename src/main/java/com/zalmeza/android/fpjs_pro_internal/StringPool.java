/*
 * StringPool reads fifteen strings from Tokens singletons once, when the class is initialized, and
 * hands them out through accessors. All accessors except getRpToken step the static counters
 * setTopIndex and tempCounter modulo 128. In most of them, the parity of the stepped value decides
 * whether the string is returned or an exception is thrown. The decode methods other than
 * decodeSetTop, decodeFieldTokenB and decodeThirteenToken draw four values from
 * PageListParser.counter and pass them with a fixed constant pair to dispatchValue. dispatchValue
 * switches on a wrapped integer polynomial to pick one of seven string branches.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class StringPool {

    /**
     * setTopIndex and tempCounter are written by nearly every accessor, so a call's outcome
     * depends on every earlier call in the process; initCounter is written only by the static
     * block.
     */
    private static int seedCounter;
    private static int setTopIndex = 1;
    private static int tempCounter;
    private static int initCounter = 1;
    /**
     * These are read when the class initializes, so they must be ready before StringPool's first
     * use.
     */
    private static final String pivotToken = Tokens.CounterHolder31.INSTANCE.getValue();
    private static final String scrollToken = Tokens.StateToken38.INSTANCE.getValue();
    private static final String firstToken = Tokens.StateToken45.INSTANCE.getValue();
    private static final String fieldTokenA = Tokens.ScrollStateVariantB.INSTANCE.getValue();
    private static final String fieldTokenB = Tokens.ScrollStateVariantA.INSTANCE.getValue();
    private static final String setTopToken = Tokens.ScrollStateVariantC.INSTANCE.getValue();
    private static final String pathToken = Tokens.ScrollStateHolder39.INSTANCE.getValue();
    private static final String nameToken = Tokens.CounterHolder34.INSTANCE.getValue();
    private static final String thirteenToken = Tokens.ScrollStateHolder092.INSTANCE.getValue();
    private static final String sgToken = Tokens.StateHolderBz.INSTANCE.getValue();
    private static final String cwToken = Tokens.StateToken40.INSTANCE.getValue();
    private static final String kcToken = Tokens.ScrollStateHolder35.INSTANCE.getValue();
    private static final String rpToken = Tokens.Slot12.INSTANCE.getValue();
    private static final String yToken = Tokens.CounterHolder38.INSTANCE.getValue();
    private static final String tokenTen = Tokens.ScrollStateHolder13.INSTANCE.getValue();

    static {
        // seedCounter is still 0 here, so initCounter becomes 93.
        int next = seedCounter + 93;
        initCounter = next % 128;
        int parity = next % 2;
    }

    /**
     * Each nextValue call advances the shared PageListParser counter, so the four draws must keep
     * this order; the third draw goes to dispatchValue's last parameter and the fourth to its
     * tagDup slot.
     */
    public static final String decodeFirstToken() {
        Object[] componentPair = new Object[0];
        int first = PageListParser.counter.nextValue();
        int second = PageListParser.counter.nextValue();
        int third = PageListParser.counter.nextValue();
        int fourth = PageListParser.counter.nextValue();
        return (String) dispatchValue(first, second, 436099469, fourth, -436099466, componentPair, third);
    }

    /**
     * Same shape as decodeFirstToken with its own constant pair.
     */
    public static final String decodeSecondaryToken() {
        Object[] componentPair = new Object[0];
        int first = PageListParser.counter.nextValue();
        int second = PageListParser.counter.nextValue();
        int third = PageListParser.counter.nextValue();
        int fourth = PageListParser.counter.nextValue();
        return (String) dispatchValue(first, second, 229316671, fourth, -229316671, componentPair, third);
    }

    /**
     * Same shape as decodeFirstToken with its own constant pair.
     */
    public static final String decodeNameToken() {
        Object[] componentPair = new Object[0];
        int first = PageListParser.counter.nextValue();
        int second = PageListParser.counter.nextValue();
        int third = PageListParser.counter.nextValue();
        int fourth = PageListParser.counter.nextValue();
        return (String) dispatchValue(first, second, 543121442, fourth, -543121441, componentPair, third);
    }

    /**
     * Same shape as decodeFirstToken with its own constant pair.
     */
    public static final String decodeKcToken() {
        Object[] componentPair = new Object[0];
        int first = PageListParser.counter.nextValue();
        int second = PageListParser.counter.nextValue();
        int third = PageListParser.counter.nextValue();
        int fourth = PageListParser.counter.nextValue();
        return (String) dispatchValue(first, second, 1496616823, fourth, -1496616821, componentPair, third);
    }

    /**
     * Same shape as decodeFirstToken with its own constant pair.
     */
    public static final String decodeRpToken() {
        Object[] componentPair = new Object[0];
        int first = PageListParser.counter.nextValue();
        int second = PageListParser.counter.nextValue();
        int third = PageListParser.counter.nextValue();
        int fourth = PageListParser.counter.nextValue();
        return (String) dispatchValue(first, second, 1454439809, fourth, -1454439803, componentPair, third);
    }

    /**
     * Same shape as decodeFirstToken with its own constant pair.
     */
    public static final String decodeFieldTokenA() {
        Object[] componentPair = new Object[0];
        int first = PageListParser.counter.nextValue();
        int second = PageListParser.counter.nextValue();
        int third = PageListParser.counter.nextValue();
        int fourth = PageListParser.counter.nextValue();
        return (String) dispatchValue(first, second, 1654373441, fourth, -1654373437, componentPair, third);
    }

    /**
     * Never throws. With setTopIndex 1, tempCounter becomes 114, and then setTopIndex becomes 114
     * + 11 = 125.
     */
    public static final String decodeSetTop() {
        int zero = 2 % 2;
        int next = setTopIndex + 113;
        int index = tempCounter = next % 128;
        int parity = next % 2;
        String value = setTopToken;
        int after = index + 11;
        setTopIndex = after % 128;
        int afterParity = after % 2;
        return value;
    }

    /**
     * Throws exactly when setTopIndex is even, because 99 is odd. With setTopIndex 1, next is 100,
     * so tempCounter becomes 100 and scrollToken is returned.
     */
    public static final String getScrollToken() {
        int zero = 2 % 2;
        int next = setTopIndex + 99;
        tempCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return scrollToken;
    }

    /**
     * (x & k) + (x | k) equals x + k, and both steps start from the same tempCounter, offset by
     * 109 and then by 71. Both offsets are odd, so the two checks agree: an even tempCounter
     * returns sgToken, and an odd one throws at the first check.
     */
    private static Object branchSgToken(Object[] args) {
        int zero = 2 % 2;
        int current = tempCounter;
        int next = (current & 0x6d) + (current | 0x6d);
        setTopIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        String value = sgToken;
        int after = (current & 0x47) + (current | 0x47);
        setTopIndex = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Returns cwToken only when tempCounter is even. For example, 0 gives next 125, then 125 + 51
     * = 176, so tempCounter becomes 48 and after is even, so no exception. An odd tempCounter
     * throws at the first check.
     */
    private static Object branchCwToken(Object[] args) {
        int zero = 2 % 2;
        int next = tempCounter + 125;
        int index = next % 128;
        setTopIndex = index;
        if (next % 2 == 0) {
            throw null;
        }
        String value = cwToken;
        int after = ((index | 0x33) << 1) - (index ^ 0x33);
        tempCounter = after % 128;
        if (after % 2 != 0) {
            int trap = 6 / 0;
        }
        return value;
    }

    /**
     * (x ^ 0x45) + ((x & 0x45) << 1) equals tempCounter + 69, so an odd tempCounter throws and an
     * even one returns tokenTen.
     */
    private static Object branchTen(Object[] args) {
        int zero = 2 % 2;
        int current = tempCounter;
        int next = (current ^ 0x45) + ((current & 0x45) << 1);
        setTopIndex = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return tokenTen;
    }

    /**
     * An odd tempCounter throws; otherwise setTopIndex is rewritten from the original tempCounter
     * plus 77, replacing the value just stored.
     */
    private static Object branchFieldTokenA(Object[] args) {
        int zero = 2 % 2;
        int current = tempCounter;
        int next = current + 59;
        setTopIndex = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String value = fieldTokenA;
        current += 77;
        setTopIndex = current % 128;
        int parity = current % 2;
        return value;
    }

    /**
     * next is tempCounter + 3, so only an even tempCounter reaches the return.
     */
    private static Object branchFirstToken(Object[] args) {
        int zero = 2 % 2;
        int current = tempCounter;
        int next = (current & 3) + (current | 3);
        setTopIndex = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return firstToken;
    }

    /**
     * This branch reads setTopIndex instead of tempCounter, and returns only when setTopIndex is
     * odd. With 1, tempCounter becomes 90, and 90 + 99 = 189 is odd, so setTopIndex becomes 61.
     */
    private static Object branchPivot(Object[] args) {
        int zero = 2 % 2;
        int next = setTopIndex + 89;
        int index = next % 128;
        tempCounter = index;
        if (next % 2 != 0) {
            throw null;
        }
        String value = pivotToken;
        index += 99;
        setTopIndex = index % 128;
        if (index % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * next is tempCounter + 37. An even tempCounter makes index odd, and index + 103 is then even,
     * so yToken is returned; an odd tempCounter throws at the first check.
     */
    public static final String getYToken() {
        int zero = 2 % 2;
        int current = tempCounter;
        int next = ((current | 0x25) << 1) - (current ^ 0x25);
        int index = next % 128;
        setTopIndex = index;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String value = yToken;
        index += 103;
        tempCounter = index % 128;
        if (index % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * An odd tempCounter throws, because 57 is odd.
     */
    public static final String decodeFieldTokenB() {
        int zero = 2 % 2;
        int next = tempCounter + 57;
        setTopIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return fieldTokenB;
    }

    /**
     * Both writes start from the original tempCounter, so setTopIndex ends as tempCounter + 45
     * modulo 128 and the + 29 value is overwritten.
     */
    public static final String getKcToken() {
        int zero = 2 % 2;
        int current = tempCounter;
        int next = (current ^ 0x1d) + ((current & 0x1d) << 1);
        setTopIndex = next % 128;
        int parity = next % 2;
        String value = kcToken;
        int after = ((current | 0x2d) << 1) - (current ^ 0x2d);
        setTopIndex = after % 128;
        if (after % 2 == 0) {
            int trap = 62 / 0;
        }
        return value;
    }

    /**
     * Draws two values from the shared PageListParser counter and mixes them with fixed masks. The
     * string is returned only when the left sum is not greater than the right side, and neither
     * setTopIndex nor tempCounter is touched.
     */
    public static final String getRpToken() {
        int zero = 2 % 2;
        int first = PageListParser.counter.nextValue();
        int notFirst = ~first;
        int lowMask = ~(0xa5d69919 ^ notFirst | 0xa5d69919 & notFirst);
        int notFirstAgain = ~first;
        int leftTerm = 70312905 + (lowMask & 0x40214622 | 0x40214622 ^ lowMask
                | ~(0x9a0ab8d4 ^ notFirstAgain | 0x9a0ab8d4 & notFirstAgain)) * -1136;
        int rightTerm = -(-((~(notFirst | 0x7ffd67ef)
                | (~(0xa5d69919 & first | 0xa5d69919 ^ first) | ~(0x9a0ab8d4 | first)))
                * -568));
        int orTerm = ~(0x5a2966e6 & notFirstAgain | notFirstAgain ^ 0x5a2966e6)
                | ~(0x65f5472b & notFirstAgain | notFirstAgain ^ 0x65f5472b);
        int norTerm = ~(first & 0xbfdeb9dd | 0xbfdeb9dd ^ first);
        int second = PageListParser.counter.nextValue();
        int notSecond = ~second;
        int secondMask = ~(0xb0645ad3 | notSecond);
        if ((leftTerm & rightTerm) + (rightTerm | leftTerm) + (norTerm & orTerm | orTerm ^ norTerm) * 568 > 684461349
                - ~-(-((secondMask & 0x4c832400 | 0x4c832400 ^ secondMask) * 184))
                + (second & 0xa0240880 | second ^ 0xa0240880) * -184
                + ~(0xa33c89ac & notSecond | 0xa33c89ac ^ notSecond) * 184) {
            throw null;
        }
        return rpToken;
    }

    /**
     * Reads setTopIndex and adds 87, so an even setTopIndex returns thirteenToken and an odd one
     * throws.
     */
    public static final String decodeThirteenToken() {
        int zero = 2 % 2;
        int current = setTopIndex;
        int next = (current & 0x57) + (current | 0x57);
        tempCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return thirteenToken;
    }

    /**
     * Returns pathToken, not a separate title string. An even tempCounter passes both checks,
     * because 21 and 109 are both odd; an odd one throws at the first check.
     */
    public static final String getTitleToken() {
        int zero = 2 % 2;
        int current = tempCounter;
        int next = current + 21;
        setTopIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        String value = pathToken;
        current += 109;
        setTopIndex = current % 128;
        if (current % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * The selector mask2 is the value of the polynomial. Cases 1 through 6 pick the six branch
     * methods, and any other value falls to default, which never throws and returns nameToken. In
     * default, tempCounter is first set from setTopIndex + 3 and then overwritten with setTopIndex
     * + 83.
     */
    public static Object dispatchValue(int tag, int second, int third, int tagDup, int fifth, Object[] args, int sixth) {
        int norFifthTag = ~(fifth | tag);
        int mask = ~(third | fifth) | norFifthTag;
        int notThird = ~third;
        int notFifth = ~fifth;
        int notTag = ~tag;
        int crossMask = ~(notThird | tag) | ~(notThird | notFifth) | ~(notFifth | tag) | ~(notTag | third | fifth);
        int mixMask = ~(notTag | notFifth) | third | norFifthTag;
        // Sums and products here wrap on int overflow as Java defines, and mask2 is computed from
        // that wrapped value.
        int index = third + fifth + second + 1962400304 * sixth + 1167700406 * tagDup;
        int square = index * index;
        int midProduct = third * -1629562239 - 1134582380 + fifth * -1629562239 + mask * -910 + crossMask * 910
                + mixMask * 910 + second * -1629561329 + sixth * -1621399344 + tagDup * -873382486
                + square * 1407582208;

        int mask2 = third * -1019457937 - 559939584 + -1019457937 * fifth + 2001489518 * mask
                + crossMask * -2001489518 + -2001489518 * mixMask + 1274019840 * second + -1660944384 * sixth
                + -325058560 * tagDup + 867827712 * square + midProduct * midProduct * -1895432192;

        switch (mask2) {
            default: {
                int zero = 2 % 2;
                int current = StringPool.setTopIndex;
                int next = ((current | 3) << 1) - (current ^ 3);
                tempCounter = next % 128;
                int parity = next % 2;
                String value = nameToken;
                int after = current + 83;
                tempCounter = after % 128;
                int afterParity = after % 2;
                return value;
            }
            case 1:
                return branchSgToken(args);
            case 2:
                return branchTen(args);
            case 3:
                return branchFieldTokenA(args);
            case 4:
                return branchFirstToken(args);
            case 5:
                return branchPivot(args);
            case 6:
                return branchCwToken(args);
        }
    }

    /**
     * Same shape as decodeFirstToken with its own constant pair; the string returned depends on
     * which case the constant pair and the draws reach.
     */
    public static final String decodeScrollToken() {
        Object[] componentPair = new Object[0];
        int first = PageListParser.counter.nextValue();
        int second = PageListParser.counter.nextValue();
        int third = PageListParser.counter.nextValue();
        int fourth = PageListParser.counter.nextValue();
        return (String) dispatchValue(first, second, 558503979, fourth, -558503974, componentPair, third);
    }
}
