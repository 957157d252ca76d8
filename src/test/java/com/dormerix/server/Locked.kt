package com.dormerix.server

/** Reads or changes the server's state under its lock, as its handlers do (a test runs beside the server's threads). */
fun <T> StubServer.locked(block: ServerState.() -> T): T = synchronized(state) { state.block() }
