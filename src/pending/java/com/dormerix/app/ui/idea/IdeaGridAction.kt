/*
 * Wraps idea-screen actions as one-argument functions holding two captured values. Their meaning
 * depends on kind: voters and a click handler, idea state and a vote view model, density and a
 * width state, a view model and an idea id, or an idea and a click callback. The argument is a
 * grid scope, a vote direction, layout coordinates or a value that is only checked for null.
 */
package com.dormerix.app.ui.idea

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.question.VoteViewModel
import com.dormerix.app.ui.question.VotingDirection

@Suppress("UNCHECKED_CAST")
class IdeaGridAction(
    val kind: Int,
    val owner: Any?,
    val callback: Any?,
) : Function1<Any?, Any?> {
    /**
     * Kind 4 selects the else branch, which passes the idea to the callback.
     */
    constructor(callback: Function1<*, *>, owner: IdeaModel) : this(4, owner, callback)

    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            val voters = owner as List<UserModel>
            val onVoterClick = callback as (UserModel) -> Unit
            val gridScope = p0 as LazyGridScope
            // Keys come from IdeaKeyGenerator kind 1 and the content type from IdeaCallback kind
            // 17, so every voter shares one type.
            gridScope.items(
                count = voters.size,
                key = IdeaKeyGenerator(voters, 1),
                contentType = IdeaCallback(17),
                itemContent = { index -> IdeaVotersItem(voters, onVoterClick, index) },
            )
            Unit
        }

        1 -> {
            val ideaState = owner as State<IdeaModel?>
            val viewModel = callback as VoteViewModel
            val direction = p0 as VotingDirection
            val idea = ideaState.value
            // Voting waits until the idea is loaded. With a null idea, the direction is dropped.
            if (idea != null) {
                viewModel.onStartVoting(idea.id, direction)
            }
            Unit
        }

        2 -> {
            val density = owner as Density
            val widthState = callback as MutableState<Dp>
            val coordinates = p0 as LayoutCoordinates
            // Converts the measured pixel width to dp with the captured density. For example, 540
            // px at density 1.5 becomes 360 dp.
            widthState.value = with(density) { coordinates.size.width.toDp() }
            Unit
        }

        3 -> {
            val viewModel = owner as IdeaDetailViewModel
            val ideaId = callback as String
            // The argument is only checked for null; load uses the captured id.
            p0!!
            viewModel.load(ideaId)
            Unit
        }

        else -> {
            val onClick = callback as (Any?) -> Any?
            val idea = owner as IdeaModel
            p0!!
            onClick(idea)
            Unit
        }
    }
}
