/*
 * Value pairing a ReportType with a string id; equality compares both.
 */
package com.dormerix.app.repository.model

data class Report(
    val type: ReportType,
    val id: String
)
