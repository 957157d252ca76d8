/*
 * Runnable that applies a retrofit Response to the local database for one story: it calls
 * deleteParagraphsNotIn for the story id with an empty array, then saves the response body through
 * StoryUtilsKt.saveStoryDto. Both kind branches run the same steps.
 */
package com.dormerix.app.repository;

import com.dormerix.app.database.DormerixDatabase;
import com.dormerix.app.database.util.StoryUtilsKt;
import com.dormerix.app.repository.service.dto.StoryDto;

import retrofit2.Response;

public final class StoryParagraphSaveTask implements Runnable {
    public final int kind;
    public final CreateStoryRepositoryImpl repository;
    public final String storyId;
    public final Response response;

    public StoryParagraphSaveTask(CreateStoryRepositoryImpl createStoryRepositoryImpl, String storyId, Response response, int kind) {
        this.kind = kind;
        this.repository = createStoryRepositoryImpl;
        this.storyId = storyId;
        this.response = response;
    }

    @Override 
    public final void run() {
        switch (this.kind) {
            case 0:
                DormerixDatabase dormerixDatabase = this.repository.database;
                // The delete runs first, so rows written by saveStoryDto in this run are never
                // removed by it.
                dormerixDatabase.storyParagraphDao().deleteParagraphsNotIn(this.storyId, new String[0]);
                StoryDto storyDto = (StoryDto) this.response.body();
                // A null body, which retrofit gives for unsuccessful responses, still leaves the
                // delete in effect and saves nothing.
                if (storyDto != null) {
                    StoryUtilsKt.saveStoryDto(dormerixDatabase, storyDto);
                }
                return;
            default:
                DormerixDatabase dormerixDatabase2 = this.repository.database;
                dormerixDatabase2.storyParagraphDao().deleteParagraphsNotIn(this.storyId, new String[0]);
                StoryDto storyDto2 = (StoryDto) this.response.body();
                if (storyDto2 != null) {
                    StoryUtilsKt.saveStoryDto(dormerixDatabase2, storyDto2);
                }
                return;
        }
    }
}
