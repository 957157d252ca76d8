/*
 * Stand-in for the Dormerix app's own server, which no registry serves: a small in-memory HTTP
 * server on loopback (JDK com.sun.net.httpserver, Gson) that answers the endpoints the app's
 * Retrofit services call (com.dormerix.app.repository.service), computing each answer from the
 * request and its stored state. It seeds one community with stories, questions, ideas, a chat and
 * notifications, draws its own pictures, takes the app's multipart uploads at the upload forms'
 * action and serves the stored files back.
 *
 * Start it alone:   java -cp <classes + kotlin-stdlib + gson> com.dormerix.server.StubServerKt [port]
 * In-process:       val server = StubServer.start(); ...; server.stop()
 */
package com.dormerix.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Starts the server on the port given on the command line, 8765 (the app's setting) by default. */
fun main(args: Array<String>) {
    val server = StubServer.start(args.firstOrNull()?.toInt() ?: 8765)
    println("Dormerix stub server listening on ${server.baseUrl} (community passcode ${server.state.entities.values.first().passcode})")
}

class StubServer private constructor(private val http: HttpServer, private val executor: ExecutorService, val state: ServerState) {
    val port: Int get() = http.address.port
    val baseUrl: String get() = state.baseUrl

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    /** The pushes the server sent to a device (each holds a pauth_code for push validation). */
    fun pushesTo(deviceId: String): List<Map<String, String>> = synchronized(state) { state.pushes.filter { it.deviceId == deviceId }.map { it.data } }

    companion object {
        /** Binds 127.0.0.1 on [port] (0 = a free port), seeds the data set and starts answering. */
        fun start(port: Int = 0): StubServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val state = ServerState("http://127.0.0.1:${http.address.port}/")
            seed(state)
            val router = Router(state).apply {
                authRoutes()
                storyRoutes()
                ideaRoutes()
                userRoutes()
                mediaRoutes()
            }
            val executor = Executors.newFixedThreadPool(4) { Thread(it, "dormerix-stub-server").apply { isDaemon = true } }
            http.executor = executor
            http.createContext("/") { router.handle(it) }
            http.start()
            return StubServer(http, executor, state)
        }
    }
}

/** An error answer; handlers throw it and the router turns it into a JSON body with [status]. */
class Fail(val status: Int, message: String, val headers: Map<String, String> = emptyMap()) : Exception(message)

fun <T> T?.orFail(status: Int, message: String): T = this ?: throw Fail(status, message)

class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray)

/** One request, with its path parameters, query, form fields and uploaded files. */
class Call(
    val state: ServerState,
    val method: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val form: Map<String, String>,
    val files: List<Part>,
    private val exchange: HttpExchange,
) {
    var session: Session? = null

    /** The signed-in user and the community they are in (routes that need a session only). */
    val user: User get() = state.users.getValue(session!!.userId)
    val entity: Entity get() = state.entities.getValue(user.currentEntityId!!)

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun param(name: String) = params.getValue(name)

    fun int(name: String, default: Int) = query[name]?.toIntOrNull() ?: default

    /** A query or form value, whichever the request carries. */
    fun value(name: String) = query[name] ?: form[name]
}

class Reply(val status: Int, val body: ByteArray, val type: String, val headers: Map<String, String> = emptyMap())

val serverGson: Gson = GsonBuilder().disableHtmlEscaping().create()

fun json(body: Any?, status: Int = 200, headers: Map<String, String> = emptyMap()) =
    Reply(status, serverGson.toJson(body).toByteArray(), "application/json; charset=utf-8", headers)

fun noContent() = Reply(204, ByteArray(0), "text/plain")

class Router(val state: ServerState) {
    private class Route(val method: String, val regex: Regex, val names: List<String>, val access: Access, val handler: Call.() -> Reply)

    /** Who may call a route: anyone, a signed-in session, or a session still waiting for push validation. */
    enum class Access { Public, Session, Pending }

    private val routes = mutableListOf<Route>()
    private val hits = hashMapOf<String, ArrayDeque<Long>>()

    /** Adds a route; `{name}` matches one path segment, `{name...}` the rest of the path. */
    fun on(method: String, pattern: String, access: Access = Access.Session, handler: Call.() -> Reply) {
        val names = Regex("\\{(\\w+)(\\.\\.\\.)?}").findAll(pattern).map { it.groupValues[1] }.toList()
        val regex = pattern.split(Regex("(?=\\{)|(?<=})")).joinToString("") {
            when {
                it.endsWith("...}") -> "(.+)"
                it.startsWith("{") -> "([^/]+?)"
                else -> Regex.escape(it)
            }
        }
        routes += Route(method, Regex(regex), names, access, handler)
    }

    fun handle(exchange: HttpExchange) {
        val reply = try {
            synchronized(state) { dispatch(exchange) }
        } catch (fail: Fail) {
            json(mapOf("error" to fail.message, "status" to fail.status), fail.status, fail.headers)
        } catch (e: Exception) {
            json(mapOf("error" to e.toString(), "status" to 500), 500)
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        if (reply.status == 204) {
            exchange.sendResponseHeaders(204, -1)
        } else {
            exchange.sendResponseHeaders(reply.status, reply.body.size.toLong())
            exchange.responseBody.use { it.write(reply.body) }
        }
        exchange.close()
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.rawPath
        val method = exchange.requestMethod
        val query = decodeForm(exchange.requestURI.rawQuery)
        val body = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val files = mutableListOf<Part>()
        val form = when {
            type.startsWith("application/x-www-form-urlencoded") -> decodeForm(String(body))
            type.startsWith("multipart/form-data") -> {
                val parts = multipart(body, type.substringAfter("boundary=").trim('"'))
                files += parts.filter { it.fileName != null }
                parts.filter { it.fileName == null }.associate { it.name to String(it.bytes) }
            }
            else -> emptyMap()
        }
        for (route in routes) {
            if (route.method != method) continue
            val match = route.regex.matchEntire(path) ?: continue
            val params = route.names.zip(match.groupValues.drop(1)).associate { (n, v) -> n to URLDecoder.decode(v, Charsets.UTF_8) }
            val call = Call(state, method, params, query, form, files, exchange)
            call.session = findSession(call)
            limit(call)
            if (route.access != Access.Public) {
                val session = call.session.orFail(401, "not signed in")
                if (!session.validated && route.access == Access.Session) throw Fail(449, "push validation required")
            }
            return route.handler(call)
        }
        throw Fail(404, "no route for $method $path")
    }

    /** A session from the session cookie, a bearer token, or the device's uuid (query or form). */
    private fun findSession(call: Call): Session? {
        val cookie = call.header("Cookie")?.split(";")?.map { it.trim() }
            ?.firstOrNull { it.startsWith("$SESSION_COOKIE=") }?.substringAfter("=")
        val bearer = call.header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.substring(7)
        return (cookie ?: bearer)?.let { state.sessions[it] } ?: call.value("uuid")?.let { state.deviceSessions[it] }
    }

    /** Counts a signed-in client's (or device's) requests of the last minute; past the limit the answer is 429. */
    private fun limit(call: Call) {
        val key = call.session?.token ?: call.value("uuid") ?: return
        val now = state.now()
        val times = hits.getOrPut(key) { ArrayDeque() }
        while (times.isNotEmpty() && times.first() <= now - 60_000) times.removeFirst()
        if (times.size >= state.requestsPerMinute) {
            val retry = ((times.first() + 60_000 - now) / 1000 + 1).toString()
            throw Fail(429, "rate limit: ${state.requestsPerMinute} requests per minute", mapOf("Retry-After" to retry))
        }
        times.addLast(now)
    }

    private fun decodeForm(raw: String?): Map<String, String> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore("="), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter("=", ""), Charsets.UTF_8)
        }

    private fun multipart(body: ByteArray, boundary: String): List<Part> {
        val parts = mutableListOf<Part>()
        val delimiter = "\r\n--$boundary".toByteArray()
        var start = indexOf(body, "--$boundary\r\n".toByteArray(), 0)
        while (start >= 0) {
            val headersStart = indexOf(body, "\r\n".toByteArray(), start) + 2
            val headersEnd = indexOf(body, "\r\n\r\n".toByteArray(), headersStart)
            val end = indexOf(body, delimiter, headersEnd + 4)
            if (headersEnd < 0 || end < 0) break
            val headers = String(body, headersStart, headersEnd - headersStart)
            val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", true) }.orEmpty()
            fun attribute(name: String) = Regex("$name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val partType = headers.lines().firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(":")?.trim()
            parts += Part(attribute("name").orEmpty(), attribute("filename"), partType, body.copyOfRange(headersEnd + 4, end))
            start = if (body.size > end + delimiter.size + 1 && body[end + delimiter.size] == '-'.code.toByte()) -1 else end + 2
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        if (from < 0) return -1
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    companion object {
        const val SESSION_COOKIE = "_dormerix_session"
    }
}
