/*
 * Chooses the proxies to try for a connection address when it is built, and reports whether any
 * route is left. If the URL has no host, or the address's proxy selector returns null or an empty
 * list, the list is just Proxy.NO_PROXY; otherwise it is a copy of the selector's result.
 */
package app.support

import player.PlayerWrapper
import java.net.Proxy
import connection.ConnectionAddress
import util.DurationFactory

class RouteSelector constructor(
    address: ConnectionAddress,
    routeDatabase: PlayerWrapper,
    connectionUser: IdeaLambdaDispatcher,
    fastFallback: Boolean
) {
    val fastFallback: Boolean
    val connectionUser: IdeaLambdaDispatcher
    val routeDatabase: PlayerWrapper
    val postponedRoutes: ArrayList<Any>
    val address: ConnectionAddress

    var nextProxyIndex: Int = 0
    var proxies: List<Proxy> = emptyList()
    var selectedProxies: Any = proxies

    init {
        this.address = address
        this.routeDatabase = routeDatabase
        this.connectionUser = connectionUser
        this.fastFallback = fastFallback
        postponedRoutes = ArrayList()

        val url = address.url
        val uri = url.toUri()
        this.proxies = if (uri.host == null) {
            listOf(Proxy.NO_PROXY).toList()
        } else {
            val list = address.proxySelector.select(uri)
            if (list == null || list.isEmpty()) {
                listOf(Proxy.NO_PROXY).toList()
            } else {
                DurationFactory.copyProxies(list)
            }
        }
        nextProxyIndex = 0
    }

    /**
     * True while unread proxies or postponed routes remain, so two proxies with nextProxyIndex 2
     * and no postponed routes give false.
     */
    fun hasMoreRoutes(): Boolean {
        return nextProxyIndex < proxies.size || postponedRoutes.isNotEmpty()
    }
}
