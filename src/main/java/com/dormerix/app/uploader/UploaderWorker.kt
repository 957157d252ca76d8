/*
 * Drains the upload queue held by UploaderRepository as a WorkManager job. Each due entry is
 * uploaded while the worker runs in the foreground, with a notification that names the entry's
 * type, and the next entry is fetched after every attempt. When the head entry is not yet due, the
 * worker enqueues a delayed copy of itself under the unique name that enqueueUploadWork also uses,
 * then returns success.
 */
package com.dormerix.app.uploader

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dormerix.app.R
import com.dormerix.app.database.model.PendingUploadEntity
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.UploaderRepository
import com.dormerix.app.util.parseUtcTimestamp
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import reporting.ErrorReporterHolder
import java.util.Date
import java.util.concurrent.TimeUnit

@KeepForKoin
class UploaderWorker(
    val appContext: Context,
    val parameters: WorkerParameters
) : CoroutineWorker(appContext, parameters), KoinComponent {

    val repository: UploaderRepository by inject()

    override suspend fun doWork(): Result {
        var pendingUpload = repository.nextPendingUpload() ?: return Result.success()

        while (true) {
            // A malformed uploadAt makes parseUtcTimestamp throw IllegalArgumentException, which
            // is not caught here and leaves doWork.
            val uploadAt = pendingUpload.uploadAt.parseUtcTimestamp()
            val now = Date()

            // The check is strictly after, so an entry due exactly now goes to the rescheduling
            // branch, where delayMs comes out at or below zero and an immediate run is queued.
            if (now.after(uploadAt)) {
                val foregroundInfo = getUploadForegroundInfo(pendingUpload)
                // The returned future is not awaited, so the upload starts without waiting for the
                // foreground promotion.
                setForegroundAsync(foregroundInfo)

                try {
                    repository.upload(pendingUpload)
                } catch (ex: Exception) {
                    ErrorReporterHolder.logException(ex)
                }

                pendingUpload = repository.nextPendingUpload() ?: return Result.success()
                continue
            }

            // Not due yet: reschedule this worker for the upload time.
            val delayMs = uploadAt.time - System.currentTimeMillis()
            // Example: uploadAt 12:00:05.000 checked at 12:00:00.000 gives delayMs 5000, so the
            // next run starts about five seconds later.
            if (delayMs > 0) {
                val work = OneTimeWorkRequestBuilder<UploaderWorker>()
                    .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
                    .build()

                // REPLACE cancels and supersedes any work under this name, including this running
                // worker, and the method returns straight after.
                WorkManager.getInstance(appContext.applicationContext).enqueueUniqueWork(
                    "com.dormerix.app.uploader.UploaderWorker",
                    ExistingWorkPolicy.REPLACE,
                    work
                )
            } else {
                appContext.enqueueUploadWork()
            }

            return Result.success()
        }
    }

    /**
     * With an entity the text names its type; without one it is generic. On API 26 and later the
     * channel with this id must already exist for the notification to show.
     */
    private fun createNotification(
        info: PendingUploadEntity? = null
    ): Notification {
        // The app's launcher screen; the application class is no screen to open.
        val intent = (appContext.packageManager.getLaunchIntentForPackage(appContext.packageName) ?: Intent()).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val pendingIntent =
            PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(appContext, "com.dormerix.app.notification_channel_id").apply {
            setSmallIcon(R.drawable.logo)
            setContentTitle(appContext.getText(R.string.app_name))
            info?.let {
                setContentText("Uploading file: ${it.type.name}")
            } ?: setContentText("Uploading files\u2026")
            setAutoCancel(true)
            setOngoing(true)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setContentIntent(pendingIntent)
        }
        return builder.build()
    }

    /**
     * Id 2 matches getForegroundInfo, so each call updates one notification instead of stacking
     * new ones. The data-sync type is passed only from API 29.
     */
    suspend fun getUploadForegroundInfo(info: PendingUploadEntity): ForegroundInfo {
        val notification = createNotification(info)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            ForegroundInfo(
                2,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        else
            ForegroundInfo(2, notification, 0)
    }

    /**
     * This is the generic variant with no entity, returned when WorkManager itself asks for
     * foreground info.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = createNotification()

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            ForegroundInfo(
                2,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        else
            ForegroundInfo(2, notification, 0)
    }
}
