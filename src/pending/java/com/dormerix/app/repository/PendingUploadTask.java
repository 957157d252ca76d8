/*
 * Runnable that records a pending media upload for one story paragraph and then calls
 * StoryUtilsKt.assignNewUuid for the story. kind picks the media: 0 is video, 1 is image, any
 * other value is header. Each branch builds a Waiting PendingUploadEntity whose id comes from the
 * paragraph id plus a matching suffix, carrying the entity id, story id, paragraph id and URI
 * string, and inserts it through pendingUploadDao.
 */
package com.dormerix.app.repository;

import android.net.Uri;

import com.dormerix.app.database.DormerixDatabase;
import com.dormerix.app.database.model.PendingUploadEntity;
import com.dormerix.app.database.model.PendingUploadStatus;
import com.dormerix.app.database.model.PendingUploadType;
import com.dormerix.app.database.util.StoryUtilsKt;
import com.dormerix.app.model.EntityModel;
import com.dormerix.app.model.StoryParagraphModel;
import com.dormerix.app.ui.explore.ExploreHelpers;
import com.dormerix.app.util.DateExtKt;

import java.util.Date;

public final class PendingUploadTask implements Runnable {
    /**
     * Negative values and anything above 1 all fall to the header branch.
     */
    public final int kind;
    public final StoryParagraphModel model;
    public final EntityModel entityModel;
    public final Uri uri;
    public final String storyId;
    public final CreateStoryRepositoryImpl repository;

    public PendingUploadTask(StoryParagraphModel storyParagraphModel, EntityModel entityModel, Uri uri, String storyId, CreateStoryRepositoryImpl createStoryRepositoryImpl, int kind) {
        this.kind = kind;
        this.model = storyParagraphModel;
        this.entityModel = entityModel;
        this.uri = uri;
        this.storyId = storyId;
        this.repository = createStoryRepositoryImpl;
    }

    @Override 
    public final void run() {
        switch (this.kind) {
            case 0:
                // The two timestamp arguments each format their own new Date, so they can differ
                // if the clock ticks between calls. The remaining literals are the same for every
                // pending upload built here.
                PendingUploadEntity pendingUploadEntity = new PendingUploadEntity(ExploreHelpers.appendTwoStrings(new StringBuilder(), this.model.id, "-video"), PendingUploadStatus.Waiting, DateExtKt.formatUtcTimestamp(new Date()), null, PendingUploadType.ParagraphVideo, this.entityModel.getId(), this.storyId, null, null, this.model.id, this.uri.toString(), DateExtKt.formatUtcTimestamp(new Date()), 0, 0.0d, false, false, 61824, null);
                DormerixDatabase dormerixDatabase = this.repository.database;
                dormerixDatabase.pendingUploadDao().insert(pendingUploadEntity);
                // Runs only after insert returns; if insert throws, the story is left untouched.
                StoryUtilsKt.assignNewUuid(dormerixDatabase, this.storyId);
                return;
            case 1:
                // Same as the video branch except for the -image suffix and ParagraphImage type.
                PendingUploadEntity pendingUploadEntity2 = new PendingUploadEntity(ExploreHelpers.appendTwoStrings(new StringBuilder(), this.model.id, "-image"), PendingUploadStatus.Waiting, DateExtKt.formatUtcTimestamp(new Date()), null, PendingUploadType.ParagraphImage, this.entityModel.getId(), this.storyId, null, null, this.model.id, this.uri.toString(), DateExtKt.formatUtcTimestamp(new Date()), 0, 0.0d, false, false, 61824, null);
                DormerixDatabase dormerixDatabase2 = this.repository.database;
                dormerixDatabase2.pendingUploadDao().insert(pendingUploadEntity2);
                StoryUtilsKt.assignNewUuid(dormerixDatabase2, this.storyId);
                return;
            default:
                // Same again with the -header suffix and ParagraphHeader type.
                PendingUploadEntity pendingUploadEntity3 = new PendingUploadEntity(ExploreHelpers.appendTwoStrings(new StringBuilder(), this.model.id, "-header"), PendingUploadStatus.Waiting, DateExtKt.formatUtcTimestamp(new Date()), null, PendingUploadType.ParagraphHeader, this.entityModel.getId(), this.storyId, null, null, this.model.id, this.uri.toString(), DateExtKt.formatUtcTimestamp(new Date()), 0, 0.0d, false, false, 61824, null);
                DormerixDatabase dormerixDatabase3 = this.repository.database;
                dormerixDatabase3.pendingUploadDao().insert(pendingUploadEntity3);
                StoryUtilsKt.assignNewUuid(dormerixDatabase3, this.storyId);
                return;
        }
    }
}
