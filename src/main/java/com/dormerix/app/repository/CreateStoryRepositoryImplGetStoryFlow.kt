package com.dormerix.app.repository

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.util.fetchStoryOrNullFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Emits the locally stored story with the given id, or null when it is missing.
suspend fun collectStoryFlow(
	collector: FlowCollector<Any?>,
	database: DormerixDatabase,
	id: String
) {
	// emitAll suspends until the database flow completes, so this call keeps forwarding every
	// later change to the stored story.
	collector.emitAll(database.fetchStoryOrNullFlow(id))
}
