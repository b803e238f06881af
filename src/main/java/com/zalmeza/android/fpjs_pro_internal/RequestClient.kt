package com.zalmeza.android.fpjs_pro_internal

import android.os.Process

internal interface RequestClient {
    /**
     * Performs the request described by [deviceDataSource]
     * @param deviceDataSource provides the URL, the method, the headers and the body of the request
     * @param connectTimeoutMs timeout for the connecting part of the HTTP(S) request
     * @param readTimeoutMs timeout for the reading part of the HTTP(S) request
     * @param onStarted is called before the request is sent
     * @param onFinished is called after the request has completed or failed
     * @return [ResponseResult] with the response body and HTTP code, or the exception when the response cannot be retrieved
     */
    fun request(
        deviceDataSource: DeviceDataSource,
        connectTimeoutMs: Int?,
        readTimeoutMs: Int?,
        onStarted: () -> Unit,
        onFinished: () -> Unit
    ): ResponseResult

    /**
     * Caches the UID from [Process.myUid], refreshing it once every [singlePrimeBelow7million] calls.
     */
    object UidCache {
        /**
         * This sets how many calls share one cached UID.
         */
        private const val singlePrimeBelow7million = 6789937

        private var counter = 0

        private var cachedUid = 0

        fun getUid(): Int {
            // The first call finds counter at 0 and reads the UID. The next read happens when
            // counter reaches 6789937, so the cached value is reused for every call in between.
            if (counter++ % singlePrimeBelow7million == 0) {
                cachedUid = Process.myUid()
            }
            return cachedUid
        }
    }
}
