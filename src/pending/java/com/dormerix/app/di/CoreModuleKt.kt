package com.dormerix.app.di

import android.net.TrafficStats
import android.os.Build
import app.di.modules.ModuleInitializer
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.dsl.module

val moduleFour = module(moduleDeclaration = ModuleInitializer(4))
val moduleFive = module(moduleDeclaration = ModuleInitializer(5))
val moduleSix = module(moduleDeclaration = ModuleInitializer(6))
val moduleSeven = module(moduleDeclaration = ModuleInitializer(7))
val moduleEight = module(moduleDeclaration = ModuleInitializer(8))
val moduleNine = module(moduleDeclaration = ModuleInitializer(9))

// Tags the socket traffic of the current thread with its id, then proceeds with the request.
fun tagTrafficAndProceed(chain: Interceptor.Chain): Response  {
    // On API 36 and above threadId() replaces the deprecated Thread.id. The long id is cut to an
    // Int for the tag.
    if (Build.VERSION.SDK_INT >= 36) {
        TrafficStats.setThreadStatsTag(Thread.currentThread().threadId().toInt())
    } else {
        @Suppress("DEPRECATION")
        TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())
    }
    return chain.proceed(chain.request())
}
