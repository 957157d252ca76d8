/*
 * Builds an UploaderWorker for Koin by resolving a Context and WorkerParameters from the given
 * scope, unqualified and without parameters. The holder argument is not used.
 */
package com.dormerix.app.di

import android.content.Context
import androidx.work.WorkerParameters
import com.dormerix.app.uploader.UploaderWorker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// --- UploaderWorker via Koin ---

class UploaderWorkerFactory : Function2<Scope, ParametersHolder, UploaderWorker> {
    override fun invoke(scope: Scope, holder: ParametersHolder): UploaderWorker {
        return UploaderWorker(
            scope.get(clazz = Context::class, qualifier = null, parameters = null),
            scope.get(clazz = WorkerParameters::class, qualifier = null, parameters = null)
        )
    }
}
