package app.di

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a request again when it fails to reach the server (an IOException such as a timeout),
 * up to [MAX_ATTEMPTS] times in all; any answer from the server, errors included, is returned as
 * it is.
 */
class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 1
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                // With MAX_ATTEMPTS at 3, the third IOException is rethrown. A canceled call is
                // never retried, so cancelling takes effect at once.
                if (attempt >= MAX_ATTEMPTS || chain.call().isCanceled()) throw e
                attempt++
            }
        }
    }

    companion object {
        private const val MAX_ATTEMPTS = 3
    }
}
