/*
 * Does one of two suspend jobs by kind. It either scrolls a list to the item for a given year and
 * month, or collects one flow of an array into a shared producer, tagging each value with that
 * flow's index.
 */
package app.ui.compose

import app.flow.IndexedCollector
import app.lazylist.CommentThreadState
import app.material.CalendarMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.ProducerScope
import java.util.concurrent.atomic.AtomicInteger
import kotlin.ranges.IntRange

class MonthRangeContinuation(private val source: Any, private val year: Int, private val range: Any, private val target: Any, private val kind: Int) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        if (kind == 0) {
            val state = source as CommentThreadState
            val first = (range as IntRange).first
            // months from the start of the range up to the target month
            val index = (year - first) * 12 + (target as CalendarMonth).month - 1
            // For example, a range starting at 2020 with year 2022 and month 3 gives 2*12 + 3 - 1
            // = 26.
            state.scrollToItem(index)
        } else {
            val flows = source as Array<Flow<Any?>>
            val counter = range as AtomicInteger
            val producer = target as ProducerScope<Any?>
            try {
                // Here year is the index of the flow this coroutine owns.
                val inner = flows[year]
                inner.collect(IndexedCollector(producer, year))
            } finally {
                // the last finished flow closes the channel
                if (counter.decrementAndGet() == 0) {
                    producer.close()
                }
            }
        }
    }
}
