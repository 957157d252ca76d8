/*
 * Replays one of five composable calls that share a captured boolean. Kind 0 draws a toggle row, 1
 * the selection content for a text input, 2 a command button in the HTML editor, and 3 the
 * notifications screen. Kind 4, or any other code, draws a labeled checkbox. The boolean goes in
 * whatever position each target expects, and context and model hold the two remaining object
 * arguments. Every branch but kind 2 ORs 1 into the stored mask, runs it through
 * updateChangedFlags and returns Unit.
 */
package app.lambdas;

import com.dormerix.app.ui.htmleditor.HtmlEditorKt;
import com.dormerix.app.ui.htmleditor.model.HtmlEditorCommand;
import com.dormerix.app.ui.notifications.NotifficationsScreenKt;
import com.dormerix.app.ui.shared.LabeledCheckBoxKt;
import contracts.ContractRequestFactory;
import textinput.InputState;
import widgets.ConnectionUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenContentLambda implements Function2 {
   /**
    * First object argument: a Modifier, InputState, HtmlEditorCommand, Function1 callback or
    * String label, depending on kind.
    */
   public final Object context;
   public final Object model;
   public final int receiver;
   public final boolean state;
   public final int kind;

   /**
    * Generic form; kind must match the runtime types of context and model, or invoke throws
    * ClassCastException.
    */
   public ScreenContentLambda(int receiver, int kind, Object context, Object model, boolean state) {
      this.kind = kind;
      this.state = state;
      this.context = context;
      this.model = model;
      this.receiver = receiver;
   }

   /**
    * Kind 4, which only the default branch handles.
    */
   public ScreenContentLambda(String label, boolean state, Function1 callback, int receiver) {
      this.kind = 4;
      this.context = label;
      this.state = state;
      this.model = callback;
      this.receiver = receiver;
   }

   public ScreenContentLambda(Modifier modifier, Function0 callback, boolean state, int receiver) {
      this.kind = 0;
      this.context = modifier;
      this.model = callback;
      this.state = state;
      this.receiver = receiver;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.kind) {
      case 0: {
         Modifier modifier = (Modifier)this.context;
         Function0 callback = (Function0)this.model;
         Composer composer = (Composer)composerArg;
         int flags = RecomposeScopeImplKt.updateChangedFlags(this.receiver | 1);
         ConnectionUtil.toggleRow(modifier, callback, this.state, composer, flags);
         return Unit.INSTANCE;
      }
      case 1: {
         InputState inputState = (InputState)this.context;
         SelectionManager manager = (SelectionManager)this.model;
         Composer composer = (Composer)composerArg;
         int flags = RecomposeScopeImplKt.updateChangedFlags(this.receiver | 1);
         // The SelectionManager comes from model, and here the boolean is the first argument
         // rather than the third.
         ContractRequestFactory.selectionContent(this.state, inputState, manager, composer, flags);
         return Unit.INSTANCE;
      }
      case 2: {
         HtmlEditorCommand command = (HtmlEditorCommand)this.context;
         Function1 callback = (Function1)this.model;
         Composer composer = (Composer)composerArg;
         // Only branch that reads changedArg; it is unboxed as an Integer, so a null value throws
         // NullPointerException.
         int changed = (Integer)changedArg;
         // Returns whatever recomposeCommandButtonView returns instead of Unit, and passes
         // receiver as is, without updateChangedFlags.
         return HtmlEditorKt.recomposeCommandButtonView(this.state, command, callback, this.receiver, composer, changed);
      }
      case 3: {
         Function1 callback = (Function1)this.context;
         Function0 onBack = (Function0)this.model;
         Composer composer = (Composer)composerArg;
         int flags = RecomposeScopeImplKt.updateChangedFlags(this.receiver | 1);
         NotifficationsScreenKt.NotificationsScreen(this.state, callback, onBack, composer, flags);
         return Unit.INSTANCE;
      }
      default: {
         String label = (String)this.context;
         Function1 callback = (Function1)this.model;
         Composer composer = (Composer)composerArg;
         int flags = RecomposeScopeImplKt.updateChangedFlags(this.receiver | 1);
         LabeledCheckBoxKt.LabeledCheckBox(label, this.state, callback, composer, flags);
         return Unit.INSTANCE;
      }
      }
   }
}
