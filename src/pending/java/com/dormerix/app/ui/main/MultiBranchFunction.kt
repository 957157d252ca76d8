package com.dormerix.app.ui.main

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.sqlite.SQLiteConnection
import state.HighlightState

class MultiBranchFunction(
    private val color: Color,
    private val alpha: () -> Float,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // alpha is a lambda so it is read at draw time; a changing value redraws without
        // recomposing.
        drawScope.drawRect(color, alpha = alpha())
    }
}

class MultiBranchFunction2(
    private val count: Long,
    private val id: String,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // Updates at most one row per id; if no row matches, nothing changes and no error is
        // raised.
        val statement = connection.prepare("UPDATE table_story SET recommended_users_count = ? WHERE id = ?")
        try {
            statement.bindLong(1, count)
            statement.bindText(2, id)
            statement.step()
        } finally {
            statement.close()
        }
    }
}


class MultiBranchFunction3(
    private val state: HighlightState,
    private val color: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Either pressed or focused is enough to draw the highlight; otherwise nothing is drawn.
        if (state.isPressed.value || state.isFocused.value) {
            drawScope.drawRect(color)
        }
    }
}
