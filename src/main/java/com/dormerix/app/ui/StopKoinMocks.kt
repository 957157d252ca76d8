package com.dormerix.app.ui

import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.stopKoin

/**
 * Stops Koin and ignores failure when it was never started.
 */
suspend fun CoroutineScope.stopKoinMocks() {
    try {
        stopKoin()
    } catch (ignored: Exception) {
    }
}
