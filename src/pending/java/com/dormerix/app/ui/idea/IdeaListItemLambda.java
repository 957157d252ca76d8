/*
 * Packs six composable calls into one Function2 and chooses the target by caseIndex: 0 IdeaInfo, 1
 * DefaultUserRow, 2 TopBarActionButton, 3 contentTitle, 4 PainterTitle, and any other index
 * ImageTitle. Four constructors fix caseIndex themselves, while the general one takes it as an
 * argument. Each constructor fills the shared slots first, second and third with the types its
 * branch later casts back. flags is IdeaInfo's first int in case 0 and a changed mask everywhere
 * else.
 */
package com.dormerix.app.ui.idea;

import com.dormerix.app.model.UserModel;
import com.dormerix.app.ui.shared.SmallUserKt;
import com.dormerix.app.ui.theme.DormerixScaffoldKt;
import com.dormerix.app.ui.theme.TypeKt;
import components.TextComponents;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IdeaListItemLambda implements Function2 {

    public final int flags;
    /**
     * Holds the one long argument that each target takes. For TopBarActionButton it comes from the
     * constructor's background parameter.
     */
    public final long seed;
    public final int flagsB;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int caseIndex;

    // (int, String, String, long, Function0, int, flagsB) -> IdeaListKt.IdeaInfo
    public IdeaListItemLambda(int flags, String first, String second, long seed,
                              Function0<Unit> third, int flagsB, int flagsC) {
        // The flagsB field is filled from the last argument, flagsC, which IdeaInfo receives as
        // its trailing int.
        this.caseIndex = 0;
        this.flags = flags;
        this.first = first;
        this.second = second;
        this.seed = seed;
        this.third = third;
        this.flagsB = flagsC;
    }

    // (Modifier, Shape, String, long, flags, flagsB) -> TypeKt.contentTitle
    public IdeaListItemLambda(Modifier modifier, Shape shape, String title, long seed, int flags, int flagsB) {
        // The modifier goes in second and the shape in third, so case 3 can cast them back in
        // contentTitle's parameter order.
        this.caseIndex = 3;
        this.second = modifier;
        this.third = shape;
        this.first = title;
        this.seed = seed;
        this.flags = flags;
        this.flagsB = flagsB;
    }

    // (Modifier, ImageVector, long, Function0, flags, flagsB) ->
    //   com.dormerix.app.ui.theme.DormerixScaffoldKt.TopBarActionButton
    public IdeaListItemLambda(Modifier modifier, ImageVector painter, long background,
                              Function0<Unit> onClick, int flags, int flagsB) {
        // The modifier sits in first here, unlike the other Modifier variants, because case 2
        // reads it from first.
        this.caseIndex = 2;
        this.first = modifier;
        this.second = painter;
        this.seed = background;
        this.third = onClick;
        this.flags = flags;
        this.flagsB = flagsB;
    }

    // (Object, String, Modifier, long, flags, flagsB, caseIndex) —
    //   Painter (caseIndex 4) / ImageVector (any other caseIndex)
    public IdeaListItemLambda(Object painterOrSize, String label, Modifier modifier, long background,
                              int flags, int flagsB, int caseIndex) {
        // caseIndex comes from the caller. 4 routes to PainterTitle, and any value outside 0 to 4
        // routes to ImageTitle. Passing 0 to 3 with these slots reaches casts that do not fit
        // them, for example case 0 casting an ImageVector in second to String.
        this.caseIndex = caseIndex;
        this.second = painterOrSize;
        this.first = label;
        this.third = modifier;
        this.seed = background;
        this.flags = flags;
        this.flagsB = flagsB;
    }

    // (UserModel, long, Function1, Function1, int, int) -> SmallUserKt.DefaultUserRow
    public IdeaListItemLambda(UserModel user, long seed, Function1<? super String, Unit> onProfile,
                              Function1<? super String, Unit> onLike, int flags, int flagsB) {
        // The two callbacks go to second and third in order, matching the Function1 casts in case
        // 1.
        this.caseIndex = 1;
        this.first = user;
        this.seed = seed;
        this.second = onProfile;
        this.third = onLike;
        this.flags = flags;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Although default is listed first, it still matches only indexes without their own case,
        // such as 5 or -1, and those lead to ImageTitle.
        switch (caseIndex) {
            default:
                // Every non-zero branch ORs 1 into flags before updateChangedFlags, so 4 becomes
                // 5, and passes flagsB unchanged.
                TextComponents.ImageTitle((ImageVector) second, (String) first, (Modifier) third, seed, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1), flagsB);
                return Unit.INSTANCE;
            case 4:
                TextComponents.PainterTitle((Painter) second, (String) first, (Modifier) third, seed, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1), flagsB);
                return Unit.INSTANCE;
            case 3:
                TypeKt.contentTitle((Modifier) second, (Shape) third, (String) first, seed, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1), flagsB);
                return Unit.INSTANCE;
            case 2:
                DormerixScaffoldKt.TopBarActionButton((Modifier) first, (ImageVector) second, seed, (Function0) third, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1), flagsB);
                return Unit.INSTANCE;
            case 1:
                SmallUserKt.DefaultUserRow((UserModel) first, seed, (Function1) second, (Function1) third, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1), flagsB);
                return Unit.INSTANCE;
            case 0:
                // In this branch flags is a data argument, so the mask is a constant instead, and
                // flagsB is passed last, unchanged.
                IdeaListKt.IdeaInfo(flags, (String) first, (String) second, seed, (Function0) third, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(7), flagsB);
                return Unit.INSTANCE;
        }
    }
}
