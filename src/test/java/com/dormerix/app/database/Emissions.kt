package com.dormerix.app.database

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * Collects a DAO flow in the background so a test can take its emissions one by one.
 */
class Emissions<T>(flow: Flow<T>) {
    /**
     * The buffer is unlimited, so the collector never suspends; emissions wait here until next()
     * takes them.
     */
    private val channel = Channel<T>(Channel.UNLIMITED)
    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        scope.launch { flow.collect { channel.send(it) } }
    }

    /**
     * Fails with a timeout after 5 seconds if nothing arrives, instead of hanging the test.
     */
    fun next(): T = runBlocking { withTimeout(5_000) { channel.receive() } }

    fun stop() = scope.cancel()
}

fun <T> collectInto(flow: Flow<T>) = Emissions(flow)
