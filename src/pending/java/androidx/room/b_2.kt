/*
 * Groups one-argument Unit callbacks: d picks the branch and the mutable e holds its captured
 * value. Branches wrap a database open failure, set a toggle, resume a suspended caller, attach a
 * node to a text layout result, or push a transform to an attached node's owner.
 */
package androidx.room

import coroutines.Resumable
import graphics.Matrix
import kotlin.coroutines.resume
import textinput.TextFieldState
import toggle.ToggleState
import tree.Owners
import tree.UiNode

class b_2(@JvmField var e: Any?, @JvmField val d: Int) : Function1<Any?, Unit> {

    /**
     * Starts in the toggle branch with no target, so invoke does nothing until e is assigned.
     */
    constructor() : this(e = null, d = 1)

    override fun invoke(p1: Any?) {
        when (this.d) {
            0 -> {
                val error = p1 as Throwable
                val dbName = this.e as String?

                throw IllegalStateException(
                    "Unable to open database '$dbName'. Was a proper path / name used in Room's database builder?",
                    error
                )
            }
            1 -> {
                val selected = p1 as Boolean
                (e as ToggleState?)?.let { it.checked = selected }
                return Unit
            }
            2 -> {
                // The error argument is ignored, and the continuation resumes normally either way.
                val error = p1 as Throwable?
                (this.e as Resumable<Unit>).resume(Unit)
                return Unit
            }
            3 -> {
                val request = p1 as UiNode?
                (e as TextFieldState).layoutResult()?.let { it.node = request }
                return Unit
            }
            else -> {
                val matrix = p1 as Matrix
                val request = this.e as UiNode
                // Detached nodes are skipped, so no owner lookup happens for them.
                if (request.isAttached()) {
                    Owners.of(request)
                        .updateTransform(request, matrix.values)
                }
                return Unit
            }
        }
    }
}
