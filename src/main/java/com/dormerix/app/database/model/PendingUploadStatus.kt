/*
 * Six states a pending upload's status can hold, Waiting through Completed.
 */
package com.dormerix.app.database.model

import com.dormerix.app.di.KeepForKoin

@KeepForKoin
enum class PendingUploadStatus {
    Waiting,
    Preparing,
    Uploading,
    Failed,
    Processing,
    Completed
}
