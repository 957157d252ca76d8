package com.dormerix.app.repository

import android.net.Uri
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dormerix.app.database.model.PendingUploadStatus
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UploaderRepositoryTest : NetworkTest() {

    @Test
    fun avatarIsQueuedThenUploadedAndConfirmed() = runBlocking {
        // The queued work is not run here; the test does what the upload worker does.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().setExecutor {}.setTaskExecutor {}.build())
        val me = signIn()
        val picture = File(app.filesDir, "avatar.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        assertTrue(get<UserRepository>().uploadAvatar(Uri.fromFile(picture)).isSuccess)

        val uploader = get<UploaderRepository>()
        val pending = uploader.nextPendingUpload()!!
        assertEquals(me.id, pending.userId)
        assertEquals(PendingUploadStatus.Processing, uploader.upload(pending).getOrThrow().status)

        val avatar = server.state.users.getValue(me.id).avatar!!
        val stored = server.state.files.entries.single { it.key.startsWith("users/${me.id}/avatar/") }
        assertTrue(avatar.url.endsWith(stored.key))
        assertEquals(listOf<Byte>(1, 2, 3, 4), stored.value.bytes.toList())
        assertEquals(null, uploader.nextPendingUpload())
    }
}
