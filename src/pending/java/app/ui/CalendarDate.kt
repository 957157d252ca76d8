/*
 * Holds a calendar date together with its UTC instant; sorting uses only utcTimeMillis, while
 * data-class equality compares all four fields.
 */
package app.ui

data class CalendarDate(
    val year: Int,
    val month: Int,
    val dayOfMonth: Int,
    val utcTimeMillis: Long,
) : Comparable<CalendarDate> {
    override fun compareTo(other: CalendarDate): Int =
        this.utcTimeMillis.compareTo(other.utcTimeMillis)
}
