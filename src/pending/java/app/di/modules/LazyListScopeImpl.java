/*
 * Collects the item slots that a list builder declares. The constructor runs the content function
 * with this scope, and during that run item$default and items$default append LazyItemSlot entries
 * to the headers collection returned by getSlots. Because content runs inside the constructor, the
 * fields with initializers are already set when it starts. hasContent records whether any single
 * item was given a key factory.
 */
package app.di.modules;

import androidx.recyclerview.widget.q0_2;

import app.lazylist.ContentWrapper;
import app.lazylist.LambdaDispatcher;

import app.database.dispatch.DefinitionLambda;

import com.dormerix.app.ui.idea.OnboardingModelAction;

import kotlin.jvm.functions.Function1;

import lazylayout.LazyLayoutScope;

import composable.ComposableLambda;

public final class LazyListScopeImpl extends LazyLayoutScope {

    public boolean hasContent;
    public final ItemWrapper intervals = new ItemWrapper(this);
    public final q0_2 headers = new q0_2();
    public static final DefinitionLambda EMPTY_CONTENT = new DefinitionLambda(12);

    public LazyListScopeImpl(Function1 content) {
        content.invoke(this);
    }

    public static void item$default(LazyListScopeImpl lazyListScopeImpl, String key, Function1 keyFactory, ComposableLambda content, int flags) {
        // Flag value 2 marks keyFactory as omitted, so it is treated as null.
        if ((flags & 2) != 0) {
            keyFactory = null;
        }
        // When flag value 4 is clear, the content type is the fixed literal string; when it is
        // set, the type is null.
        String contentType = (flags & 4) == 0 ? "profile_add_story" : null;
        q0_2 headers = lazyListScopeImpl.headers;
        // Each call adds a slot covering exactly one item. Without a key factory, the content
        // factory falls back to the shared EMPTY_CONTENT.
        LazyItemSlot lazyItemSlot = new LazyItemSlot(new LambdaDispatcher(key, 0), keyFactory != null ? new OnboardingModelAction(keyFactory, 15) : EMPTY_CONTENT, new LambdaDispatcher(contentType, 0), new ComposableLambda(-291643851, new ContentWrapper(content, 1), true));
        headers.a(1, lazyItemSlot);
        if (keyFactory != null) {
            lazyListScopeImpl.hasContent = true;
        }
    }

    public static void items$default(LazyListScopeImpl lazyListScopeImpl, int count, Function1 keyFactory, Function1 typeFactory, ComposableLambda content, int flags) {

        if ((flags & 2) != 0) {
            keyFactory = null;
        }
        // Flag value 8 replaces the type factory with DefaultContentType.INSTANCE, and flag value
        // 2 drops the key factory, which is then stored as null.
        if ((flags & 8) != 0) {
            typeFactory = DefaultContentType.INSTANCE;
        }
        // Unlike item$default, this never sets hasContent. It stores the given factories directly
        // in one slot that spans count items.
        lazyListScopeImpl.headers.a(count, new LazyItemSlot(keyFactory, EMPTY_CONTENT, typeFactory, content));
    }

    @Override
    public final q0_2 getSlots() {
        return headers;
    }
}
