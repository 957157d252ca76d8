/*
 * Serializable list of strings that can also be built from a list.
 */
package com.dormerix.app.model

import com.dormerix.app.di.KeepForKoin
import kotlinx.serialization.Serializable

@KeepForKoin
@Serializable
class StringArrayList() : ArrayList<String>() {
	/**
	 * Copies the elements in order, keeping any duplicates; an empty list gives an empty result.
	 */
	constructor(list: List<String>) : this() {
		for (s in list) {
			this.add(s)
		}
	}
}
