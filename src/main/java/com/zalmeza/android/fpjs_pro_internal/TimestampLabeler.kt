/*
 * Wraps an optional timestamp in a labelled API response. A null timestamp becomes a failure with
 * FailedKind, and any other value becomes a success carrying its decimal text.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object TimestampLabeler {
    private val label = LabelTags.SlotNineteen.getLabel()

    fun formatTimestamp(timestamp: Long?): ApiResponse<String> {
        return when {
            timestamp == null -> ApiResponse.Failure(label, null, ErrorCode.ErrorKind.FailedKind)
            else -> ApiResponse.Success(label, timestamp.toString())
        }
    }
}
