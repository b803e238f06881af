/*
 * Wraps the pair's second matrix in a labelled success response and ignores the first matrix.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object FloatMatrixResponseMapper {

    private val label = Label.Twelve.label()

    @JvmStatic
    fun invoke(p1: FloatMatrixPair): ApiResponse<List<List<Float>>> {
        // Only an empty outer list fails; a list of empty rows still succeeds.
        return if (p1.secondMatrix.isNotEmpty()) {
            ApiResponse.Success(label, p1.secondMatrix)
        } else {
            ApiResponse.Failure(label, null, ErrorCode.ErrorKind.UnknownKind)
        }
    }
}
