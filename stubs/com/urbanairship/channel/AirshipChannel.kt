// Stand-in for Urban Airship's channel API (the Airship SDK is served by no registry); not the real SDK.
package com.urbanairship.channel

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** Told when the channel has been created. */
fun interface AirshipChannelListener {
    fun onChannelCreated(channelId: String)
}

/**
 * The device's push channel: keeps its id, its tags and the listeners the app adds. No server is
 * asked; the channel gets a random id when Airship takes off.
 */
class AirshipChannel internal constructor() {

    private val listeners = CopyOnWriteArrayList<AirshipChannelListener>()

    private val tagSet = LinkedHashSet<String>()

    /** Whether the tags go along with the channel's registration. */
    @Volatile
    var channelTagRegistrationEnabled: Boolean = true

    /** The channel id, null until the channel is created. */
    @Volatile
    var id: String? = null
        private set

    /** The tags applied so far. */
    val tags: Set<String>
        get() = synchronized(tagSet) { tagSet.toSet() }

    fun addChannelListener(listener: AirshipChannelListener) {
        listeners.add(listener)
    }

    /** Starts an edit; the tags added to it join the channel's tags on [TagEditor.apply]. */
    fun editTags(): TagEditor = TagEditor { added -> synchronized(tagSet) { tagSet.addAll(added) } }

    /** Creates the channel once and tells the listeners its id. */
    internal fun register() {
        if (id != null) return
        val channelId = UUID.randomUUID().toString()
        id = channelId
        listeners.forEach { it.onChannelCreated(channelId) }
    }
}

/** Collects tags and hands them to the channel in one step. */
class TagEditor internal constructor(private val onApply: (Set<String>) -> Unit) {

    private val toAdd = LinkedHashSet<String>()

    fun addTag(tag: String): TagEditor {
        // This stub keeps a tag that is blank after trimming, unlike the SDK, which drops it.
        toAdd.add(tag.trim())
        return this
    }

    fun apply() {
        onApply(toAdd.toSet())
    }
}
