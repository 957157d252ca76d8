package com.dormerix.app.ui.htmleditor

import org.apache.commons.text.StringEscapeUtils

internal val String.escapeJson: String
    get() {
        return StringEscapeUtils.escapeJson(this)
    }

// Unescapes the JSON string and strips one surrounding quote on each side.
internal val String.unescapeJson: String
    get() {
        val s = StringEscapeUtils.unescapeJson(this)
        val t = if (s.startsWith("\"")) s.substring(1) else s
        return if (t.endsWith("\"")) t.substring(0, t.length - 1) else t
    }
