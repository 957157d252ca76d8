/*
 * Runnable that saves an IdeaDto through IdeaRepositoryImpl, with kind choosing the path: 0
 * delegates to saveLoadedIdea, any other value calls IdeaUtilsKt.saveIdea directly on the
 * repository's database.
 */
package com.dormerix.app.repository;

import com.dormerix.app.database.util.IdeaUtilsKt;
import com.dormerix.app.repository.service.dto.IdeaDto;

public final class IdeaSaveTask implements Runnable {
    public final int kind;
    public final IdeaRepositoryImpl repository;
    public final IdeaDto dto;

    public IdeaSaveTask(IdeaRepositoryImpl ideaRepositoryImpl, IdeaDto ideaDto, int kind) {
        this.kind = kind;
        this.repository = ideaRepositoryImpl;
        this.dto = ideaDto;
    }

    @Override 
    public final void run() {
        switch (this.kind) {
            case 0:
                IdeaRepositoryImpl.saveLoadedIdea(this.repository, this.dto);
                return;
            default:
                // Only the dto varies; the other arguments are the same on every call.
                IdeaUtilsKt.saveIdea(this.repository.database, this.dto, null, null, null, 14);
                return;
        }
    }
}
