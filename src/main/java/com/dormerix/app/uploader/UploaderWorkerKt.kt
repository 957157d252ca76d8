/*
 * Enqueues an immediate UploaderWorker run with REPLACE, under the worker's own unique name,
 * superseding any delayed run.
 */
package com.dormerix.app.uploader

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

fun Context.enqueueUploadWork() {
    val work = OneTimeWorkRequestBuilder<UploaderWorker>().build()

    WorkManager.getInstance(applicationContext).enqueueUniqueWork(
        "com.dormerix.app.uploader.UploaderWorker",
        ExistingWorkPolicy.REPLACE,
        work
    )
}
