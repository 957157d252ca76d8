/*
 * Bundles one of many composable calls, its two stored arguments and an int into a Function2 that
 * Compose can invoke again with a composer and a changed value. invoke switches on variant: cases
 * 0 to 25 each cast the stored arguments to the types their call needs and make that call, and any
 * other value falls to the AnimateFloatState call. Most branches pass the stored int, with bit 0
 * set, through updateChangedFlags as the callee's flags; a few pass it as an ordinary leading or
 * trailing argument instead. Only cases 1 and 22 return the callee's result, and every other
 * branch returns Unit. Two constructors fix variant at 7 or 14, and the other two take it from the
 * caller.
 */
package app.database.actions;

import com.dormerix.app.model.EntityModel;
import com.dormerix.app.model.ImageViewerItem;
import com.dormerix.app.model.NotifMessageModel;
import com.dormerix.app.model.QuestionModel;
import com.dormerix.app.model.QuestionProgressModel;
import com.dormerix.app.model.RecoveryLink;
import com.dormerix.app.model.StoryModel;
import com.dormerix.app.repository.model.QuestionDuration;
import com.dormerix.app.ui.core.DormerixScreenKt;
import com.dormerix.app.ui.createidea.CreateIdeaCongratulationsKt;
import com.dormerix.app.ui.createidea.CreateIdeaViewModel;
import com.dormerix.app.ui.createstory.CreateQuestionsScreenKt;
import com.dormerix.app.ui.createstory.CreateStoryScopeScreenKt;
import com.dormerix.app.ui.createstory.EditStoryStatusButtonKt;
import com.dormerix.app.ui.explore.ExploreFiltersKt;
import com.dormerix.app.ui.imageviewer.ImageViewerKt;
import com.dormerix.app.ui.main.EntitySwitchPopupKt;
import com.dormerix.app.ui.notifications.NotificationCellKt;
import com.dormerix.app.ui.profile.ProfileProgressKt;
import com.dormerix.app.ui.profile.RecoveryPoppupKt;
import com.dormerix.app.ui.question.QuestionCellKt;
import com.dormerix.app.ui.theme.DormerixScaffoldKt;

import app.ui.compose.ScreenHost;
import app.ui.compose.ScreenState;
import app.ui.compose.Text;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.koin.compose.KoinApplicationKt;
import org.koin.compose.scope.KoinScopeKt;
import org.koin.core.KoinApplication;
import org.koin.core.scope.Scope;

import app.runtime.ComposeUtils;
import app.ui.ScreenContent;
import app.support.ProvidedValue;
import app.di.modules.ItemInstaller;
import app.lazylist.LazyItemProvider;
import app.lambdas.ContentStyle;
import app.database.dispatch.LocalTime;
import app.database.dispatch.TextStyleHolder;
import app.composable.ComposableLambda;
import app.animation.AnimateFloatState;
import app.ui.components.CallbackRowKt;
import app.graphics.IconPainter;
import app.itemlayout.LayoutItemInstaller;
import app.lazylayout.ItemScopeHolder;
import app.ui.provide.ContentBox;
import app.ui.provide.TimeListProvider;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;

public final class QuestionScreenBinder implements Function2 {
   /**
    * Selects the branch in invoke. Values 0 to 25 each have their own case, and any other value,
    * negatives included, reaches the default.
    */
   public final int variant;
   /**
    * Usually the changed bitmask that the call is replayed with. In variants 7, 17, 20 and 21 it
    * is the callee's first argument, and in variant 14 it is the last.
    */
   public final int changedFlags;
   /**
    * Held as Object and cast only inside invoke, so a value of the wrong type for the chosen
    * variant throws ClassCastException at invoke time, not at construction.
    */
   public final Object firstArg;
   /**
    * Second stored argument, cast per case; variants 17, 20, 21, 25 and the default pass it on
    * uncast.
    */
   public final Object secondArg;

    /**
     * Always builds variant 7, the ExploreFilterItem call; the String and Function0 parameter
     * types match the casts in that case.
     */
    public QuestionScreenBinder(int changedFlags, String firstArg, Function0 secondArg, int mode) {
        this.variant = 7;
        this.changedFlags = changedFlags;
       this.firstArg = firstArg;
       this.secondArg = secondArg;
    }

    // Re-invokes the composable selected by variant with the stored arguments.
    @Override
    public final Object invoke(Object composer, Object changed) {
       // Each branch only unboxes or class-checks the changed argument, which throws
       // NullPointerException on null. Except in cases 1 and 22, the flags passed on come from
       // changedFlags, not from changed.
       switch (variant) {
          case 0:
             {
                Modifier firstArg = (Modifier) this.firstArg;
                Function1 secondArg = (Function1) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                // changedFlags | 1 sets bit 0, which Compose's changed-flag convention uses to
                // force the call, before updateChangedFlags; for example, a stored 4 becomes 5.
                CallbackRowKt.CallbackRow(firstArg, secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
             }
          case 1:
             {
                KoinApplication firstArg = (KoinApplication) this.firstArg;
                Function2 secondArg = (Function2) this.secondArg;
                Composer composer2 = (Composer) composer;
                int intValue = ((Integer) changed).intValue();
                // Both the stored int and the caller's changed int go to KoinApplicationKt.p, and
                // its return value is handed back as it is instead of Unit.
                return KoinApplicationKt.p(firstArg, secondArg, changedFlags, composer2, intValue);
             }
          case 2:
             {
                NavController firstArg = (NavController) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                // Like every branch that calls intValue, this only confirms the boxed value is
                // present; the number itself is dropped.
                DormerixScreenKt.DormerixScreen(firstArg, secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
             }
          case 3:
             {
                CreateIdeaViewModel firstArg = (CreateIdeaViewModel) this.firstArg;
                QuestionModel secondArg = (QuestionModel) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                // The stored QuestionModel goes in as the second argument of
                // CreateIdeaCongratulations, after the view model.
                CreateIdeaCongratulationsKt.CreateIdeaCongratulations(firstArg, secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
             }
          case 4:
             {
                QuestionDuration firstArg = (QuestionDuration) this.firstArg;
                Function1 secondArg = (Function1) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                // Same call shape as case 0: two arguments, then the composer, then the forced and
                // updated flags.
                CreateQuestionsScreenKt.QuestionDurationSelector(firstArg, secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
             }
          case 5:
             {
                Function0 firstArg = (Function0) this.firstArg;
                Function1 secondArg = (Function1) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                CreateStoryScopeScreenKt.StoryScopeContent(firstArg, secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
             }
          case 6:
             {
                StoryModel firstArg = (StoryModel) this.firstArg;
                Function1 secondArg = (Function1) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                EditStoryStatusButtonKt.EditStoryStatusButton(firstArg, secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
             }
          case 7:
             {
                String firstArg = (String) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                // Here changedFlags is the first argument of ExploreFilterItem, and the flags are
                // the constant 385 passed through updateChangedFlags, so they do not depend on the
                // stored int.
                int flags = RecomposeScopeImplKt.updateChangedFlags(385);
                ExploreFiltersKt.ExploreFilterItem(changedFlags, firstArg, secondArg, composer2, flags);
                return Unit.INSTANCE;
             }
          case 8:
             {
                ImageViewerItem firstArg = (ImageViewerItem) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                ImageViewerKt.ImageViewer(firstArg, secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
             }
          case 9:
             {
                EntityModel firstArg = (EntityModel) this.firstArg;
                Function1 secondArg = (Function1) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                // Item-style calls such as this one and cases 10 and 11 pair a model object with a
                // Function1 callback.
                EntitySwitchPopupKt.EntitySwitchItem(firstArg, secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
             }
          case 10:
             {
                NotifMessageModel firstArg = (NotifMessageModel) this.firstArg;
                Function1 secondArg = (Function1) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                NotificationCellKt.NotificationCell(firstArg, secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
             }
          case 11:
             {
                QuestionProgressModel firstArg = (QuestionProgressModel) this.firstArg;
                Function1 secondArg = (Function1) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                ProfileProgressKt.QuestionProgressRow(firstArg, secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
             }
          case 12:
             {
                RecoveryLink firstArg = (RecoveryLink) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                // Both a RecoveryLink and a Function0 must be stored for this variant, or the
                // casts above throw.
                RecoveryPoppupKt.RecoveryPoppup(firstArg, secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
             }
          case 13:
             {
                Modifier firstArg = (Modifier) this.firstArg;
                QuestionModel secondArg = (QuestionModel) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                QuestionCellKt.QuestionCell(firstArg, secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
             }
          case 14:
             {
                IconPainter firstArg = (IconPainter) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                // ScaffoldAction gets updateChangedFlags(1) as its flags and the stored int as a
                // separate trailing argument, matching the constructor that fixes variant 14.
                DormerixScaffoldKt.ScaffoldAction(firstArg, secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(1), this.changedFlags);
                return Unit.INSTANCE;
             }
          case 15:
             {
                ScreenState firstArg = (ScreenState) this.firstArg;
                ScreenContent secondArg = (ScreenContent) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                // ScreenHost.Screen receives the ScreenState and ScreenContent in the same order
                // they were stored.
                ScreenHost.Screen(firstArg, secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
             }
          case 16:
             {
                TextStyleHolder firstArg = (TextStyleHolder) this.firstArg;
                Function2 secondArg = (Function2) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                Text.Text(firstArg, secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
             }
          case 17:
             {
                LazyItemProvider firstArg = (LazyItemProvider) this.firstArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                // The stored int is the first argument of renderItem and secondArg goes in as a
                // plain Object. The flags are updateChangedFlags(1) whatever the stored int is.
                firstArg.renderItem(changedFlags, this.secondArg, composer2, flags);
                return Unit.INSTANCE;
             }
          case 18:
             {
                ProvidedValue firstArg = (ProvidedValue) this.firstArg;
                Function2 secondArg = (Function2) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                // Provide and ProvideAll in the next case differ only in taking a single
                // ProvidedValue or an array of them.
                ComposeUtils.Provide(firstArg, secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
             }
          case 19:
             {
                ProvidedValue[] firstArg = (ProvidedValue[]) this.firstArg;
                Function2 secondArg = (Function2) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                ComposeUtils.ProvideAll(firstArg, secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
             }
          case 20:
             {
                ItemInstaller firstArg = (ItemInstaller) this.firstArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                // Same shape as case 17: the stored int comes first, secondArg is uncast, and the
                // flags are fixed at updateChangedFlags(1).
                firstArg.Install(changedFlags, this.secondArg, composer2, flags);
                return Unit.INSTANCE;
             }
          case 21:
             {
                LayoutItemInstaller firstArg = (LayoutItemInstaller) this.firstArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                // Identical call shape to case 20, made on a LayoutItemInstaller instead.
                firstArg.Install(changedFlags, this.secondArg, composer2, flags);
                return Unit.INSTANCE;
             }
          case 22:
             {
                Scope firstArg = (Scope) this.firstArg;
                Function2 secondArg = (Function2) this.secondArg;
                Composer composer2 = (Composer) composer;
                int intValue = ((Integer) changed).intValue();
                // Like case 1, this passes both ints through and returns whatever KoinScopeKt.a
                // returns.
                return KoinScopeKt.a(firstArg, secondArg, changedFlags, composer2, intValue);
             }
          case 23:
             {
                LocalTime firstArg = (LocalTime) this.firstArg;
                List secondArg = (List) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                // The list is passed uncast to its element type, so its contents are checked only
                // where TimeListProvider uses them.
                TimeListProvider.Provide(firstArg, secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
             }
          case 24:
             {
                ContentStyle firstArg = (ContentStyle) this.firstArg;
                ComposableLambda secondArg = (ComposableLambda) this.secondArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                // The content lambda is cast to ComposableLambda, not a plain Function2, before
                // ContentBox.Content gets it.
                ContentBox.Content(firstArg, secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
             }
          case 25:
             {
                ComposableLambda firstArg = (ComposableLambda) this.firstArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                // Here bit 0 is ORed in after updateChangedFlags rather than before, so the flags
                // passed on have bit 0 set whatever updateChangedFlags returns.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags) | 1;
                firstArg.Invoke(this.secondArg, composer2, flags);
                return Unit.INSTANCE;
             }
          default:
             {
                // Any variant outside 0 to 25 lands here, so firstArg must then be an
                // AnimateFloatState or the cast throws.
                AnimateFloatState firstArg = (AnimateFloatState) this.firstArg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                firstArg.Animate(this.secondArg, composer2, flags);
                return Unit.INSTANCE;
             }
       }
    }

    /**
     * Fixes variant 14, whose case hands changedFlags to ScaffoldAction as its last argument
     * rather than as flags.
     */
    public QuestionScreenBinder(IconPainter firstArg, Function0 secondArg, int mode, int changedFlags) {
        this.variant = 14;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    /**
     * General form: the caller picks the variant and must store arguments whose runtime types
     * match that variant's casts in invoke.
     */
    public QuestionScreenBinder(Object firstArg, int changedFlags, int variant, Object secondArg) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Also takes the variant from the caller. firstArg is typed ItemScopeHolder here but is still
     * cast in invoke to whatever the chosen variant expects, so a variant expecting another type
     * throws there.
     */
    public QuestionScreenBinder(ItemScopeHolder firstArg, int changedFlags, Object secondArg, int mode, int variant) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
        this.secondArg = secondArg;
    }
 }
