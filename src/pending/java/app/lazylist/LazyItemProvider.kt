/*
 * Exposes a list's items to a lazy layout by mapping indices to items, keys and content. Count and
 * items come from _items, and lookups between keys and indices go through _keyIndex, falling back
 * to _items for a default key. Each item is rendered inside a restartable group that wraps its
 * content as a pinnable item.
 */
package app.lazylist

import androidx.recyclerview.widget.KeyIndexLookup

import app.composelambda.ComposableLambdas
import app.dispatch.RestartLambda
import app.lazylayout.ItemProviderContract
import app.lazylayout.PinnableItems
import app.runtime.ComposerApi
import app.runtime.ComposerHost

class LazyItemProvider(
    @JvmField val state: IdeaTextAlphaState,
    @JvmField val _items: ListCategoryCallback,
    @JvmField val _stateRegistry: HashAccumulator,
    @JvmField val _keyIndex: KeyIndexLookup,
) : ItemProviderContract {
    /**
     * Sums the sizes of all intervals.
     */
    override val itemCount: Int get() = _items.intervals().totalSize

    override fun getItem(
        index: Int,
    ): Any = _items.itemAt(index)

    override fun getIndexOf(key: Any?) = _keyIndex.indexOf(key)

    override fun getItemKey(
        index: Int
    ): Any = _keyIndex.keyAt(index) ?: _items.defaultKeyAt(index)

    // Restartable group: content is skipped when index, key and this provider are unchanged.
    override fun renderItem(index: Int, key: Any?, composer: ComposerApi, changed: Int) {
        val host = composer as ComposerHost
        host.startRestartGroup(-462424778)
        // Packs whether index, key and this provider changed into bits alongside the caller's
        // flags.
        val flags = (if (host.changedInt(index)) 4 else 2) or changed or
            (if (host.changedValue(key)) 32 else 16) or (if (host.changedInstance(this)) 256 else 128)
        if (host.shouldExecute(flags and 1, (flags and 0x93) != 146)) {
            PinnableItems.pinnableItem(
                key, index, state.pinnedItems,
                ComposableLambdas.rememberLambda(-824725566, ItemContent(this, index, 0), host),
                host,
                (flags shr 3 and 0xe) or 0xc00 or (flags shl 3 and 0x70)
            )
        } else {
            host.skipToGroupEnd()
        }
        val scope = host.endRestartGroup()
        if (scope != null) {
            // Lets the runtime re-run just this item later with the same index, key and flags.
            scope.updateBlock = RestartLambda(this, index, key, changed, 17)
        }
    }

    override fun equals(
        other: Any?
    ) = if (this === other) true else other is LazyItemProvider && _items == other._items

    override fun hashCode(
    ) = _items.hashCode()
}
