/*
 * No-argument function whose two untyped fields are read according to kind, covering five
 * unrelated bodies: validating a vote, averaging a summed coordinate over an idea list, selecting
 * a tab, loading an inspected idea into an options sheet, and checking whether an idea's
 * localization differs. Whoever constructs it must pair kind with fields of the matching types,
 * because each case casts them and a mismatch throws ClassCastException.
 */
package com.dormerix.app.ui.idea;

import com.dormerix.app.extension.IdeaExtKt;
import com.dormerix.app.manager.ContentLocalization;
import com.dormerix.app.model.IdeaModel;
import com.dormerix.app.ui.dialog.OptionsBottomSheetState;
import com.dormerix.app.ui.idea.model.IdeaDetailTab;
import com.dormerix.app.ui.question.VoteViewModel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import s3.CoordinateValue;

public final class IdeaDerivedStateLambda implements Function0 {
    // Selects which lambda body runs
    public final int kind;
    public final Object first;
    public final Object second;

    public IdeaDerivedStateLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            { VoteViewModel voteViewModel = (VoteViewModel) this.first;
                ExploreIdeasListViewModel viewModel = (ExploreIdeasListViewModel) this.second;
                // The list view model is passed into the vote view model's validation, so the call
                // needs both to be set.
                voteViewModel.onValidateVoting(viewModel);
                return Unit.INSTANCE;
            }
            case 1:
            { List ideas = (List) this.first;
                State sumState = (MutableState) this.second;
                boolean isNotEmpty = !ideas.isEmpty();
                // An empty list yields 0 instead of dividing by a size of zero. Example: a sum of
                // 12.0 over 4 ideas gives 3.0.
                float average = isNotEmpty ? ((CoordinateValue) sumState.getValue()).value / ideas.size() : 0;
                return new CoordinateValue(average);
            }
            case 2:
            { Function1 onTabSelected = (Function1) this.first;
                IdeaDetailTab selectedTab = (IdeaDetailTab) this.second;
                onTabSelected.invoke(selectedTab);
                return Unit.INSTANCE;
            }
            case 3:
            { State inspectedState = (State) this.first;
                OptionsBottomSheetState state = (OptionsBottomSheetState) this.second;
                IdeaModel inspectedIdea = (IdeaModel) inspectedState.getValue();
                // When the inspected state holds null, the sheet content is left as it was.
                if (inspectedIdea != null) {
                    state.setContent(inspectedIdea);
                }
                return Unit.INSTANCE;
            }
            default:
            { IdeaModel idea = (IdeaModel) this.first;
                ContentLocalization question = (ContentLocalization) this.second;
                float indicatorSize = IdeaListKt.PageIndicatorSize;
                // The comparison result is returned boxed as Boolean.TRUE or Boolean.FALSE.
                boolean diff = IdeaExtKt.isLocalizationDifferent(idea, question);
                return diff ? Boolean.TRUE : Boolean.FALSE;
            }
        }
    }
}
