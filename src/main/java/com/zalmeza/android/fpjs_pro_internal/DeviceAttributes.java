/*
 * DeviceAttributes is a DeviceDataSource. Its name is the string that the EndpointUrlBuilder
 * passed to the constructor builds, its request method is RequestMethod.Idle, and its headers and
 * collected data are empty maps. Each accessor first steps the static counters stateA and stateC
 * modulo 128, and the parity of the new value decides whether the call returns or throws.
 * getRequestMethod and resolveIdle go through dispatch. dispatch feeds fixed constants and
 * MemoryProbe.readTotalMemory readings into an integer polynomial, and the result of that
 * polynomial picks branchIdleOutcome or branchOutcome.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class DeviceAttributes implements DeviceDataSource {

    /**
     * Shared by every instance and every accessor, so the call history across the whole process
     * decides which parity each call sees; each write keeps the value in 0..127.
     */
    private static int stateC;
    private static int stateA = 1;
    private final String label;
    private final RequestMethod.Idle idleMethod;
    private final Map<String, String> attributes = MapsKt.emptyMap();

    private static Object branchIdleOutcome(Object[] args) {
        DeviceAttributes device = (DeviceAttributes) args[0];
        int zero = 2 % 2;
        // Worked case with stateA 1: next is 64, so stateC becomes 64 and parity is 0. Then after
        // is 64 + 15 = 79, since (x & 0xf) + (x | 0xf) equals x + 15, and stateA becomes 79 and
        // idleMethod is returned.
        int next = stateA + 63;
        int index = next % 128;
        stateC = index;
        int parity = next % 2;
        RequestMethod.Idle result = device.idleMethod;
        if (parity != 0) {
            int trap = 35 / 0;
        }
        int after = (index & 0xf) + (index | 0xf);
        stateA = after % 128;
        if (after % 2 == 0) {
            int trap = 99 / 0;
        }
        return result;
    }

    private static Object branchOutcome(Object[] args) {
        DeviceAttributes device = (DeviceAttributes) args[0];
        int zero = 2 % 2;
        // Returns through dispatch when stateA + 73 is even; when it is odd, dispatch still runs
        // but the method ends by throwing NullPointerException.
        int next = stateA + 73;
        stateC = next % 128;
        if (next % 2 == 0) {
            Object[] componentPair = {device};
            int third = MemoryProbe.readTotalMemory();
            // Uses the same constant pair as resolveIdle, so the nested dispatch result is cast to
            // RequestMethod.Idle.
            return (RequestMethod) (RequestMethod.Idle) dispatch(MemoryProbe.readTotalMemory(), componentPair, -493809997, third,
                    MemoryProbe.readTotalMemory(), 493809998, MemoryProbe.readTotalMemory());
        }
        Object[] componentPair = {device};
        int third = MemoryProbe.readTotalMemory();
        RequestMethod result = (RequestMethod) (RequestMethod.Idle) dispatch(MemoryProbe.readTotalMemory(), componentPair, -493809997,
                third, MemoryProbe.readTotalMemory(), 493809998, MemoryProbe.readTotalMemory());
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * args[0] of componentPair must be a DeviceAttributes, because both branches cast it. The
     * selector is 1 or not 1, so exactly one branch runs per call, and every sum and product wraps
     * on int overflow as Java defines.
     */
    public static Object dispatch(int first, Object[] componentPair, int second, int third, int fourth, int fifth, int sixth) {
        int notFifth = ~fifth;
        int notThird = ~third;
        int lowMask = ~(notFifth | second) | ~(notFifth | notThird);
        int notSecond = ~second;
        int highMask = ~(third | (notSecond | fifth)) | lowMask;
        int crossMask = ~(notThird | notSecond);
        int index = second + fifth + first + -1228711472 * fourth + -141981132 * sixth;
        int square = index * index;
        int midProduct = second * -646461497 - 273503129 + fifth * -646460521 + highMask * 488 + lowMask * -976
                + crossMask * 488 + first * -646461009 + fourth * 1623110960 + sixth * -2035004020
                + square * 33882112;
        // The polynomial equals 1 → branchIdleOutcome; any other value → branchOutcome, which may
        // itself re-enter dispatch.
        if (-639131287 * second - 2072313856 + 1118068377 * fifth + highMask * -1268883816 + -1757199664 * lowMask
                + -1268883816 * crossMask + -1908015104 * first + -287309824 * fourth + -1573388288 * sixth
                + -2138374144 * square + midProduct * midProduct * -1051394048 != 1) {
            return branchOutcome(componentPair);
        }
        return branchIdleOutcome(componentPair);
    }

    /**
     * label is computed once here from config.buildUrl(), so later changes to config do not reach
     * getName.
     */
    public DeviceAttributes(EndpointUrlBuilder config) {
        this.label = config.buildUrl();
        this.idleMethod = RequestMethod.Idle.INSTANCE;
    }

    @Override
    public final String getName() {
        int zero = 2 % 2;
        int current = stateA;
        // ((x | k) << 1) - (x ^ k) equals x + k. With stateA 1, next is 50, which is even, so
        // there is no throw and stateC becomes 50. Then after is 50 + 61 = 111, so stateA becomes
        // 111.
        int next = ((current | 0x31) << 1) - (current ^ 0x31);
        int index = next % 128;
        stateC = index;
        if (next % 2 != 0) {
            throw null;
        }
        String value = label;
        int after = ((index | 0x3d) << 1) - (index ^ 0x3d);
        stateA = after % 128;
        int parity = after % 2;
        return value;
    }

    @Override
    public final RequestMethod getRequestMethod() {
        // The method passes itself as the only element and three fresh memory readings; the
        // constant pair here differs from resolveIdle's, so dispatch may take either branch.
        Object[] componentPair = {this};
        int third = MemoryProbe.readTotalMemory();
        return (RequestMethod) dispatch(MemoryProbe.readTotalMemory(), componentPair, -991792190, third,
                MemoryProbe.readTotalMemory(), 991792190, MemoryProbe.readTotalMemory());
    }

    private RequestMethod.Idle resolveIdle() {
        Object[] componentPair = {this};
        int third = MemoryProbe.readTotalMemory();
        return (RequestMethod.Idle) dispatch(MemoryProbe.readTotalMemory(), componentPair, -493809997, third,
                MemoryProbe.readTotalMemory(), 493809998, MemoryProbe.readTotalMemory());
    }

    @Override
    public final Map<String, String> getHeaders() {
        int zero = 2 % 2;
        int current = stateA;
        // Same identity as getName: next is stateA + 35, so stateA 1 gives 36, and after is 36 + 3
        // = 39.
        int next = ((current | 0x23) << 1) - (current ^ 0x23);
        int index = next % 128;
        stateC = index;
        int parity = next % 2;
        Map<String, String> value = this.attributes;
        int after = (index & 3) + (index | 3);
        stateA = after % 128;
        if (after % 2 == 0) {
            int trap = 0 / 0;
        }
        return value;
    }

    @Override
    public final Map<String, Object> getDataFor(CertificateHolder ctx) {
        int zero = 2 % 2;
        int current = stateC;
        // (x ^ k) + ((x & k) << 1) equals x + k, so next is stateC + 25, read from stateC rather
        // than stateA. With stateC 0, next is 25, which is odd, so the map is returned, and stateC
        // then becomes 25 + 23 = 48.
        int next = (current ^ 0x19) + ((current & 0x19) << 1);
        stateA = next % 128;
        if (next % 2 == 0) {
            MapsKt.emptyMap();
            ((Object) null).hashCode();
            throw null;
        }
        // The ctx argument is not read; the result is an empty map whatever it holds.
        Map<String, Object> map = MapsKt.emptyMap();
        int currentA = stateA;
        int after = (currentA ^ 0x17) + ((currentA & 0x17) << 1);
        stateC = after % 128;
        int parity = after % 2;
        return map;
    }
}
