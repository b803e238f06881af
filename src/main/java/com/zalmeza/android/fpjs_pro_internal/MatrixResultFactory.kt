/*
 * Wraps the first matrix of a pair in an API response. When that matrix is empty, it reports an
 * unknown-kind failure with a null value instead.
 */
package com.zalmeza.android.fpjs_pro_internal

object MatrixResultFactory {

    private val counterA = SourceNames.MatrixValues.sourceName()

    @JvmStatic
    fun fromMatrix(matrixPair: FloatMatrixPair): ApiResponse<List<List<Float>>> {
        // A first matrix with zero rows counts as failure, and the second matrix is never read.
        return if (matrixPair.getFirstMatrix().isNotEmpty()) {
            ApiResponse.Success(
                resultName = counterA,
                value = matrixPair.getFirstMatrix()
            )
        } else {
            val errorKind = ErrorCode.ErrorKind.UnknownKind
            ApiResponse.Failure(
                resultName = counterA,
                value = null,
                errorKind = errorKind
            )
        }
    }
}
