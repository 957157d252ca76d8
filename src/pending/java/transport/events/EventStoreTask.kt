/*
 * Runs one of several database or input-connection jobs, chosen by the payload it holds and by
 * taskKind. As an Observer, execute dispatches on taskKind: 0 reads dropped-event counts, 1
 * records expired events as dropped and then deletes them, and any other value reschedules each
 * transport context that still has stored events. Each branch marks its SQLite transaction
 * successful only after its queries finish, so an exception leaves endTransaction to roll it back.
 * unregisterListener and commitContent cast the payload to a callback or a commit-content
 * listener, so each caller must supply the matching payload type.
 */
package transport.events

import android.content.ClipData
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import compat.ContentInfoBuilderApi31
import content.ContentCommitter
import content.ContentInfoBuilder
import content.ContentInfoBuilderLegacy
import editor.CommitContentListener
import helpers.DroppedEventsHolder
import helpers.TransportContextHolder
import input.InputContentWrapper
import metrics.DropReason
import metrics.LogEventDropped
import persistence.EventStore
import priority.PriorityMapper
import registry.ListenerRegistry
import runtime.TransportContext
import scheduling.PlayerHost
import sync.Observer
import v4.InputContentInfoCompat

/**
 * payload is untyped, and each method or branch casts it differently. A mismatched payload fails
 * with ClassCastException at the cast.
 */
class EventStoreTask(val payload: Any?, val taskKind: Int) : Observer {
    fun unregisterListener() {
        val callback = payload as Function2<*, *, *>
        // The whole read-modify-write of the listener list happens while holding
        // ListenerRegistry.lock, so two unregisters that both take the lock cannot interleave.
        synchronized(ListenerRegistry.lock) {
            // Drops only the first matching registration
            ListenerRegistry.listeners = ListenerRegistry.listeners - callback
        }
    }

    fun commitContent(wrapper: InputContentWrapper, flags: Int, bundle: Bundle?): Boolean {
        val commitContentListener = payload as CommitContentListener
        val sdkInt = Build.VERSION.SDK_INT
        var extras = bundle

        // Handle permission setup for modern devices
        if (sdkInt >= 25 && (flags and 1) != 0) {
            // Read permission is requested only on API 25 and above with bit 1 of flags set. If
            // that request throws, nothing is committed and the method returns false.
            try {
                (wrapper.impl as InputContentInfoCompat).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }

            // The caller's bundle is copied rather than modified, or a new bundle is created when
            // it is null, and the unwrapped platform info is added under the androidx key. Below
            // API 25, or without the flag, extras pass through unchanged and may stay null.
            val parcelable = (wrapper.impl as InputContentInfoCompat).unwrap() as Parcelable?
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }

        // Create ClipData from the content URI
        val inputContentInfoCompat = wrapper.impl as InputContentInfoCompat
        // The clip holds a single item with the content URI, described by the info's description.
        val clipData = ClipData(inputContentInfoCompat.description, ClipData.Item(inputContentInfoCompat.getContentUri()))

        val contentInfoBuilder: ContentInfoBuilder
        // API 31 and above use the API 31 builder, while older versions fill the legacy builder's
        // fields directly. Both builders get the same clip and source 2.
        if (sdkInt >= 31) {
            contentInfoBuilder = ContentInfoBuilderApi31(clipData, 2)
        } else {
            val contentInfoBuilderLegacy = ContentInfoBuilderLegacy(0)
            contentInfoBuilderLegacy.clip = clipData
            contentInfoBuilderLegacy.source = 2
            contentInfoBuilder = contentInfoBuilderLegacy
        }

        contentInfoBuilder.setLinkUri(inputContentInfoCompat.getLinkUri())
        contentInfoBuilder.setExtras(extras)

        // Success is reported only when ContentCommitter.commit returns null. Any non-null result
        // yields false.
        return ContentCommitter.commit(commitContentListener, contentInfoBuilder.build()) == null
    }

    override fun execute(): Any? {
        when (taskKind) {
            0 -> {
                val store = payload as EventStore
                val defaultCount = LogEventDropped.defaultCount
                // The holder starts with no current value, an empty item list, no details and
                // empty text. The cursor callback below is given the store, the map and this
                // holder.
                val holder = DroppedEventsHolder(4)
                holder.current = null
                holder.items = ArrayList<Any?>()
                holder.details = null
                holder.text = ""
                val hashMap = HashMap<Any?, Any?>()
                val db: SQLiteDatabase = store.getDatabase()
                db.beginTransaction()
                try {
                    // All rows of log_event_dropped are read through withCursor inside the
                    // transaction. The transaction is marked successful only if that call returns,
                    // and its result is cast to LogEventDropped.
                    val logEventDropped = EventStore.withCursor(
                        db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        androidx.camera.core.processing.h_2(store, hashMap, holder, 10)
                    ) as LogEventDropped
                    db.setTransactionSuccessful()
                    return logEventDropped
                } finally {
                    db.endTransaction()
                }
            }
            1 -> {
                val store = payload as EventStore
                // Events older than the current time minus eventTtl are expired. For example, time
                // 10000 with a TTL of 3000 gives cutoff 7000, so an event stamped 6999 is removed
                // and one stamped 7000 is kept.
                val cutoff = store.clock.getTime() - store.config.eventTtl
                val db: SQLiteDatabase = store.getDatabase()
                db.beginTransaction()
                try {
                    val array = arrayOf(cutoff.toString())
                    // Expired events are counted per transport_name and recorded as
                    // MESSAGE_TOO_OLD before the delete, in the same transaction and with the same
                    // cutoff. This keeps the recorded totals equal to the rows deleted.
                    val cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", array)
                    try {
                        while (cursor.moveToNext()) {
                            store.recordDropped(cursor.getInt(0), DropReason.MESSAGE_TOO_OLD, cursor.getString(1))
                        }
                    } finally {
                        cursor.close()
                    }
                    val delete = db.delete("events", "timestamp_ms < ?", array)
                    db.setTransactionSuccessful()
                    // Returns the number of deleted rows, which is 0 when nothing had expired.
                    return delete
                } finally {
                    db.endTransaction()
                }
            }
            else -> {
                val holder = payload as TransportContextHolder
                val db: SQLiteDatabase = (holder.store as EventStore).getDatabase()
                db.beginTransaction()
                val contexts: ArrayList<TransportContext>
                try {
                    // The join yields each transport context that has at least one stored event,
                    // and distinct keeps each one to a single row.
                    val cursor = db.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                    try {
                        contexts = ArrayList()
                        while (cursor.moveToNext()) {
                            val builder: PlayerHost = TransportContext.builder()
                            builder.setBackendName(cursor.getString(1))
                            builder.priority = PriorityMapper.fromValue(cursor.getInt(2))
                            val string = cursor.getString(3)
                            // The extras column holds Base64 text, decoded here with flags 0. A
                            // NULL column leaves extras null.
                            builder.extras = if (string == null) null else Base64.decode(string, 0)
                            contexts.add(builder.build())
                        }
                    } finally {
                        cursor.close()
                    }
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                // Scheduling happens after endTransaction, so it runs outside the database
                // transaction. Each context is passed 1 and false.
                for (context in contexts) {
                    (holder.scheduler as PlayerHost).schedule(context, 1, false)
                }
                return null
            }
        }
    }
}
