/*
 * Wraps one of twenty-four composable calls as a two-argument function that takes a Composer and a
 * changed value. Later calls replay the target with the arguments captured at construction. Each
 * constructor stores up to three object arguments, an int changed mask and a kind code. invoke
 * switches on kind, casts the stored objects back to the types that branch expects, and calls the
 * target with the supplied composer. Most branches OR the low bit (value 1) into the stored mask
 * and pass it through updateChangedFlags. The second argument to invoke is never read, and kind 23
 * or any unlisted code falls to the scaffold branch.
 */
package app.lambdas;

import com.dormerix.app.manager.OpenItemHandler;
import com.dormerix.app.model.EntityModel;
import com.dormerix.app.model.LoginModel;
import com.dormerix.app.model.QuestionModel;
import com.dormerix.app.model.StoryModel;
import com.dormerix.app.model.UserModel;
import com.dormerix.app.repository.model.ExploreFilter;
import com.dormerix.app.ui.chat.ChatButtonKt;
import com.dormerix.app.ui.core.DormerixItemHandlerKt;
import com.dormerix.app.ui.core.DormerixScreenKt;
import com.dormerix.app.ui.core.DormerixViewModel;
import com.dormerix.app.ui.createidea.CreateIdeaCategoryKt;
import com.dormerix.app.ui.createidea.CreateIdeaTextKt;
import com.dormerix.app.ui.explore.ExploreFiltersKt;
import com.dormerix.app.ui.explore.FiltersBottomSheetState;
import com.dormerix.app.ui.main.MenuDrawerKt;
import com.dormerix.app.ui.shared.ContentBlockedBottomSheetKt;
import com.dormerix.app.ui.shared.ContentBlockedKt;
import com.dormerix.app.ui.shared.IdleObserverBoxKt;
import com.dormerix.app.ui.story.StoryCoverKt;

import app.ui.compose.SelectorStyle;
import app.ui.compose.SelectorViews;
import app.ui.compose.StoryActions;

import java.util.List;

import containers.ContainerState;
import containers.ContainerViews;
import items.ItemSource;
import items.ItemStateHolder;
import items.ItemViews;
import overlay.OverlayState;
import pages.StoryPageScreen;
import placement.OverlayPosition;
import popup.PopupSingletons;
import popup.PopupViews;
import runtime.ValueHolder;
import saveable.SaveableHolder;
import scaffolds.ScaffoldViews;
import textfield.StateRestorer;
import widgets.ConnectionUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableInvoker implements Function2 {
   /**
    * First captured argument; its type depends on kind, for example a Modifier for kinds 1, 3, 12
    * and 15 and a Function0 callback for kind 13.
    */
   public final Object left;
   /**
    * Second captured argument; for kind 15 it holds the Function1 callback rather than the style,
    * and kinds 12, 17, 18 and 21 pass it on uncast.
    */
   public final Object model;
   /**
    * Third captured argument; for kinds 0, 2, 16, 18, 20, 21 and 23 it is the ComposableLambda
    * content.
    */
   public final Object state;
   /**
    * Changed mask for the target; kinds 1, 11, 15 and 17 instead pass it as a separate int
    * argument beside a fixed flag value.
    */
   public final int receiver;
   /**
    * Selects the branch in invoke; the typed constructors fix it, and the two generic ones take it
    * from the caller.
    */
   public final int kind;

   /**
    * Kind 16: arguments for StoryPageScreen.content, in the order that branch casts them.
    */
   public ComposableInvoker(StoryActions actions, MutableState holder, ComposableLambda content, int receiver) {
      this.kind = 16;
      this.left = actions;
      this.model = holder;
      this.state = content;
      this.receiver = receiver;
   }

   /**
    * Kind 13: arguments for IdleObserverBox, in the order that branch casts them.
    */
   public ComposableInvoker(Function0 callback, Alignment alignment, Function3 spec, int receiver) {
      this.kind = 13;
      this.left = callback;
      this.model = alignment;
      this.state = spec;
      this.receiver = receiver;
   }

   /**
    * Kind 17: receiver goes to ItemViews.item as its own int argument between model and state, not
    * as a changed mask.
    */
   public ComposableInvoker(ItemSource source, Object model, int receiver, Object state, int changed) {
      this.kind = 17;
      this.left = source;
      this.model = model;
      this.receiver = receiver;
      this.state = state;
   }

   /**
    * Kind 20: the stored content lambda is itself called, with left and model as its two
    * arguments.
    */
   public ComposableInvoker(ComposableLambda content, Object left, Object model, int receiver) {
      this.kind = 20;
      this.state = content;
      this.left = left;
      this.model = model;
      this.receiver = receiver;
   }

   /**
    * Kind 15: the callback goes into model and the style into state, matching the casts in that
    * branch.
    */
   public ComposableInvoker(Modifier modifier, int receiver, Function1 callback, SelectorStyle style, int changed) {
      this.kind = 15;
      this.left = modifier;
      this.receiver = receiver;
      this.model = callback;
      this.state = style;
   }

   /**
    * Kind 23, which only the default scaffold branch handles.
    */
   public ComposableInvoker(Modifier modifier, ValueHolder holder, ComposableLambda content, int receiver) {
      this.kind = 23;
      ComposableLambda singleton = PopupSingletons.content;
      this.left = modifier;
      this.model = holder;
      this.state = content;
      this.receiver = receiver;
   }

   /**
    * Generic form; the caller must pass a kind whose branch accepts the runtime types of left,
    * model and state, or invoke throws ClassCastException.
    */
   public ComposableInvoker(Object left, Object model, Object state, int receiver, int kind) {
      this.kind = kind;
      this.left = left;
      this.model = model;
      this.state = state;
      this.receiver = receiver;
   }

   /**
    * Same as the generic form, but typed for a Function1 third argument; kind is again chosen by
    * the caller.
    */
   public ComposableInvoker(Object left, Object model, Function1 state, int changed, int receiver, int kind) {
      this.kind = kind;
      this.left = left;
      this.model = model;
      this.state = state;
      this.receiver = receiver;
   }

   /**
    * Copies the fields into locals and dispatches on kind; each branch returns Unit.INSTANCE after
    * the target call.
    */
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      int receiver = this.receiver;
      Object state = this.state;
      Object model = this.model;
      Object left = this.left;
      switch(kind) {
      case 0: {
         BottomSheetContentBinder binder = (BottomSheetContentBinder)left;
         Alignment alignment = (Alignment)model;
         ComposableLambda content = (ComposableLambda)state;
         Composer composer = (Composer)composerArg;
         // Example: a stored mask of 4 becomes updateChangedFlags(5), so the low bit is set on
         // every replay whatever receiver holds.
         ConnectionUtil.anchoredBox(binder, alignment, content, composer, RecomposeScopeImplKt.updateChangedFlags(receiver | 1));
         return Unit.INSTANCE;
      }
      case 1: {
         Modifier modifier = (Modifier)left;
         ContainerState containerState = (ContainerState)model;
         Function1 callback = (Function1)state;
         Composer composer = (Composer)composerArg;
         // The mask here is a fixed updateChangedFlags(1), and the stored receiver goes into the
         // following int parameter.
         ContainerViews.containerWithAction(modifier, containerState, callback, composer, RecomposeScopeImplKt.updateChangedFlags(1), this.receiver);
         return Unit.INSTANCE;
      }
      case 2: {
         ContainerState containerState = (ContainerState)left;
         Modifier modifier = (Modifier)model;
         ComposableLambda content = (ComposableLambda)state;
         Composer composer = (Composer)composerArg;
         ContainerViews.containerWithContent(containerState, modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(receiver | 1));
         return Unit.INSTANCE;
      }
      case 3: {
         Modifier modifier = (Modifier)left;
         UserModel user = (UserModel)model;
         Function1 callback = (Function1)state;
         Composer composer = (Composer)composerArg;
         ChatButtonKt.ChatButton(modifier, user, callback, composer, RecomposeScopeImplKt.updateChangedFlags(receiver | 1));
         return Unit.INSTANCE;
      }
      case 4: {
         OpenItemHandler handler = (OpenItemHandler)left;
         NavController navigator = (NavController)model;
         DormerixViewModel viewModel = (DormerixViewModel)state;
         Composer composer = (Composer)composerArg;
         DormerixItemHandlerKt.DormerixItemHandler(handler, navigator, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(receiver | 1));
         return Unit.INSTANCE;
      }
      case 5: {
         LoginModel login = (LoginModel)left;
         EntityModel entity = (EntityModel)model;
         DormerixViewModel viewModel = (DormerixViewModel)state;
         Composer composer = (Composer)composerArg;
         DormerixScreenKt.DormerixScreenContent(login, entity, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(receiver | 1));
         return Unit.INSTANCE;
      }
      case 6: {
         String text = (String)left;
         List list = (List)model;
         Function1 callback = (Function1)state;
         Composer composer = (Composer)composerArg;
         // CreateIdeaCategory takes the mask and composer first and the text, list and callback
         // after them, unlike every other branch.
         CreateIdeaCategoryKt.CreateIdeaCategory(RecomposeScopeImplKt.updateChangedFlags(receiver | 1), composer, text, list, callback);
         return Unit.INSTANCE;
      }
      case 7: {
         QuestionModel question = (QuestionModel)left;
         String text = (String)model;
         Function1 callback = (Function1)state;
         Composer composer = (Composer)composerArg;
         CreateIdeaTextKt.CreateIdeaText(question, text, callback, composer, RecomposeScopeImplKt.updateChangedFlags(receiver | 1));
         return Unit.INSTANCE;
      }
      case 8: {
         FiltersBottomSheetState sheetState = (FiltersBottomSheetState)left;
         List list = (List)model;
         Function1 callback = (Function1)state;
         Composer composer = (Composer)composerArg;
         // Kinds 8 and 9 both pass a list and a Function1; only the first object differs, a sheet
         // state here and an ExploreFilter in kind 9.
         ExploreFiltersKt.WithFilterBottomSheet(sheetState, list, callback, composer, RecomposeScopeImplKt.updateChangedFlags(receiver | 1));
         return Unit.INSTANCE;
      }
      case 9: {
         ExploreFilter filter = (ExploreFilter)left;
         List list = (List)model;
         Function1 callback = (Function1)state;
         Composer composer = (Composer)composerArg;
         ExploreFiltersKt.ExploreFilterContent(filter, list, callback, composer, RecomposeScopeImplKt.updateChangedFlags(receiver | 1));
         return Unit.INSTANCE;
      }
      case 10: {
         Function3 spec = (Function3)left;
         String text = (String)model;
         Function0 callback = (Function0)state;
         Composer composer = (Composer)composerArg;
         MenuDrawerKt.MenuOption(spec, text, callback, composer, RecomposeScopeImplKt.updateChangedFlags(receiver | 1));
         return Unit.INSTANCE;
      }
      case 11: {
         UserModel user = (UserModel)model;
         Function1 callback = (Function1)state;
         Composer composer = (Composer)composerArg;
         int flags = RecomposeScopeImplKt.updateChangedFlags(1);
         // left is passed uncast as the first argument; the flags come from a fixed 1, and
         // receiver follows as its own int.
         ContentBlockedBottomSheetKt.ContentBlockedBottomSheet(this.left, user, callback, composer, flags, this.receiver);
         return Unit.INSTANCE;
      }
      case 12: {
         Modifier modifier = (Modifier)left;
         Function1 callback = (Function1)state;
         Composer composer = (Composer)composerArg;
         // model is passed uncast as the second argument, so this branch accepts any type there.
         ContentBlockedKt.ContentBlocked(modifier, model, callback, composer, RecomposeScopeImplKt.updateChangedFlags(receiver | 1));
         return Unit.INSTANCE;
      }
      case 13: {
         Function0 callback = (Function0)left;
         Alignment alignment = (Alignment)model;
         Function3 spec = (Function3)state;
         Composer composer = (Composer)composerArg;
         IdleObserverBoxKt.IdleObserverBox(callback, alignment, spec, composer, RecomposeScopeImplKt.updateChangedFlags(receiver | 1));
         return Unit.INSTANCE;
      }
      case 14: {
         BoxScope scope = (BoxScope)left;
         StoryModel story = (StoryModel)model;
         Function1 callback = (Function1)state;
         Composer composer = (Composer)composerArg;
         StoryCoverKt.StoryCoverDefaultBottom(scope, story, callback, composer, RecomposeScopeImplKt.updateChangedFlags(receiver | 1));
         return Unit.INSTANCE;
      }
      case 15: {
         Modifier modifier = (Modifier)left;
         Function1 callback = (Function1)model;
         SelectorStyle style = (SelectorStyle)state;
         Composer composer = (Composer)composerArg;
         // Fixed mask 7, not derived from receiver; receiver is instead the second argument to
         // selector.
         int flags = RecomposeScopeImplKt.updateChangedFlags(7);
         SelectorViews.selector(modifier, this.receiver, callback, style, composer, flags);
         return Unit.INSTANCE;
      }
      case 16: {
         StoryActions actions = (StoryActions)left;
         MutableState holder = (MutableState)model;
         ComposableLambda content = (ComposableLambda)state;
         Composer composer = (Composer)composerArg;
         StoryPageScreen.content(actions, holder, content, composer, RecomposeScopeImplKt.updateChangedFlags(receiver | 1));
         return Unit.INSTANCE;
      }
      case 17: {
         ItemSource source = (ItemSource)left;
         Composer composer = (Composer)composerArg;
         int flags = RecomposeScopeImplKt.updateChangedFlags(1);
         ItemViews.item(source, this.model, this.receiver, this.state, composer, flags);
         return Unit.INSTANCE;
      }
      case 18: {
         ItemStateHolder holder = (ItemStateHolder)left;
         ComposableLambda content = (ComposableLambda)state;
         Composer composer = (Composer)composerArg;
         // provide gets model uncast, then the content lambda, composer and adjusted mask.
         holder.provide(model, content, composer, RecomposeScopeImplKt.updateChangedFlags(receiver | 1));
         return Unit.INSTANCE;
      }
      case 19: {
         StateRestorer restorer = (StateRestorer)left;
         Object[] inputs = (Object[])model;
         Function1 callback = (Function1)state;
         Composer composer = (Composer)composerArg;
         // model must be an Object[]; any other type fails the cast before restore runs.
         restorer.restore(inputs, callback, composer, RecomposeScopeImplKt.updateChangedFlags(receiver | 1));
         return Unit.INSTANCE;
      }
      case 20: {
         ComposableLambda content = (ComposableLambda)state;
         Composer composer = (Composer)composerArg;
         // Here the 1 is ORed onto the result of updateChangedFlags(receiver) instead of onto
         // receiver before the call.
         content.call(left, model, composer, RecomposeScopeImplKt.updateChangedFlags(receiver) | 1);
         return Unit.INSTANCE;
      }
      case 21: {
         SaveableHolder holder = (SaveableHolder)left;
         ComposableLambda content = (ComposableLambda)state;
         Composer composer = (Composer)composerArg;
         // Same call shape as kind 18, but on a SaveableHolder.
         holder.provide(model, content, composer, RecomposeScopeImplKt.updateChangedFlags(receiver | 1));
         return Unit.INSTANCE;
      }
      case 22: {
         OverlayState overlayState = (OverlayState)left;
         OverlayPosition position = (OverlayPosition)model;
         Function0 callback = (Function0)state;
         Composer composer = (Composer)composerArg;
         PopupViews.popup(overlayState, position, callback, composer, RecomposeScopeImplKt.updateChangedFlags(receiver | 1));
         return Unit.INSTANCE;
      }
      // Reached for kind 23 and for any code outside 0 to 22; it casts to Modifier and
      // ValueHolder, so a wrong kind fails here with ClassCastException.
      default: {
         Modifier modifier = (Modifier)left;
         ValueHolder holder = (ValueHolder)model;
         ComposableLambda singleton = PopupSingletons.content;
         ComposableLambda content = (ComposableLambda)state;
         Composer composer = (Composer)composerArg;
         ScaffoldViews.scaffold(modifier, holder, content, composer, RecomposeScopeImplKt.updateChangedFlags(receiver | 1));
         return Unit.INSTANCE;
      }
      }
   }
}
