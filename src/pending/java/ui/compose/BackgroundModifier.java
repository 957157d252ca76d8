/*
 * Builds a composed modifier: it reads the current color from LocalColorRegistry, remembers a
 * kind-0 DrawLambda for that color, and appends the result of a_2.b to the incoming modifier.
 * a_2.b is given ModifierCompanion.INSTANCE and that lambda. haloBox passes this factory to
 * ModifierApplier.composed.
 */
package ui.compose;

import kotlin.jvm.functions.Function1;

import app.animation.AnimateFloatSpecLambda;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.ComposerImpl;
import app.compose.runtime.Composer;
import app.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;
import app.lambdas.LocalColorHolder;
import app.lambdas.LocalColorRegistry;

public final class BackgroundModifier implements AnimateFloatSpecLambda {
    public static final BackgroundModifier INSTANCE = new BackgroundModifier();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composerImpl = (Composer) obj2;
        ((Number) obj3).intValue();
        ComposerImpl composer = (ComposerImpl) composerImpl;
        composer.startReplaceGroup(-2126899193);
        long color = ((LocalColorHolder) composer.consume(LocalColorRegistry.key)).color;
        boolean colorChanged = composer.changedLong(color);
        Object remembered = composer.rememberedValue();
        // The lambda is rebuilt only when the consumed color differs from the last composition or
        // nothing is remembered yet, so a steady color reuses one instance.
        if (colorChanged || remembered == ComposerEmpty.EMPTY) {
            remembered = new DrawLambda(color, 0);
            composer.updateRememberedValue(remembered);
        }
        Modifier result = modifier.then(androidx.compose.ui.draw.a_2.b(ModifierCompanion.INSTANCE, (Function1) remembered));
        composer.endGroup(false);
        return result;
    }
}
