package app.di

import com.dormerix.app.manager.DeviceManager
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.scope.Scope

/**
 * Adds the device id to every request of the app's client as the `uuid` query parameter, the
 * form by which the server recognises the device's session. The DeviceManager is looked up in
 * [scope] when a request is made, not when the client is built.
 */
class ScopeInterceptor(private val scope: Scope) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val deviceId = scope.get<DeviceManager>().getDeviceId()
        // setQueryParameter replaces any existing uuid value rather than adding a second one, so
        // the request always ends up with exactly one.
        val url = request.url.newBuilder().setQueryParameter("uuid", deviceId).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
