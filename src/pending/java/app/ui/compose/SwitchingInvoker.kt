/*
 * Packs many unrelated no-argument callbacks into one function object. Each instance holds a
 * payload and an integer kind, and invoke() casts the payload to the type that kind expects and
 * runs the matching action. Most branches forward a single call or return the payload itself. The
 * long branches ping a multiplexed connection, resume a pending frame awaiter, index jar archives
 * found through a class loader, build an SQLite open helper, collect saved state and deliver
 * recorded changes to observers. A payload of the wrong type fails with ClassCastException at its
 * cast, and any kind outside 0 to 28 falls to the attach check at the end.
 */
package app.ui.compose

import actions.RemoteActions
import android.app.RemoteAction
import android.database.sqlite.SQLiteOpenHelper
import android.os.Bundle
import androidx.fragment.app.Fragment
import buffers.Buffers
import connection.ErrorCode
import connection.MultiplexedConnection
import content.DataSource
import core.BundleUtils
import core.DatabaseFactory
import app.tracking.DispatchFunction
import coroutines.FrameAwaiter
import coroutines.ResumableAwaiter
import db.OpenRequest
import errors.ThrowableUtils
import fs.ArchiveFileSystem
import geometry.Bounds
import geometry.PackedPoint
import graphics.ProgressProvider
import handles.Closer
import handles.Defaults
import host.HostObserver
import host.LifecycleHost
import input.PositionTracker
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import layout.MeasuredItem
import loader.ServiceHolder
import media.MediaSource
import modifiers.AttachableNode
import nodes.BaseNode
import observation.ChangeNotifier
import observation.ObservedScope
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt
import org.koin.core.scope.Scope
import paths.PathConversions
import resources.ClasspathFileSystem
import resources.EndRecord
import resources.ZipEntryInfo
import resources.ZipFormat
import runtime.FrameScheduler
import runtime.InputContentWrapper
import runtime.SchedulerState
import saving.SaveableEntry
import saving.SavedStateSource
import services.Service
import sqlite.FrameworkOpenHelper
import sqlite.FrameworkOpenHelperImpl
import app.database.dispatch.LocalTime
import units.SizeSource
import units.SizeValue
import widgets.DeferredValue
import widgets.ItemPlacement

// Shared no-argument function; [kind] selects which action runs on [payload].
class SwitchingInvoker(@JvmField val payload: Any?, @JvmField val kind: Int) : () -> Any? {
    /**
     * The result type differs by branch, so a caller must know which kind it built to use the
     * returned value. Branches that only have side effects return Unit.
     */
    override fun invoke(): Any? = when (kind) {
        // Whatever the held action returns is discarded, so this kind always yields Unit.
        0 -> { (payload as ActionHolder).action.invoke(); Unit }
        1 -> (payload as ValueHolder).value
        2 -> {
            val connection = payload as MultiplexedConnection
            // An IOException while writing the ping closes the whole connection with
            // PROTOCOL_ERROR for both codes and the exception as cause. The failure is not
            // rethrown to the caller.
            try { connection.frameWriter.ping(2, 0, false) }
            catch (e: IOException) { connection.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e) }
            Unit
        }
        // Maps progress to one of two values: 1f once the provider reports 1 or more, otherwise
        // 0.3f. So 0.5 gives 0.3f and 1.2 gives 1f.
        3 -> if (((payload as ProgressProvider).invoke() >= 1f)) 1f else 0.3f
        // Passes the literal name ":memory:" to the factory, whereas kind 5 uses the name carried
        // by the request.
        4 -> (payload as DatabaseFactory).open(":memory:")
        5 -> { val h = payload as OpenRequest; h.factory.open(h.name) }
        6 -> {
            val frame = payload as FrameScheduler
            // The awaiter is fetched and the state checked together under stateLock, so both come
            // from one snapshot. Resuming happens after the lock is released, so resumed code does
            // not run while the lock is held.
            val cont: FrameAwaiter?
            synchronized(frame.stateLock) {
                cont = frame.pendingFrameAwaiter()
                // States at or below ShuttingDown cause a CancellationException with closeCause as
                // its cause. It is thrown even when an awaiter was fetched, so that awaiter is not
                // resumed here.
                if ((frame.state.value as SchedulerState) <= SchedulerState.ShuttingDown) {
                    val error = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                    error.initCause(frame.closeCause)
                    throw error
                }
            }
            // Only a non-null awaiter is resumed, with Unit. The branch returns Unit either way.
            if (cont != null) (cont as ResumableAwaiter).resumeWith(Unit); Unit
        }
        7 -> payload
        // Each call returns a fresh iterator over the same array.
        8 -> (payload as Array<*>).iterator()
        9 -> SerialDescriptorImpl.a(payload as SerialDescriptorImpl)
        10 -> { val self = payload as LifecycleHost; self.getLifecycle().a(HostObserver(self)); Unit }
        // Casts the held lazy value to Service. A value of another type fails here, not at the
        // caller.
        11 -> (payload as ServiceHolder).lazyService.value as Service
        12 -> payload as Bounds
        13 -> MediaSource.resolve(payload as MediaSource)
        14 -> ViewModelLazyKt.b(payload as Fragment)
        15 -> Scope.a(payload as Scope)
        16 -> payload as LocalTime
        // Wraps the item with a fixed 0f as the second argument.
        17 -> { val measurable = payload as MeasuredItem; ItemPlacement(measurable, 0f) }
        18 -> (payload as DeferredValue).compute()
        // Reads the packed size and wraps it in a new SizeValue on every call.
        19 -> { val layoutNode = (payload as SizeSource).packedSize(); SizeValue(layoutNode) }
        20 -> {
            val owner = payload as PositionTracker
            // 9205357640488583168L is the packed sentinel for "no position"
            if ((owner.position.value as PackedPoint).packedValue == 9205357640488583168L || PackedPoint.isInvalid((owner.position.value as PackedPoint).packedValue)) null
            else owner.mapper.map((owner.position.value as PackedPoint).packedValue)
        }
        21 -> {
            // Builds a list of file system and path pairs for the class loader's roots.
            // Directories come from file URLs, and jars are found through their manifests; each
            // jar is opened as an archive file system rooted at ROOT.
            val installation = payload as ClasspathFileSystem
            val classLoader = installation.classLoader
            val origin = installation.systemFileSystem
            // Only file: URLs from getResources("") are kept, each paired with the system file
            // system and its local path. Other protocols are dropped by mapNotNull.
            val fromResources = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                if (url.protocol == "file") origin to PathConversions.toPath(File(url.toURI())) else null
            }
            val fromManifests = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                val text = url.toString()
                if (text.startsWith("jar:file:")) {
                    val bang = text.lastIndexOf("!")
                    if (bang != -1) {
                        // For a URL such as jar:file:/x/app.jar!/META-INF/MANIFEST.MF,
                        // substring(4, bang) drops the leading "jar:" and everything from the last
                        // "!". That leaves file:/x/app.jar, which becomes the archive path.
                        val archive = PathConversions.toPath(File(URI.create(text.substring(4, bang))))
                        // This predicate decides which central directory entries are kept for the
                        // index.
                        val predicate = DispatchFunction(16)
                        val handle = origin.openReadOnly(archive)
                        try {
                            // The record search starts 22 bytes before the end of the file. A file
                            // shorter than 22 bytes is rejected at once.
                            var scanOffset = handle.size() - 22
                            if (scanOffset < 0L) throw IOException("not a zip: size=" + handle.size())
                            // The backwards search covers at most 65536 bytes below the first
                            // candidate and never goes below offset 0. For a 100000-byte file it
                            // starts at 99978 and gives up below 34442.
                            val stopOffset = Math.max(scanOffset - 65536L, 0L)
                            while (true) {
                                // Scan backwards for the end of central directory record
                                val source = Buffers.buffered(handle.source(scanOffset))
                                var record: EndRecord? = null
                                var commentLength = 0
                                try {
                                    // On a signature match the fields are read. Otherwise record
                                    // stays null and the loop retries one byte earlier.
                                    if (source.readIntLe() == 101010256) {
                                        val diskNumber = source.readShortLe().toInt() and 0xffff
                                        val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                        val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                        // The entry counts on this disk and in total must agree,
                                        // and both disk numbers must be zero; anything else is
                                        // rejected as a spanned archive.
                                        if (entryCount != (source.readShortLe().toInt() and 0xffff).toLong() || diskNumber != 0 || diskWithCentralDir != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        source.skip(4L)
                                        // Masking makes this an unsigned 32-bit read, so offsets
                                        // at or above 2^31 stay positive.
                                        val directoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                        commentLength = source.readShortLe().toInt() and 0xffff
                                        record = EndRecord(entryCount, directoryOffset, commentLength)
                                        // The comment text is read only to consume it, while its
                                        // length is kept for a zip64 record built below. If the
                                        // file ends before the comment does, the read fails and
                                        // the error propagates after the source and handle are
                                        // closed.
                                        source.readString(commentLength.toLong())
                                    }
                                } catch (t: Throwable) {
                                    source.close()
                                    throw t
                                }
                                source.close()
                                // With no signature at this offset, the search steps back one
                                // byte. It fails once it passes stopOffset.
                                if (record == null) {
                                    scanOffset -= 1L
                                    if (scanOffset < stopOffset) throw IOException("not a zip: end of central directory signature not found")
                                    continue
                                }
                                var endRecord: EndRecord = record

                                // A zip64 locator, if present, precedes the end record
                                val locatorOffset = scanOffset - 20
                                if (locatorOffset > 0L) {
                                    val locator = Buffers.buffered(handle.source(locatorOffset))
                                    try {
                                        // If the locator is found, the zip64 end record it points
                                        // to replaces the count and offset read above. Only the
                                        // comment length is kept from the first record.
                                        if (locator.readIntLe() == 117853008) {
                                            val diskWithEnd = locator.readIntLe()
                                            val endOffset = locator.readLongLe()
                                            val totalDisks = locator.readIntLe()
                                            if (totalDisks != 1 || diskWithEnd != 0) throw IOException("unsupported zip: spanned")
                                            val end64 = Buffers.buffered(handle.source(endOffset))
                                            try {
                                                val signature = end64.readIntLe()
                                                // The locator's target must start with the expected
                                                // signature. Any other value is a hard error, not a
                                                // reason to keep scanning.
                                                if (signature != 101075792) {
                                                    throw IOException("bad zip: expected " + ZipFormat.toHex(101075792) + " but was " + ZipFormat.toHex(signature))
                                                }
                                                end64.skip(12L)
                                                val diskNumber = end64.readIntLe()
                                                val diskWithCentralDir = end64.readIntLe()
                                                val entryCount = end64.readLongLe()
                                                if (entryCount != end64.readLongLe() || diskNumber != 0 || diskWithCentralDir != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                end64.skip(8L)
                                                val directoryOffset = end64.readLongLe()
                                                endRecord = EndRecord(entryCount, directoryOffset, commentLength)
                                            } catch (t: Throwable) {
                                                // A failure while closing is attached as suppressed
                                                // to the original error, so the first failure is the
                                                // one that propagates.
                                                try { end64.close() } catch (closeError: Throwable) { ThrowableUtils.addSuppressed(t, closeError) }
                                                throw t
                                            }
                                            end64.close()
                                        }
                                    } catch (t: Throwable) {
                                        try { locator.close() } catch (closeError: Throwable) { ThrowableUtils.addSuppressed(t, closeError) }
                                        throw t
                                    }
                                    locator.close()
                                }

                                val entries = ArrayList<ZipEntryInfo>()
                                val directory = Buffers.buffered(handle.source(endRecord.centralDirectoryOffset))
                                try {
                                    var index = 0L
                                    val entryCount = endRecord.entryCount
                                    while (index < entryCount) {
                                        val entry = ZipFormat.readEntry(directory)
                                        // Any entry whose local header starts at or after the
                                        // central directory makes the whole archive invalid.
                                        if (entry.localHeaderOffset >= endRecord.centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Entries that fail the predicate are still read and
                                        // checked, then dropped. The loop runs exactly entryCount
                                        // times whatever the predicate returns.
                                        if (predicate.invoke(entry) as Boolean) entries.add(entry)
                                        index += 1L
                                    }
                                } catch (t: Throwable) {
                                    try { directory.close() } catch (closeError: Throwable) { ThrowableUtils.addSuppressed(t, closeError) }
                                    throw t
                                }
                                directory.close()
                                // Only the kept entries are indexed. The handle is closed
                                // afterwards, and a close error is ignored because the index is
                                // already built.
                                val archiveFileSystem = ArchiveFileSystem(archive, origin, ZipFormat.buildIndex(entries))
                                try { handle.close() } catch (ignored: Throwable) {}
                                // Returning from inside the loop ends the search at the first end
                                // record found.
                                return@mapNotNull Pair(archiveFileSystem, ClasspathFileSystem.ROOT)
                            }
                        } catch (t: Throwable) {
                            try { handle.close() } catch (closeError: Throwable) { ThrowableUtils.addSuppressed(t, closeError) }
                            throw t
                        }
                    }
                }
                // Manifest URLs that do not start with jar:file:, or that contain no "!",
                // contribute nothing.
                null
            }
            // Directory roots come first, then archives, each in the order the class loader listed
            // them.
            fromResources + fromManifests
        }
        22 -> {
            val builder = payload as FrameworkOpenHelper
            val name = builder.name
            // The no-backup directory is used only when a name is set and the flag is on.
            // Otherwise the name, even null, is passed to the helper as given.
            val helper: SQLiteOpenHelper = if (name != null && builder.useNoBackupDirectory) FrameworkOpenHelperImpl(builder.context, File(builder.context.noBackupFilesDir, name).absolutePath, InputContentWrapper(15), builder.callback, builder.allowDataLossOnRecovery)
                        else FrameworkOpenHelperImpl(builder.context, builder.name, InputContentWrapper(15), builder.callback, builder.allowDataLossOnRecovery)
            // The write-ahead logging flag from the builder is applied to the new helper before it
            // is returned.
            helper.setWriteAheadLoggingEnabled(builder.writeAheadLoggingEnabled); helper
        }
        // A null value fails with IllegalArgumentException instead of reaching the saver.
        23 -> { val key = payload as SaveableEntry; key.saver.save(key, key.value ?: throw IllegalArgumentException("Value should be initialized")) }
        24 -> {
            val builder = payload as SavedStateSource
            kotlin.collections.u0_2.c()
            // Starts from an empty bundle, which the registry fills during performSave.
            val extras: Bundle = BundleUtils.bundleOf(*arrayOf<Pair<String, Any?>>())
            builder.registry.performSave(extras)
            // An empty bundle is reported as null, so callers see null when nothing was saved.
            if (extras.isEmpty) null else extras
        }
        25 -> {
            // Delivers each scope's recorded changes to its callback while holding the lock. It
            // then repeats while hasPendingChanges() reports more.
            val hook = payload as ChangeNotifier
            do {
                synchronized(hook.lock) {
                    // A call made while delivery is already in progress skips the delivery pass
                    // and only re-checks for pending changes.
                    if (!hook.isNotifying) {
                        hook.isNotifying = true
                        try {
                            val observers = hook.observers
                            val content = observers.content
                            val size = observers.size
                            for (i in 0 until size) {
                                val scope = content[i] as ObservedScope
                                val changed = scope.changedValues
                                val onChanged = scope.onChanged
                                val elements = changed.elements
                                val metadata = changed.metadata
                                // Each metadata word covers a group of eight slots, and lastIndex
                                // is the last group scanned. When it is below zero, as for
                                // metadata with fewer than two words, nothing is delivered.
                                val lastIndex = metadata.size - 2
                                if (lastIndex >= 0) {
                                    var group = 0
                                    while (true) {
                                        var word = metadata[group]
                                        // Skip groups whose slots are all empty or deleted
                                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                            // For groups before lastIndex, count is 8, and for
                                            // lastIndex itself it is 7. With lastIndex 2, group 0
                                            // gives (0-2).inv() = 1, and 1 ushr 31 is 0, so 8. At
                                            // group 2, 0.inv() is -1, whose top bit gives 7.
                                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                                            for (slot in 0 until count) {
                                                // A low byte below 128 marks an occupied slot. Its
                                                // element sits at group*8+slot, so group 1, slot 3
                                                // is element 11.
                                                if ((word and 0xffL) < 128L) {
                                                    onChanged.invoke(elements[(group shl 3) + slot])
                                                }
                                                word = word shr 8
                                            }
                                            // A count below 8 means the last group was just
                                            // processed, so the scan ends.
                                            if (count != 8) break
                                        }
                                        if (group == lastIndex) break
                                        group++
                                    }
                                }
                                // Each scope's set is cleared after its pass, so a value is not
                                // delivered again by the next pass.
                                changed.clear()
                            }
                        } finally {
                            // Resetting in finally means an exception thrown by onChanged does not
                            // leave later calls skipping delivery.
                            hook.isNotifying = false
                        }
                    }
                }
            } while (hook.hasPendingChanges())
            Unit
        }
        26 -> (payload as DataSource).data()
        // Closes the held closer and returns Unit rather than any result of close.
        27 -> { (payload as Closer).close(); Unit }
        28 -> RemoteActions.fromRemoteAction(payload as RemoteAction)
        else -> { val r: BaseNode = payload as AttachableNode; if (r.isAttached) android.support.v4.media.session.a_2.j(r) else Defaults.fallback }
    }
}
