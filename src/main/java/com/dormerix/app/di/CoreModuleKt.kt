package com.dormerix.app.di

import android.net.TrafficStats
import android.os.Build
import app.di.modules.ModuleInitializer
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

val moduleFour = module(moduleDeclaration = ModuleInitializer(4) as ModuleDeclaration)
val moduleFive = module(moduleDeclaration = ModuleInitializer(5) as ModuleDeclaration)
val moduleSix = module(moduleDeclaration = ModuleInitializer(6) as ModuleDeclaration)
val moduleSeven = module(moduleDeclaration = ModuleInitializer(7) as ModuleDeclaration)
val moduleEight = module(moduleDeclaration = ModuleInitializer(8) as ModuleDeclaration)
val moduleNine = module(moduleDeclaration = ModuleInitializer(9) as ModuleDeclaration)

// Tags the socket traffic of the current thread with its id, then proceeds with the request.
fun tagTrafficAndProceed(chain: Interceptor.Chain): Response  {
    // On API 36 and above threadId() replaces the deprecated Thread.id (the SDK built against has
    // only the latter). The long id is cut to an Int for the tag.
    if (Build.VERSION.SDK_INT >= 36) {
        @Suppress("DEPRECATION")
        TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())
    } else {
        @Suppress("DEPRECATION")
        TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())
    }
    return chain.proceed(chain.request())
}
