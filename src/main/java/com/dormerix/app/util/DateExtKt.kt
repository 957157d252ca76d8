/*
 * Date helpers for UTC timestamps with milliseconds and a literal Z, for UTC calendar dates, chat
 * labels, question countdowns and end dates. Both parsers log a warning and turn a ParseException
 * into IllegalArgumentException. Each call builds its own SimpleDateFormat, so no formatter is
 * shared.
 */
package com.dormerix.app.util

import android.content.Context
import com.dormerix.app.R
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.repository.model.QuestionDuration
import reporting.ErrorReporterHolder
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Example: epoch 0 formats as 1970-01-01T00:00:00.000Z.
 */
fun Date.formatUtcTimestamp():String {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return sdf.format(this)
}

/**
 * The milliseconds and the trailing Z are required, and Z is matched literally. A string without
 * .SSS fails and ends as IllegalArgumentException.
 */
fun String.parseUtcTimestamp():Date {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        sdf.parse(this) ?: throw IllegalArgumentException()
    } catch (_: ParseException) {
        ErrorReporterHolder.logWarning()
        throw IllegalArgumentException("Error parsing date: $this")
    }
}

/**
 * Reads a date as midnight UTC of that day, so 2024-03-01 becomes 2024-03-01T00:00:00.000Z.
 */
fun String.parseUtcDate():Date {
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        sdf.parse(this) ?: throw IllegalArgumentException()
    } catch (_: ParseException) {
        ErrorReporterHolder.logWarning()
        throw IllegalArgumentException("Error parsing date: $this")
    }
}

/**
 * Year and day-of-year are compared in the device's zone. A Date from last December, shown in
 * January, therefore includes the year.
 */
fun Date.formatChatTime(): String {
    val now = Calendar.getInstance()
    val time = Calendar.getInstance().apply { time = this@formatChatTime }

    return when {
        now.get(Calendar.YEAR) == time.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR) -> {
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(this)
        }
        now.get(Calendar.YEAR) == time.get(Calendar.YEAR) -> {
            SimpleDateFormat("dd MMM", Locale.getDefault()).format(this)
        }
        else -> {
            SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(this)
        }
    }
}

/**
 * An absent end time, a terminated status, or an end already reached all give the
 * less-than-a-minute text.
 */
fun QuestionModel.formatTimeRemaining(context: Context): String {
    val endAt1 = endAt ?: return context.getString(R.string.minutes_left_less)
    if (status == "terminated") return context.getString(R.string.minutes_left_less)

    val endDate = endAt1.parseUtcTimestamp()
    val now = Calendar.getInstance().time

    if (now >= endDate) {
        return context.getString(R.string.minutes_left_less)
    }

    val current = Calendar.getInstance().time
    if (current.time > endDate.time) {
        throw IllegalStateException("Date is in the past")
    }

    val diff = endDate.time - current.time

    // Counts are truncated, and the first non-zero one wins. Months are 30-day blocks and years
    // are 365-day blocks. So 45 days left shows month 1, 23h59m shows 23 hours, and 30 seconds
    // shows 0 minutes.
    val days = TimeUnit.MILLISECONDS.toDays(diff)
    val months = TimeUnit.MILLISECONDS.toDays(diff) / 30
    val years = TimeUnit.MILLISECONDS.toDays(diff) / 365
    val hours = TimeUnit.MILLISECONDS.toHours(diff)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)

    return when {
        years > 0 -> context.getString(R.string.year_left, years)
        months > 0 -> context.getString(R.string.month_left, months)
        days > 0 -> context.getString(R.string.day_left, days)
        hours > 0 -> context.getString(R.string.hours_left, hours)
        else -> context.getString(R.string.minutes_left, minutes)
    }
}

/**
 * Uses the medium style in the default locale and zone.
 */
fun Date.formatDate(): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(this)

/** Month and day, as "Dec 13". */
fun Date.formatMMMdd(): String = SimpleDateFormat("MMM dd", Locale.getDefault()).format(this)

/**
 * Calendar arithmetic runs in the default zone. A month step clamps to the last day, so Jan 31
 * plus OneMonth gives Feb 28 or 29, and each week step adds 7 days.
 */
fun Date.addQuestionDuration(duration: QuestionDuration): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    when (duration) {
        QuestionDuration.ThreeDays -> calendar.add(Calendar.DATE, 3)
        QuestionDuration.OneWeek -> calendar.add(Calendar.WEEK_OF_YEAR, 1)
        QuestionDuration.TwoWeeks -> calendar.add(Calendar.WEEK_OF_YEAR, 2)
        QuestionDuration.OneMonth -> calendar.add(Calendar.MONTH, 1)
    }
    return calendar.time
}
