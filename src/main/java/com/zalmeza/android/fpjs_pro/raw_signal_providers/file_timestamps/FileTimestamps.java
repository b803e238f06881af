/*
 * Immutable value holding three long timestamps for a file, with equality and hashing based on all
 * three.
 */
package com.zalmeza.android.fpjs_pro.raw_signal_providers.file_timestamps;

public final class FileTimestamps {
    private final long creationTime;
    private final long modifiedTime;
    private final long lastAccessTime;

    public FileTimestamps(long creationTime, long modifiedTime, long lastAccessTime) {
        this.creationTime = creationTime;
        this.modifiedTime = modifiedTime;
        this.lastAccessTime = lastAccessTime;
    }

    public final long getCreationTime() {
        return this.creationTime;
    }

    public final long getModifiedTime() {
        return this.modifiedTime;
    }

    public final long getLastAccessTime() {
        return this.lastAccessTime;
    }

    @Override
    public final String toString() {
        return "";
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FileTimestamps)) {
            return false;
        }
        FileTimestamps fileTimestamps = (FileTimestamps) object;
        // The fields are compared in the same set that hashCode uses, so equal objects always hash
        // alike.
        return this.creationTime == fileTimestamps.creationTime && this.modifiedTime == fileTimestamps.modifiedTime && this.lastAccessTime == fileTimestamps.lastAccessTime;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as ((creation*31)+modified)*31+lastAccess over their Long hashes; for
        // creation 1, modified 2 and lastAccess 3, that is (31+2)*31+3 = 1026.
        return Long.hashCode(this.lastAccessTime) + ((Long.hashCode(this.modifiedTime) + (Long.hashCode(this.creationTime) * 31)) * 31);
    }
}
