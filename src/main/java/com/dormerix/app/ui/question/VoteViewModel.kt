/*
 * Drives a swipe-style vote on an idea as a timed state machine published through StateFlows.
 * onStartVoting animates a progress value toward plus or minus one. onValidateVoting stops that
 * animation and, if the vote is still in the Voting state, hands it to sendVote, which sends it
 * and steps through success and optional reorder states. onCancelVoting plays a short cancel state
 * instead. Every state change goes through updateVoting, so tutorials are disabled while a vote is
 * shown and enabled again once it is cleared.
 */
package com.dormerix.app.ui.question

import androidx.lifecycle.ViewModel
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.manager.TutorialManager
import com.dormerix.app.model.VoteModel
import com.dormerix.app.model.VoteReorderAnimation
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.repository.VotingRepository
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.util.IVotingInterpolator
import com.dormerix.app.util.VotingInterpolator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reporting.ErrorReporterHolder

@KeepForKoin
class VoteViewModel(
    private val localStorage: LocalStorage,
    private val tutorialManager: TutorialManager,
    private val errorManager: ErrorManager,
    private val repository: VotingRepository,
) :
    ViewModel() {

    // region Fields

    private var votingJob: Job? = null

    /**
     * Set only by onStartVoting and read by onValidateVoting to make each vote last at least 500
     * ms in total.
     */
    private var votingStartTime: Long? = null

    /**
     * SupervisorJob keeps one failing launch from cancelling the scope's other coroutines, such as
     * a cancel animation running beside a send.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val _voting: MutableStateFlow<Voting?> = MutableStateFlow(null)

    val voting: StateFlow<Voting?> = _voting.asStateFlow()

    private val _lastVote: MutableStateFlow<VoteModel?> = MutableStateFlow(null)

    val lastVote: StateFlow<VoteModel?> = _lastVote.asStateFlow()

    private val _animateVoting: MutableStateFlow<List<VoteReorderAnimation>?> = MutableStateFlow(null)

    val animateVoteReorder: StateFlow<List<VoteReorderAnimation>?> = _animateVoting.asStateFlow()

    /**
     * Turns the raw progress value into the second number stored in each Voting emitted during the
     * drag animation.
     */
    private val interpolator: IVotingInterpolator = VotingInterpolator()

    // endregion

    private fun sendVote(vote: Voting, votingListener: VotingListener) {
        // Step 4: Sending, pre integration
        updateVoting(vote.copy(state = VotingState.Sending))

        // withContext(Dispatchers.IO) below matches the scope's own dispatcher, and the state
        // updates inside switch to Main explicitly.
        scope.launch {
            withContext(Dispatchers.IO) {
                // The counter is incremented before the request, so failed votes are counted too.
                localStorage.incrementInt("com.dormerix.app.storage_idea_voted_count")
                try {
                    val result = repository.voteIdea(vote.ideaId, vote.voteValue)
                    if (result.isFailure)
                        // A failed Result becomes an exception so the catch block handles it like
                        // a thrown error, with BaseException(500) when the failure carries none.
                        throw result.exceptionOrNull() ?: BaseException(500)
                    val voted = result.getOrThrow()

                    // Step 5: Integrating Success, normal animation not reorder animation
                    withContext(Dispatchers.Main) {
                        updateVoting(
                            vote.copy(
                                state = VotingState.AnimatingSuccess,
                                result = voted
                            )
                        )
                    }

                    // Wait for 200ms
                    delay(200)

                    // validate with the listener
                    votingListener.onVoteSuccess(vote.ideaId, voted)

                    // Step 6: Run reorder animation
                    val reorderMethod = votingListener.reorderMethod()
                    // With no reorder method the list is not reordered, and the vote only becomes
                    // lastVote before the state is cleared.
                    if (reorderMethod != null) {
                        withContext(Dispatchers.Main) {
                            // Step 6a: Pre Reorder
                            updateVoting(
                                vote.copy(
                                    state = VotingState.PreAnimatingReorder
                                )
                            )

                            // The listener computes the reorder animations for this vote, and the
                            // view observes them through animateVoteReorder during the 500 ms
                            // wait.
                            val reorderModel = votingListener.diff(vote.ideaId, voted)
                            _animateVoting.value = reorderModel
                        }

                        // Set last vote
                        _lastVote.value = voted

                        // wait for vote processing
                        delay(500)

                        // clear animate reorder and call listener after list is reassigned
                        _animateVoting.value = null
                        // The animations are cleared before the listener reorders its list, so the
                        // old animations are never applied to the reordered data.
                        reorderMethod(vote.ideaId, voted)

                        withContext(Dispatchers.Main) {
                            // Step 7: Post Reorder
                            updateVoting(
                                vote.copy(
                                    state = VotingState.PostAnimatingReorder
                                )
                            )
                        }

                        // wait for vote processing before removing the reorder
                        delay(500)

                        // reset animation
                        _animateVoting.value = null
                    } else {
                        _lastVote.value = voted
                    }

                    withContext(Dispatchers.Main) {
                        // Clearing the vote here also enables tutorials again through
                        // updateVoting.
                        updateVoting(null)
                    }

                } catch (e: Exception) {
                    // On any failure the error is reported, leftover reorder animations are
                    // dropped and the vote is cleared, whatever state it had reached.
                    errorManager.push(error = e)
                    _animateVoting.value = null
                    withContext(Dispatchers.Main) {
                        updateVoting(null)
                    }
                }
            }
        }
    }

    /**
     * Tutorials are toggled only when the vote goes between null and non-null. A change such as
     * Sending to AnimatingSuccess leaves them as they are.
     */
    private fun updateVoting(voting: Voting?) {
        if (_voting.value != null && voting == null)
            tutorialManager.enableTutorials(250L)

        if (_voting.value == null && voting != null)
            tutorialManager.disableTutorials()

        _voting.value = voting
    }

    fun onCancelVoting() {
        scope.launch {
            // Waiting for the collection job to finish ensures it can't emit another Voting state
            // after the cancel state below.
            votingJob?.cancelAndJoin()
            _animateVoting.value = null // Animate reorder but not exist anymore

            // If no vote is shown, the copy is null and both updates leave the state at null.
            scope.launch {
                updateVoting(
                    _voting.value?.copy(
                        state = VotingState.AnimatiingCancel
                    )
                )

                delay(200)
                updateVoting(null)
            }
        }
    }

    fun onLastVoteDismissed() {
        _lastVote.value = null
    }

    /**
     * Starts a new drag animation, first dropping any earlier job, vote state and reorder
     * animation.
     */
    fun onStartVoting(ideaId: String, direction: VotingDirection) {
        votingJob?.cancel()
        updateVoting(null)
        _animateVoting.value = null

        votingJob = scope.launch {
            try {
                votingStartTime = System.currentTimeMillis()

                // Emits 0, 0.01 up to 0.99 every 50 ms, negated for Negative, then the full ±1. A
                // complete run takes about 5 seconds.
                val flow = flow {
                    val steps = 100
                    for (i in 0..<steps) {
                        var value = i.toFloat() / steps

                        // Negative votes run toward -1 and positive votes toward +1.
                        if (direction == VotingDirection.Negative)
                            value = -value

                        emit(value)
                        delay(50)
                    }
                    delay(50)
                    emit(if (direction == VotingDirection.Negative) -1f else 1f)
                }

                flow
                    .collect { value ->
                        withContext(Dispatchers.Main) {
                            updateVoting(
                                Voting(
                                    VotingState.Voting,
                                    ideaId,
                                    value,
                                    interpolator.interpolate(value),
                                    null,
                                )
                            )
                        }
                    }
            } catch (e: CancellationException) {
                // Cancellation is the normal ending when the user validates or cancels, so it is
                // only logged at info level and not pushed as an error.
                ErrorReporterHolder.info()
            } catch (e: Exception) {
                errorManager.push(error = e)
            }
        }
        // A job only clears the field if it is still the current job, so a finishing old job can't
        // wipe out the reference to a newer one.
        votingJob?.let { job -> job.invokeOnCompletion { if (votingJob === job) votingJob = null } }
    }

    fun onValidateVoting(votingListener: VotingListener) {
        // Step 1: emit stop collection, just in case
        scope.launch {
            votingJob?.cancelAndJoin()

            // Step 2: Ensure animation is cool enough
            val voting = _voting.value
            val validationTime = System.currentTimeMillis()
            // If the vote started 120 ms ago, diff is 120 and the code waits 380 ms. With no start
            // time, diff is 0 and it waits the full 500 ms.
            val diff = validationTime - (votingStartTime ?: validationTime)

            if (diff < 500)
                delay(500 - diff)

            // Step 3: Assemble request
            if (voting?.state == VotingState.Voting)
                // The vote is sent only if it is still in the Voting state. A cancelled or
                // already-cleared vote is reset to null instead.
                sendVote(voting, votingListener)
            else
                updateVoting(null)
        }
    }
}
