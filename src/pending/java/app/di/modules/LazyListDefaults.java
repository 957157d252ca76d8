/*
 * Holds a shared default LazyListLayout built once when the class loads. It also provides
 * rememberLazyListState, which remembers a state initializer in the composer and hands it to
 * rememberSaveable together with LazyMeasureState.SAVER.
 */
package app.di.modules;

import foundation.Orientation;

import app.lazylist.ItemPlacementState;

import kotlin.collections.l0_2;
import kotlin.jvm.functions.Function0;

import saveable.SaveableHelper;
import coroutines.CoroutineLauncher;
import saver.FieldRef;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;

import com.dormerix.app.ui.main.StateInitializer;

public abstract class LazyListDefaults {
    /**
     * Built once in the static block with zero counts, sizes and offsets and a vertical
     * orientation. Every reader shares this one instance.
     */
    public static final LazyListLayout DEFAULT_LAYOUT;

    static {
        DEFAULT_LAYOUT = new LazyListLayout(null, 0, false, 0.0f,
                new ItemPlacementState(1), 0.0f,
                false,
                CoroutineLauncher.createScope(kotlin.coroutines.g_2.d),
                android.support.v4.media.session.a_2.a(),
                0,
                new ModuleInitializer(2),
                new ModuleInitializer(3),
                l0_2.d,
                0,
                0,
                0,
                Orientation.Vertical, 0,
                0);
    }

    public static final LazyMeasureState rememberLazyListState(int initialFirstVisibleItemIndex /* = 0 */, Composer composer, int changed) {
        // Bit 0 of changed marks the index argument as omitted, so the index is reset to its
        // default of 0 whatever value was passed.
        if ((changed & 1) != 0) {
            initialFirstVisibleItemIndex = 0;
        }
        Object[] inputs = new Object[0];
        FieldRef saver = LazyMeasureState.SAVER;
        // Uses a bitwise | so both changed() calls always run and record their inputs, even when
        // the first one already reports a change.
        boolean invalid = ((ComposerImpl) composer).changed(initialFirstVisibleItemIndex) | ((ComposerImpl) composer).changed(0);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object value = composerImpl.rememberedValue();
        // A new initializer is created when the index changed or nothing has been remembered yet.
        // Otherwise the stored one is reused.
        if (invalid || value == ComposerEmpty.EMPTY) {
            value = new StateInitializer(initialFirstVisibleItemIndex, 2);
            composerImpl.updateRememberedValue(value);
        }
        // The remembered initializer becomes the factory for rememberSaveable, with an empty
        // inputs array and SAVER used to persist the LazyMeasureState.
        return (LazyMeasureState) SaveableHelper.rememberSaveable(inputs, saver, (Function0) value, composerImpl, 0);
    }

}
