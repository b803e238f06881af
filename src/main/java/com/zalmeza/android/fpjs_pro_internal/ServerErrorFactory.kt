package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.ProxyIntegrationSecretEnvironmentMismatch

/**
 * Builds the public error for an error code reported by the server.
 */
internal class ServerErrorFactory {
    /**
     * Returns null for a code without a dedicated error class. The description, or the code when
     * there is none, goes through [transform] to give the message.
     */
    fun create(code: String, description: String?, requestId: String, transform: (String) -> String): Error? {
        return when {
            code.equals(PROXY_SECRET_ENVIRONMENT_MISMATCH, ignoreCase = true) ->
                ProxyIntegrationSecretEnvironmentMismatch(requestId, transform(description ?: code))

            else -> null
        }
    }

    private companion object {
        const val PROXY_SECRET_ENVIRONMENT_MISMATCH = "ProxyIntegrationSecretEnvironmentMismatch"
    }
}
