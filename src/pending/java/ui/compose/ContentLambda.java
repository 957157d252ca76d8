/*
 * Deferred composable body carrying eighteen captured values. When run, it either skips its group
 * or invokes layoutScope with a new composable lambda and the argument 6. That lambda wraps a
 * QuestionViewModelCallback built from every field except layoutScope. It keeps no state beyond
 * those immutable captures.
 */
package ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.runtime.ComposableLambda;
import app.compose.runtime.ComposableLambdaKt;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerImpl;
import app.compose.ui.Modifier;
import app.database.dispatch.TextStyleHolder;
import app.layout.Constraints;
import app.lambdas.LambdaHolder;
import app.selection.SelectionState;
import app.time.ContentStyle;
import app.time.DateFormatter;
import app.time.DateTimeValue;

public final class ContentLambda implements Function2 {
    public final SelectionState selectionState;
    public final Modifier lastModifier;
    public final ContentStyle contentStyle;
    public final int maxLines;
    public final Modifier secondModifier;
    public final Constraints constraints;
    public final LambdaHolder lambdaHolder;
    public final Function1 callback;
    public final Modifier firstModifier;
    public final DateTimeValue dateTimeValue;
    public final ContentState contentState;
    public final DateFormatter dateFormatter;
    public final boolean enabled;
    public final ContentMeta contentMeta;
    public final int minLines;
    public final ComposableLambda layoutScope;
    public final TextStyleHolder textStyle;
    public final Modifier modifier;

    /**
     * The four modifier parameters land in firstModifier, secondModifier, modifier and
     * lastModifier in that order. invoke passes them to QuestionViewModelCallback in the same
     * order, so reordering either list shifts which modifier each slot receives.
     */
    public ContentLambda(ComposableLambda layoutScope, ContentState contentState, TextStyleHolder textStyle, int minLines, int maxLines, ContentMeta contentMeta, DateTimeValue dateTimeValue, DateFormatter dateFormatter, Modifier modifier2, Modifier modifier3, Modifier modifier4, Modifier modifier5, SelectionState selectionState, LambdaHolder lambdaHolder, boolean enabled, Function1 callback, ContentStyle contentStyle, Constraints constraints) {
        this.layoutScope = layoutScope;
        this.contentState = contentState;
        this.textStyle = textStyle;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.contentMeta = contentMeta;
        this.dateTimeValue = dateTimeValue;
        this.dateFormatter = dateFormatter;
        this.firstModifier = modifier2;
        this.secondModifier = modifier3;
        this.modifier = modifier4;
        this.lastModifier = modifier5;
        this.selectionState = selectionState;
        this.lambdaHolder = lambdaHolder;
        this.enabled = enabled;
        this.callback = callback;
        this.contentStyle = contentStyle;
        this.constraints = constraints;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // The low two bits of the changed flags decide whether the body must run: a value of 2
        // there allows skipping, and any other value forces execution. The lowest bit is passed
        // separately as the force argument.
        boolean mustRun = (changedFlags & 3) != 2;
        int forceFlag = changedFlags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, mustRun)) {
            // A new QuestionViewModelCallback is built on every run, so it always sees the current
            // field values; layoutScope receives it together with the composer and 6.
            this.layoutScope.invoke(ComposableLambdaKt.composableLambda(-44346382, new QuestionViewModelCallback(this.contentState, this.textStyle, this.minLines, this.maxLines, this.contentMeta, this.dateTimeValue, this.dateFormatter, this.firstModifier, this.secondModifier, this.modifier, this.lastModifier, this.selectionState, this.lambdaHolder, this.enabled, this.callback, this.contentStyle, this.constraints), composerImpl), composerImpl, (Integer) 6);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
