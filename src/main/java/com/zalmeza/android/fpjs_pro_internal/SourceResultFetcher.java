/*
 * Runs one shell command through ProcessRunner and parses its text output with the PageListParser
 * into a list of KeyValue pairs. A failed run's Err is returned unchanged, so callers see one
 * Outcome type for both run and parse failures. Static counters are advanced along every path.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class SourceResultFetcher {
    private static int stateIndex = 1;
    private static int seed;
    private final PageListParser parser;

    public SourceResultFetcher(PageListParser pageListParser) {
        this.parser = pageListParser;
    }

    public final Outcome<List<KeyValue>, Throwable> fetch() {
        int K = 2 % 2;
        int i10 = stateIndex + 25;
        seed = i10 % 128;
        if (i10 % 2 != 0) {
            boolean isSuccess = ProcessRunner.INSTANCE.runProcess(CollectionsKt.listOf(ShellCommands.Slot23.INSTANCE.getCommand())) instanceof SuccessOutcome;
            ((Object) null).hashCode();
            throw null;
        }
        // listOf wraps the single command so it forms the whole argument list.
        Outcome result = ProcessRunner.INSTANCE.runProcess(CollectionsKt.listOf(ShellCommands.Slot23.INSTANCE.getCommand()));
        // Only a successful run reaches the parser, and a parse failure comes back as its Outcome
        // rather than being thrown.
        if (result instanceof SuccessOutcome) {
            // The cast requires the success value to be a String; any other type throws
            // ClassCastException.
            String output = (String) ((SuccessOutcome) result).getValue();
            Outcome<List<KeyValue>, Throwable> parsed = this.parser.parse(output);
            int i11 = seed;
            int i12 = (i11 ^ 19) + ((i11 & 19) << 1);
            stateIndex = i12 % 128;
            int K2 = i12 % 2;
            return parsed;
        }
        // Only SuccessOutcome and Err are expected here, and any other subtype throws.
        if (!(result instanceof Err)) {
            throw new NoWhenBranchMatchedException();
        }
        int i13 = seed;
        int i14 = (i13 ^ 85) + ((i13 & 85) << 1);
        int i15 = i14 % 128;
        stateIndex = i15;
        int K3 = i14 % 2;
        // Chained updates: from seed 0 this gives stateIndex 85 and then seed 85 + 25 = 110.
        int i16 = (i15 ^ 25) + ((i15 & 25) << 1);
        seed = i16 % 128;
        int K4 = i16 % 2;
        // The raw Err is returned as the typed Outcome without a check of its error type.
        return result;
    }
}
