/*
 * Runs the held composable content with a receiver chosen by kind: a Column scope for kinds 0 and
 * 1, otherwise LayoutScopeInstance.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.layout.LayoutScopeInstance

class ContentLambda(private val content: @Composable (Any) -> Unit, private val kind: Int) {
    @Composable
    operator fun invoke() {
        if (kind == 0 || kind == 1) {
            Column {
                content(this)
            }
        } else {
            content(LayoutScopeInstance)
        }
    }
}
