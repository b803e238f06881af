/*
 * Runs an external process for one file name and turns its text output into FileTimestamps.
 * collectTimestamps passes the command key from HiddenKeys.ScrollStateHolder and the file name to
 * ProcessRunner. The String value of a SuccessOutcome goes to the injected FileReader, while an
 * Err outcome is returned unchanged. The static stateIndex and lastIndex counters are advanced on
 * each call.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.raw_signal_providers.file_timestamps.FileTimestamps;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class FileTimestampCollector {
    private static int stateIndex;
    private static int lastIndex;

    static {
        stateIndex = 1;
    }

    /**
     * This is the injected parser; its readTimestamps result, success or failure, becomes the
     * collector's result unchanged.
     */
    private final FileReader fileReader;

    public FileTimestampCollector(FileReader fileReader2) {
        this.fileReader = fileReader2;
    }

    public final Outcome<FileTimestamps, Throwable> collectTimestamps(String fileName) {
        int i = 2 % 2;
        int last = lastIndex;
        int i1 = (last & 0xb) + (last | 0xb);
        stateIndex = i1 % 128;
        Outcome processResult;
        success: {
            // lastIndex starts at 0 and only changes by + 126 mod 128 on the error path, so it
            // stays even. That makes (lastIndex + 11) odd, so the else branch runs.
            if (i1 % 2 == 0) {
                String[] args = new String[2];
                args[0] = HiddenKeys.ScrollStateHolder.INSTANCE.getKey();
                args[0] = fileName;
                processResult = ProcessRunner.INSTANCE.runProcess(CollectionsKt.listOf(args));
                if (!(processResult instanceof SuccessOutcome)) {
                    break success;
                }
            } else {
                processResult = ProcessRunner.INSTANCE.runProcess(CollectionsKt.listOf(new String[]{HiddenKeys.ScrollStateHolder.INSTANCE.getKey(), fileName}));
                if (!(processResult instanceof SuccessOutcome)) {
                    break success;
                }
            }
            String rawResult = (String) ((SuccessOutcome) processResult).getValue();
            Outcome<FileTimestamps, Throwable> timestamps = this.fileReader.readTimestamps(rawResult);
            int last2 = lastIndex;
            int i2 = ((last2 | 57) << 1) - (last2 ^ 57);
            stateIndex = i2 % 128;
            int i3 = i2 % 2;
            return timestamps;
        }
        // Any outcome that is neither a SuccessOutcome nor an Err ends in
        // NoWhenBranchMatchedException.
        if (!(processResult instanceof Err)) {
            throw new NoWhenBranchMatchedException();
        }
        int state = stateIndex;
        int i2 = (state ^ 41) + ((state & 41) << 1);
        lastIndex = i2 % 128;
        int i3 = i2 % 2;
        int i4 = (state ^ 115) + ((state & 115) << 1);
        lastIndex = i4 % 128;
        int i5 = i4 % 2;
        return processResult;
    }
}
