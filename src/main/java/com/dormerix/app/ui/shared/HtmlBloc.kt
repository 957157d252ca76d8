/*
 * Pairs an HTML fragment with a uid, and two instances are equal only when both fields match.
 */
package com.dormerix.app.ui.shared

import kotlin.math.min

class HtmlBloc(val uid: String, val html: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HtmlBloc) return false

        if (uid != other.uid) return false
        if (html != other.html) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + html.hashCode()
        return result
    }

    /**
     * The result shows at most the first 15 characters of html and leaves out the uid, so a
     * 40-character fragment prints 15 characters and a 6-character one prints all 6.
     */
    override fun toString(): String {
        val minimum = min(html.length, 15)
        return html.subSequence(0, minimum).toString()
    }
}
