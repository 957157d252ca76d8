/*
 * Limits a Material3 date picker so that no day before endDate can be chosen, and a null endDate
 * allows every day.
 */
package com.dormerix.app.ui.createstory

import androidx.compose.material3.SelectableDates
import java.util.Calendar
import java.util.Date

class EndAtSelectableDates(val endDate: Date?) : SelectableDates {
	override fun isSelectableYear(year: Int): Boolean {
		if (endDate == null) return true
		val calendar = Calendar.getInstance()
		calendar.time = endDate
		val endYear = calendar.get(Calendar.YEAR)
		return year >= endYear // Prevent selecting years before endDate
	}

	override fun isSelectableDate(utcTimeMillis: Long): Boolean {
		if (endDate == null) return true
		val selectedDate = Date(utcTimeMillis)
		// This compares exact milliseconds, so if endDate is 10:00 UTC, the picker's midnight
		// value for that same day is rejected.
		return selectedDate.after(endDate) || selectedDate == endDate // Prevent selecting dates before endDate
	}
}
