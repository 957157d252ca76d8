/*
 * Opens a coroutine scope on the mutex and always throws NullPointerException.
 */
package com.dormerix.app.ui.main

import kotlinx.coroutines.coroutineScope

private suspend fun <R> InternalMutatorMutex.mutate(): R = coroutineScope {
    throw NullPointerException()
}
