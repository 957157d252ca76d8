/*
 * Room database type through which the app reaches its data access objects: each abstract accessor
 * returns one DAO, and Room supplies the bodies.
 */
package com.dormerix.app.database

import androidx.room.RoomDatabase
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ContentLocalization

@KeepForKoin
abstract class DormerixDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao

    abstract fun storyDao(): StoryDao

    abstract fun notifMessageDao(): NotifMessageDao

    abstract fun storyParagraphDao(): StoryParagraphDao

    abstract fun questionDao(): QuestionDao

    abstract fun ideaDao(): IdeaDao

    abstract fun voterDao(): VoterDao

    abstract fun commentDao(): CommentDao

    abstract fun chatMessageDao(): ChatMessageDao

    abstract fun privacyPolicyDao(): PrivacyPolicyDao

    abstract fun localFilesDao(): LocalFilesDao

    abstract fun pendingUploadDao(): PendingUploadDao

    abstract fun entityDao(): EntityDao

    abstract fun recommendDao(): RecommendDao

    /**
     * Has no initial value, so it must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentLocalization: ContentLocalization
}
