/*
 * Runs one of three actions on its stored value, picked by kind, and returns a result whose type
 * depends on the branch: Unit, a Uri or null, or an Integer.
 */
package com.dormerix.app.ui.createstory;

import android.net.Uri;

import com.dormerix.app.ui.createstory.model.EditStoryPage;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.navigation.NavController;

/**
 * Function0 where value is a NavController, a VideoParagraph or a List, depending on kind.
 */
public final class EditPageAction implements Function0 {
    // Selects which of the merged lambdas runs.
    public final int kind;
    public final Object value;

    public EditPageAction(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.value;
        switch (this.kind) {
            // Kind 0 returns Unit whether or not popBackStack found an entry to pop.
            case 0:
                ((NavController) obj).popBackStack();
                return Unit.INSTANCE;
            case 1:
                EditStoryPage.VideoParagraph page = (EditStoryPage.VideoParagraph) obj;
                // Any exception, including one thrown by getParagraph(), is caught here, so a
                // missing video and a failure both come back as null.
                try {
                    String video = page.getParagraph().getVideo();
                    if (video != null) {
                        return Uri.parse(video);
                    }
                } catch (Exception unused) {
                }
                return null;
            default:
                return Integer.valueOf(((List) obj).size());
        }
    }
}
