/*
 * Stores the arguments for one of five composables in shared untyped fields and replays the call
 * when invoked with a Composer and an Integer. Each constructor fixes caseIndex and which types
 * sit in first, second and third. invoke casts them back for that case, so a mismatched pairing
 * fails with ClassCastException. Case 0 calls PhotoPicker, 1 ExploreDecorView, 2 IdeaDetailScreen,
 * 3 StatsDataItem and any other index StoryStatsDialog. Each call returns Unit.
 */
package com.dormerix.app.ui.createidea;

import com.dormerix.app.model.IdeaModel;
import com.dormerix.app.model.PhotoModel;
import com.dormerix.app.model.UserModel;
import com.dormerix.app.repository.model.ExploreFilter;
import com.dormerix.app.ui.explore.ExploreScreenKt;
import com.dormerix.app.ui.idea.IdeaDetailScreenKt;
import com.dormerix.app.ui.idea.model.IdeaDetailTab;
import com.dormerix.app.ui.stats.QuestionStatsDialogKt;
import com.dormerix.app.ui.stats.QuestionStatsGraph;
import com.dormerix.app.ui.stats.StoryStatsDialogKt;
import com.dormerix.app.ui.stats.StoryStatsGraph;

import java.util.List;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.navigation.NavController;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Composable content lambda; caseIndex selects which screen function is invoked.
    public final class ScreenContentLambda implements Function2 {
    /**
     * first, second and third hold different types in each case. flag is the one boolean that
     * every callee receives.
     */
    public final int caseIndex;
    public final Object first; public final Object second; public final Object third; public final boolean flag;

    /**
     * Builds case 0 for PhotoPicker from a list, the selected photo and a one-argument callback.
     * The changed argument is not stored.
     */
    public ScreenContentLambda(boolean f, List first, PhotoModel second, Function1 third, int changed) {
        super();
        caseIndex = 0;
        this.flag = f; this.first = first; this.second = second; this.third = third;
    }

    /**
     * Unlike the others, this constructor takes caseIndex from the caller. With 3, invoke casts
     * first to QuestionStatsGraph, and with any value other than 0 to 3 it casts first to
     * StoryStatsGraph, so the Enum passed must be of that type. The index argument is not stored.
     */
    public ScreenContentLambda(Enum first, String second, boolean flag, Function1 third, int index, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.first = first; this.second = second; this.flag = flag; this.third = third;
    }

    /**
     * Builds case 2 for IdeaDetailScreen from the id string, the tab and the NavController.
     */
    public ScreenContentLambda(String first, boolean flag, IdeaDetailTab second, NavController third, int changed) {
        super();
        caseIndex = 2;
        this.first = first; this.flag = flag; this.second = second; this.third = third;
    }

    /**
     * Builds case 1 for ExploreDecorView. This constructor sets 1 while the one above sets 2, so
     * the order of constructors does not follow the case order.
     */
    public ScreenContentLambda(IdeaModel first, UserModel second, ExploreFilter third, boolean flag, int changed) {
        super();
        caseIndex = 1;
        this.first = first; this.second = second; this.third = third; this.flag = flag;
    }

    /**
     * The first argument is the composer and the second an Integer that is only null-checked; the
     * changed value comes from updateChangedFlags with a fixed constant per case, not from the incoming
     * argument.
     */
    @Override
    public Object invoke(Object o, Object obj2) {
        switch (caseIndex) {
            case 0: {
                List list = (List)first;
                PhotoModel photo = (PhotoModel)second;
                Function1 function1 = (Function1)third;
                Composer composer = (Composer)o;
                ((Integer)obj2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                // PhotoPicker receives flag as its first argument, while the other callees take it
                // in second, third or fourth place.
                CreateIdeaPosterKt.PhotoPicker(flag, list, photo, function1, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                IdeaModel idea = (IdeaModel)first;
                UserModel user = (UserModel)second;
                ExploreFilter filter = (ExploreFilter)third;
                Composer composer = (Composer)o;
                ((Integer)obj2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ExploreScreenKt.ExploreDecorView(idea, user, filter, flag, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                String id = (String)first;
                IdeaDetailTab tab = (IdeaDetailTab)second;
                NavController navigator = (NavController)third;
                Composer composer = (Composer)o;
                ((Integer)obj2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                // flag sits between the id and the tab, matching the order of the case 2
                // constructor.
                IdeaDetailScreenKt.IdeaDetailScreen(id, flag, tab, navigator, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                QuestionStatsGraph graph = (QuestionStatsGraph)first;
                String mine = (String)second;
                Function1 onClick = (Function1)third;
                Composer composer = (Composer)o;
                ((Integer)obj2).getClass();
                // The stats cases pass 55 to updateChangedFlags where the other cases pass 1, so the two groups
                // differ in what they hand the callee.
                int changed = RecomposeScopeImplKt.updateChangedFlags(55);
                QuestionStatsDialogKt.StatsDataItem(graph, mine, flag, onClick, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                StoryStatsGraph graph = (StoryStatsGraph)first;
                String mine = (String)second;
                Function1 onClick = (Function1)third;
                Composer composer = (Composer)o;
                ((Integer)obj2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(55);
                // Reached for any caseIndex other than 0 to 3, including negative values.
                StoryStatsDialogKt.StoryStatsDialog(graph, mine, flag, onClick, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
