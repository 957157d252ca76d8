/*
 * Puts one item on the shared OpenItemHandler's queue. The variant fixed at construction decides
 * how the incoming value is cast and whether it is wrapped before being queued.
 */
package com.dormerix.app.ui.story

import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.model.ImageViewerItem
import com.dormerix.app.model.InviteItemModel
import com.dormerix.app.model.StoryModel

class ItemEnqueuer(@JvmField val itemHandler: OpenItemHandler, @JvmField val variant: Int) : (Any) -> Any {
    override fun invoke(result: Any): Any {
        when (variant) {
            0 -> {
                // Variant 0 wraps the story in InviteItemModel.InviteStory before queuing it.
                // Variant 1 and every other variant pass an ImageViewerItem through unchanged.
                val invite: StoryModel = result as StoryModel
                val story = InviteItemModel.InviteStory(invite)
                itemHandler.enqueueItem(story)
                return Unit
            }
            1 -> {
                val item: ImageViewerItem = result as ImageViewerItem
                itemHandler.enqueueItem(item)
                return Unit
            }
            else -> {
                val item: ImageViewerItem = result as ImageViewerItem
                itemHandler.enqueueItem(item)
                return Unit
            }
        }
    }
}
