/*
 * Replays one IdeaComments call with arguments captured earlier, so Compose can run it again when
 * it restarts that part of the UI. The constructor stores the comment list, the editor and editing
 * flags, the selected comment, the current user and five callbacks. invoke passes them back to
 * IdeaCommentsKt.IdeaComments along with the composer it receives.
 */
package com.dormerix.app.ui.comment;

import com.dormerix.app.model.CommentModel;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/* Composable lambda that renders the idea comments with the captured arguments. */
public final class HashCombiner implements Function2 {

    /* Captured arguments of the idea comments composable. */
    public final Object currentUser;
    public final boolean isEditable;
    public final boolean showEditor;
    public final List comments;
    public final CommentModel selectedComment;
    public final Function1 onEdit;
    public final Function0 onLoadMore;
    public final Function1 onBlock;
    public final Function1 onDelete;
    public final Function1 onReport;

    /**
     * Parameters are stored as given and arrive in the same order IdeaComments takes them, so
     * invoke can forward them unchanged. The trailing flags value is not kept.
     */
    public HashCombiner(List comments,boolean showEditor,boolean isEditable,CommentModel selectedComment,Object currentUser, Function1 onEdit, Function1 onBlock, Function1 onDelete, Function0 onLoadMore, Function1 onReport, int flags) {
        this.comments = comments;
        this.showEditor = showEditor;
        this.isEditable = isEditable;
        this.selectedComment = selectedComment;
        this.currentUser = currentUser;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onBlock = onBlock;
        this.onLoadMore = onLoadMore;
        this.onReport = onReport;
    }
    @Override
    public Object invoke(Object composer, Object changed){
        Composer composer2 = (Composer)composer;
        ((Number)changed).intValue();
        // The changed flags passed on are built from the fixed value 4096 | 1 = 4097 through
        // updateChangedFlags. The incoming changed argument is only read as an int and then
        // dropped.
        int i = RecomposeScopeImplKt.updateChangedFlags(4096 | 1);
        IdeaCommentsKt.IdeaComments(comments,showEditor,isEditable,selectedComment,currentUser,onEdit,onBlock,onDelete,onLoadMore,onReport,(Composer)composer2,i);
        // Function2 must return an object, so Unit is returned; the composable's effect is the UI
        // it emits, not a value.
        return Unit.INSTANCE;
    }
}
