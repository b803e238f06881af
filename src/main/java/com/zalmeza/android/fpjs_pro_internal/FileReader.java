package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.raw_signal_providers.file_timestamps.FileTimestamps;

/**
 * Parses the text output of a file query into FileTimestamps; a parse failure comes back as an Err.
 */
public interface FileReader {
    Outcome<FileTimestamps, Throwable> readTimestamps(String output);
}
