/*
 * Pairs a string id with an Android font resource id.
 */
package com.dormerix.app.ui.createidea.model

class IdeaTypeface(val id: String, val fontResId: Int) {
    companion object
}
