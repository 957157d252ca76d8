package com.dormerix.app.ui.htmleditor

private val String.escapeJson: String
    get() {
        return tc.a_2.a.b(this)
    }

// Unescapes the JSON string and strips one surrounding quote on each side.
private val String.unescapeJson: String
    get() {
        val s = tc.a_2.b.b(this)
        val t = if (s.startsWith("\"")) s.substring(1) else s
        return if (t.endsWith("\"")) t.substring(0, t.length - 1) else t
    }
