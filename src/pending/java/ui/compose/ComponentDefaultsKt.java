/*
 * Composable helpers for a halo. haloBox sizes a modifier to boxWidth by boxHeight and draws empty
 * content through a composed modifier built by BackgroundModifier. drawHalo remembers a
 * LambdaDispatcher for the border color, applies it through LayoutHelpers.withProperties, and
 * shows an anchored popup whose content is an IdeaLambdaDispatcher. Both follow the same pattern:
 * change flags, an execute-or-skip decision, and a restart scope that re-invokes the function with
 * its original arguments.
 */
package ui.compose;

import kotlin.jvm.functions.Function1;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposableLambdaKt;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.ComposerImpl;
import app.compose.runtime.ScopeUpdateScope;
import app.compose.ui.Alignment;
import app.compose.ui.Modifier;
import app.compose.ui.ModifierApplier;
import app.compose.ui.ModifierCompanion;
import app.connection.ConnectionUtil;
import app.lambdas.ColorSource;
import app.lazylist.LambdaDispatcher;
import app.state.LayoutHelpers;
import app.theme.ColorTokens;
import app.widgets.EmptyContent;

public abstract class ComponentDefaultsKt {
    public static final float boxHeight;
    public static final float boxWidth;

    static {
        // boxHeight stays 25 and boxWidth becomes 25 * 2 / 2.4142137, about 20.71.
        float size = 25;
        boxHeight = size;
        boxWidth = (size * 2.0f) / 2.4142137f;
    }

    public static final void drawHalo(ColorSource borderColor, Modifier modifier, long offsetX, Composer composer, int i) {
        ComposerImpl start = (ComposerImpl) composer;
        start.startRestartGroup(1776202187);
        // Bit values 4 or 2 record whether borderColor changed, 32 or 16 whether modifier changed,
        // and 128 is always set. With i = 0 and neither argument changed, flags is 2 | 16 | 128 =
        // 146, so (flags & 147) == 146 and the body may be skipped.
        int flags = i | (start.changed(borderColor) ? 4 : 2) | (start.changed(modifier) ? 32 : 16) | 128;
        if (start.shouldExecute(flags & 1, (flags & 147) != 146)) {
            start.startDefaults();
            if ((i & 1) != 0 && !start.defaultsInvalid()) {
                start.skipToGroupEnd();
                // -897 clears the bits 128, 256 and 512, so for example 146 becomes 18.
                flags &= -897;
            } else {
                flags &= -897;
                // both 32-bit halves hold NaN, the unspecified default
                offsetX = 9205357640488583168L;
            }
            start.endDefaults();
            // True only when bit 4 was set above, meaning borderColor changed; the dispatcher is
            // then rebuilt.
            boolean sourceChanged = (flags & 14) == 4;
            Object remembered = start.rememberedValue();
            if (sourceChanged || remembered == ComposerEmpty.EMPTY) {
                remembered = new LambdaDispatcher(borderColor, 22);
                start.updateRememberedValue(remembered);
            }
            Modifier haloModifier = LayoutHelpers.withProperties(modifier, false, (Function1) remembered);
            ConnectionUtil.anchoredPopup(borderColor, Alignment.handleAnchor, ComposableLambdaKt.composableLambda(-1653527038, new IdeaLambdaDispatcher(offsetX, haloModifier), start), start, (flags & 14) | 432);
        } else {
            start.skipToGroupEnd();
        }
        ScopeUpdateScope scope = start.endRestartGroup();
        if (scope != null) {
            // The restart block keeps the original arguments so a recomposition can call drawHalo
            // again with them.
            scope.updateBlock = new com.dormerix.app.ui.explore.HaloRecomposeLambda(borderColor, modifier, offsetX, i);
        }
    }

    public static final void haloBox(Modifier modifier, Composer composer, int i, int i2) {
        int i3;
        ComposerImpl start = (ComposerImpl) composer;
        start.startRestartGroup(694251107);
        int defaultMask = i2 & 1;
        if (defaultMask != 0) {
            i3 = i | 6;
        } else {
            i3 = i | (start.changed(modifier) ? 4 : 2);
        }
        // With i = 0 and an unchanged modifier i3 is 2, and a defaulted modifier gives i | 6,
        // whose low two bits are also 2, so both cases allow skipping.
        if (start.shouldExecute(i3 & 1, (i3 & 3) != 2)) {
            if (defaultMask != 0) {
                modifier = ModifierCompanion.INSTANCE;
            }
            Modifier modifierPadded = androidx.compose.foundation.layout.d_2.p(modifier, boxWidth, boxHeight);
            EmptyContent.draw(start, ModifierApplier.composed(modifierPadded, ColorTokens.noInfo, BackgroundModifier.INSTANCE));
        } else {
            start.skipToGroupEnd();
        }
        ScopeUpdateScope scope = start.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new com.dormerix.app.ui.createidea.SimilaritiesRetryLambda(modifier, i, i2);
        }
    }
}
