/*
 * Supplies executors for background work: one lazily built shared pool that every
 * getSharedExecutor caller reuses, plus factories that return a new executor on each call.
 */
package com.appsflyer.internal

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.TimeUnit

// Shared executor, created on first use.
private val lazySharedExecutor = lazy { createThreadPoolExecutor() }

fun createThreadPoolExecutor(): ExecutorService = CustomThreadPoolExecutor(1, 4, 30L, TimeUnit.SECONDS, SynchronousQueue()).also {
    // Lets the core thread time out too, so an idle pool can shrink to no threads.
    it.allowCoreThreadTimeOut(true)
}

/**
 * Only the first call builds the pool; later calls get the same instance.
 */
fun getSharedExecutor(): ExecutorService = lazySharedExecutor.value

fun createSingleThreadScheduledExecutor(): ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

fun createScheduledExecutor(): ScheduledExecutorService = Executors.newScheduledThreadPool(1)
