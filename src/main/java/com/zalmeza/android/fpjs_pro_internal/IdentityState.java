/*
 * Holds a nullable session id and two nullable flags, each read through a getter that also
 * rewrites the shared static counters callCount and callState. A static getPid serves a cached
 * process id.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class IdentityState {
    private final Boolean active;
    private final Boolean ready;
    private final Integer sessionId;

    public IdentityState(Integer sessionId, Boolean active, Boolean ready) {
        this.sessionId = sessionId;
        this.active = active;
        this.ready = ready;
    }

    public final Integer getSessionId() {
        int i = 2 % 2;
        int i2 = callCount + 123;
        int i3 = i2 % 128;
        callState = i3;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        Integer num = this.sessionId;
        // (a & b) + (a | b) equals a + b, so with i3 at 124 from the initial callCount 1 this is
        // 135 and callCount becomes 135 % 128 = 7.
        int i5 = (i3 & 11) + (i3 | 11);
        callCount = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 51 / 0;
        }
        return num;
    }

    public final Boolean getActive() {
        int i = 2 % 2;
        int count = callCount;
        int i2 = count + 119;
        callState = i2 % 128;
        int i3 = i2 % 2;
        Boolean bool = this.active;
        int i4 = count + 97;
        callState = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return bool;
    }

    public final Boolean getReady() {
        int i = 2 % 2;
        int count = callCount;
        // (a ^ b) + ((a & b) << 1) equals a + b, so this is count + 73; with count 1 it is 74.
        int i2 = (count ^ 73) + ((count & 73) << 1);
        int i3 = i2 % 128;
        callState = i3;
        if (i2 % 2 != 0) {
            throw null;
        }
        Boolean bool = this.ready;
        i3 += 61;
        callCount = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return bool;
    }

    public static int pidCallCount;
    private static int callCount = 1;
    private static int callState;
    public static int pid;

    // Refreshes the cached process id once every 6152047 calls.
    public static int getPid() {
        // The first call sees count 0 and reads myPid; the next 6152046 calls return the cached
        // pid.
        int count = pidCallCount;
        int i = count % 6152047;
        pidCallCount = count + 1;
        if (i != 0) {
            return pid;
        }
        return pid = android.os.Process.myPid();
    }
}
