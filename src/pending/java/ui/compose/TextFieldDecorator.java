/*
 * Composed modifier factory for a text field that decides from theme state, the text state, the
 * style's range and the shape whether to decorate at all. When every check passes, it launches an
 * effect keyed on the text and range that works on a remembered ToggleHolder. It then returns the
 * incoming modifier with a remembered draw block applied through a_2.c. Otherwise it returns the
 * empty ModifierCompanion and drops the incoming modifier.
 */
package ui.compose;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.animation.AnimateFloatSpecLambda;
import app.compose.runtime.ComposeUtils;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.ComposerImpl;
import app.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;
import app.database.dispatch.LocalTime;
import app.database.dispatch.UtcOffset;
import app.geometry.BoxStyle;
import app.geometry.RoundedShape;
import app.theme.ThemeKeys;
import app.theme.ThemeState;
import app.theme.ThemeValue;
import app.time.ContentStyle;
import app.time.DateTimeValue;
import app.toggle.ToggleHolder;

public final class TextFieldDecorator implements AnimateFloatSpecLambda {
    public final ContentStyle typography;
    public final ContentState textState;
    public final DateTimeValue style;
    public final BoxStyle shape;

    public TextFieldDecorator(BoxStyle shape, ContentState textState, DateTimeValue style, ContentStyle typography) {
        this.shape = shape;
        this.textState = textState;
        this.style = style;
        this.typography = typography;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composerImpl = (Composer) obj2;
        ((Number) obj3).intValue();
        ComposerImpl composer = (ComposerImpl) composerImpl;
        composer.startReplaceGroup(-84507373);
        boolean flag = (Boolean) composer.consume(ThemeKeys.localBoolean);
        boolean flagChanged = composer.changedBoolean(flag);
        Object remembered = composer.rememberedValue();
        // The ToggleHolder is recreated whenever the consumed boolean changes. The effect and draw
        // block below are keyed on this instance, so they rebuild too.
        if (flagChanged || remembered == ComposerEmpty.EMPTY) {
            remembered = new ToggleHolder(flag);
            composer.updateRememberedValue(remembered);
        }
        ToggleHolder toggleHolder = (ToggleHolder) remembered;
        BoxStyle roundedShape = this.shape;
        // Only a RoundedShape whose value is exactly 16L fails this check; any other shape,
        // including other BoxStyle kinds, passes.
        boolean isSpecified = !(roundedShape instanceof RoundedShape && ((RoundedShape) roundedShape).value == 16L);
        if (!((Boolean) ((ThemeState) (ThemeValue) composer.consume(ThemeKeys.localThemeValue)).state.getValue())
                || !this.textState.isActive()
                || !UtcOffset.isCollapsed(this.style.range)
                || !isSpecified) {
            // Both branches open one inner group and then end two groups, the inner one and the
            // group opened at the top, so each return leaves the composer balanced.
            composer.startReplaceGroup(-705473241);
            composer.endGroup(false);
            composer.endGroup(false);
            return ModifierCompanion.INSTANCE;
        }
        composer.startReplaceGroup(-707487962);
        LocalTime localTime = this.style.text;
        boolean toggleChanged = composer.changedInstance(toggleHolder);
        Object effect = composer.rememberedValue();
        if (toggleChanged || effect == ComposerEmpty.EMPTY) {
            effect = new androidx.room.p1_2(toggleHolder, null, 17);
            composer.updateRememberedValue(effect);
        }
        ComposeUtils.launchedEffect(localTime, new UtcOffset(this.style.range), (Function2) effect, composer);
        boolean inputsChanged = composer.changedInstance(toggleHolder) | composer.changedInstance(this.typography) | composer.changed(this.style) | composer.changedInstance(this.textState);
        BoxStyle roundedShape1 = this.shape;
        // The draw block is rebuilt when any of the toggle, typography, style, text state or shape
        // changes. All five change calls run every time because | does not short-circuit.
        boolean anyChanged = inputsChanged | (composer.changed(roundedShape1));
        Object drawBlock = composer.rememberedValue();
        if (anyChanged || drawBlock == ComposerEmpty.EMPTY) {
            drawBlock = new com.dormerix.app.ui.createidea.IndexedLambda(toggleHolder, this.typography, this.style, this.textState, this.shape, 10);
            composer.updateRememberedValue(drawBlock);
        }
        Modifier result = androidx.compose.ui.draw.a_2.c(modifier, (Function1) drawBlock);
        composer.endGroup(false);
        composer.endGroup(false);
        return result;
    }
}
