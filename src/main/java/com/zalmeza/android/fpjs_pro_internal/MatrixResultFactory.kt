package com.zalmeza.android.fpjs_pro_internal

object MatrixResultFactory {

    private val counterA = ScrollStates.MatrixValues.sourceName()

    @JvmStatic
    fun fromMatrix(matrixPair: FloatMatrixPair): ApiResponse<List<List<Float>>> {
        // Only an empty outer list counts as failure. A matrix whose rows are all empty still
        // succeeds.
        return if (matrixPair.getFirstMatrix().isNotEmpty()) {
            ApiResponse.Success(
                name = counterA,
                value = matrixPair.getFirstMatrix()
            )
        } else {
            val errorKind = FailureReason.Kind.ErrorKind
            ApiResponse.Failure(
                name = counterA,
                value = null,
                kind = errorKind
            )
        }
    }
}
