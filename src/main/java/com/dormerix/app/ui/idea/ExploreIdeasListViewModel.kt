/*
 * Drives a paged list of ideas: loadIdeas fetches the ideas for a set of ids and hands them to
 * setIdeas, which fills items and, when a target idea is found, centers it and emits a scroll
 * event to reach it. As the pager reports positions through onPageCentered, the centered idea is
 * updated and its question is fetched into centeredIdeaQuestion. Two collectors started in init
 * recompute commandState whenever the centered idea or its question changes. Vote results arrive
 * through the VotingListener callbacks and are applied to the local list and the centered idea
 * without a reload.
 */
package com.dormerix.app.ui.idea

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.extension.isVoteAllowed
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.manager.TutorialManager
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.Tutorial
import com.dormerix.app.model.VoteModel
import com.dormerix.app.model.VoteReorderAnimation
import com.dormerix.app.repository.IdeaRepository
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.repository.QuestionRepository
import com.dormerix.app.ui.question.VotingListener
import com.dormerix.app.ui.question.model.IdeasNavigationCommandState
import com.dormerix.app.util.getOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@KeepForKoin
class ExploreIdeasListViewModel(
    private val context: Application,
    internal val repository: IdeaRepository,
    private val questionRepository: QuestionRepository,
    private val localStorage: LocalStorage,
    internal val errorManager: ErrorManager,
    private val tutorialManager: TutorialManager,
) : ViewModel(), VotingListener {

    /**
     * Handle of the running loadIdeas request; a new call cancels it, and its completion handler
     * clears it only while it is still the current one.
     */
    var loadJob: Job? = null
    private var loadQuestionJob: Job? = null

    /**
     * Starts true, so the question area reads as loading before any idea has been centered; each
     * fetch sets it true and its coroutine sets it false after success or failure.
     */
    private val _isLoadingQuestion = MutableStateFlow<Boolean>(true)
    val isLoadingQuestion: StateFlow<Boolean> = _isLoadingQuestion.asStateFlow()

    internal val _centeredIdea = MutableStateFlow<IdeaModel?>(null)
    val centeredIdea: StateFlow<IdeaModel?> = _centeredIdea.asStateFlow()

    private val _items = MutableStateFlow<List<IdeaModel>>(emptyList())
    val items: StateFlow<List<IdeaModel>> = _items.asStateFlow()

    internal val _centeredIdeaQuestion = MutableStateFlow<QuestionModel?>(null)
    val centeredIdeaQuestion: StateFlow<QuestionModel?> = _centeredIdeaQuestion.asStateFlow()

    private val _commandState =
        MutableStateFlow<IdeasNavigationCommandState>(IdeasNavigationCommandState())
    val commandState: StateFlow<IdeasNavigationCommandState> = _commandState.asStateFlow()

    // Event stream for scroll commands
    private val _scrollToItemEvent = MutableStateFlow<ScrollToEvent?>(null)
    val scrollToItemEvent: StateFlow<ScrollToEvent?> = _scrollToItemEvent.asStateFlow()

    /**
     * Own scope on the IO dispatcher, separate from viewModelScope; the SupervisorJob keeps one
     * failing child from cancelling the collectors and other launches here.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Last position the pager reported through onPageCentered; null until the first report, and
     * set to 0 by setIdeas when it centers a target idea.
     */
    private var currentPagerPosition: Int? = null

    private val _isLoading = MutableStateFlow<Boolean>(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Both collectors pass isChangeVoteOpened = false, so any new centered idea or question closes
     * change-vote mode. A StateFlow emits its current value on collection, so each collector also
     * runs once at start, which with no centered idea yields the default command state.
     */
    init {
        scope.launch {
            _centeredIdea.collect { centeredIdea ->
                updateCommandState(
                    centeredIdea = centeredIdea,
                    idea = _centeredIdeaQuestion.value,
                    isChangeVoteOpened = false
                )
            }
        }

        scope.launch {
            _centeredIdeaQuestion.collect { question ->
                updateCommandState(
                    centeredIdea = _centeredIdea.value,
                    idea = question,
                    isChangeVoteOpened = false
                )
            }
        }
    }

    /**
     * A first report or a change of position counts as a swipe: it dismisses the swipe tutorial
     * and bumps a stored counter. Reporting the same position again only re-centers and reloads
     * the question. A position outside items, such as any position while the list is empty, clears
     * the centered idea, which resets commandState through the init collector.
     */
    fun onPageCentered(position: Int) {
        val currentPagerPosition = currentPagerPosition
        if (currentPagerPosition == null || currentPagerPosition != position) {
            tutorialManager.dismiss(
                Tutorial.ideaSwipedTutorial
            )

            scope.launch {
                localStorage.incrementInt(
                    "com.dormerix.app.storage_idea_swiped"
                )
            }
        }

        this.currentPagerPosition = position

        val isValidNewIndex = position in 0 until _items.value.size

        if (isValidNewIndex) {
            _centeredIdea.value = _items.value[position]
            loadCenteredQuestion(
                idea = _items.value[position]
            )
        } else {
            _centeredIdea.value = null
        }
    }

    fun onNextItem() {
        // Clamping keeps the target inside the list: with 3 items at position 2, 3 is coerced to
        // 2, so the scroll event targets the current page. Nothing happens before the first
        // onPageCentered or while the list is empty.
        currentPagerPosition?.takeIf { _items.value.isNotEmpty() }?.let { currentIndex ->
            val nextIndex = (currentIndex + 1).coerceIn(
                range = 0 until _items.value.size
            )

            scrollToItem(
                position = nextIndex
            )
        }
    }

    fun onPreviousItem() {
        // Same clamping downward: from position 0 the target -1 becomes 0.
        currentPagerPosition?.takeIf { _items.value.isNotEmpty() }?.let { currentIndex ->
            val nextIndex = (currentIndex - 1).coerceIn(
                range = 0 until _items.value.size
            )

            scrollToItem(position = nextIndex)
        }
    }

    /**
     * Only publishes a scroll request for the UI; currentPagerPosition changes when the pager
     * later reports the new page through onPageCentered.
     */
    private fun scrollToItem(position: Int) {
        scope.launch {
            _scrollToItemEvent.value = ScrollToEvent(
                position = position,
                animation = ScrollToAnimation.FromCurrentIndex
            )
        }
    }

    /**
     * Replaces items, then looks up gotoIdea by id; indexOfFirst gives -1 when it is null or
     * absent, and then the centered idea, position and question are left untouched.
     */
    internal fun setIdeas(
        ideas: List<IdeaModel>,
        gotoIdea: IdeaModel? = null,
    ) {
        _items.value = ideas

        val pagerIndex = ideas.indexOfFirst {
            it.id == gotoIdea?.id
        }

        val idea = ideas.getOrNull(
            index = pagerIndex
        )

        if (idea != null) {
            _centeredIdea.value = idea
            // Gives a command state from the question carried on the idea until
            // loadCenteredQuestion stores the fetched one.
            updateCommandState(
                centeredIdea = idea,
                idea = idea.question,
                isChangeVoteOpened = false
            )
            loadCenteredQuestion(idea)
            // The pager is treated as starting at page 0: for a target at index 3 a scroll event
            // to 3 follows, while a target at index 0 needs no scroll.
            currentPagerPosition = 0
            if (pagerIndex > 0) {
                scrollToItem(
                    position = pagerIndex
                )
            }
        }
    }

    /**
     * Writes on the main thread through viewModelScope, so the value changes after this returns,
     * even when called from the IO coroutine in loadIdeas.
     */
    internal fun setLoading(loading: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            _isLoading.value = loading
        }
    }

    private fun loadCenteredQuestion(
        idea: IdeaModel,
    ) {
        // Cancels the fetch for a previously centered idea before starting one for this idea; the
        // new handle is stored only after its completion handler is attached.
        loadQuestionJob?.cancel()
        _isLoadingQuestion.value = true

        val job = viewModelScope.launch(Dispatchers.IO) {
            val result = questionRepository.getIdeaQuestion(
                ideaId = idea.id
            )

            // A stored question triggers a command state recompute through the init collector; a
            // failure goes to errorManager instead.
            if (result.isSuccess) {
                _centeredIdeaQuestion.value = result.getOrNull()
            } else {
                errorManager.push(
                    error = result.exceptionOrNull()
                )
            }

            _isLoadingQuestion.value = false
        }

        // Clears its own handle, not a newer job's, whether the job completes, fails or is cancelled.
        job.invokeOnCompletion {
            if (loadQuestionJob === job) loadQuestionJob = null
        }

        // The coroutine clears the flag when the fetch finishes.
        loadQuestionJob = job
    }

    private fun updateCommandState(
        centeredIdea: IdeaModel?,
        idea: QuestionModel?,
        isChangeVoteOpened: Boolean = false,
    ) {
        // Without a centered idea every command falls back to the default state.
        if (centeredIdea == null) {
            _commandState.value = IdeasNavigationCommandState()
            return
        }

        // indexOf matches by equality, so centeredIdea must equal its entry in items;
        // onVoteSuccess keeps them equal by applying the same vote to both.
        val pagerIndex = _items.value.indexOf(
            element = centeredIdea
        )

        // Example: with 3 items and the centered idea at index 1, next and previous are both
        // enabled; at index 2 only previous is. If the idea is not found the index is -1, leaving
        // previous disabled and next enabled for any non-empty list.
        _commandState.value = IdeasNavigationCommandState(
            nextEnabled = (pagerIndex < (_items.value.size - 1)),
            prevEnabled = (pagerIndex > 0),
            voteEnabled = (idea != null && idea.isVoteAllowed),
            myVote = centeredIdea.myVote?.description,
            isChangingVote = isChangeVoteOpened
        )
    }

    /**
     * Fetches ideas for the given ids and centers the one whose id equals gotoIdeaId, if any; a
     * newer call cancels an older one.
     */
    fun loadIdeas(
        ids: List<String>,
        gotoIdeaId: String?,
    ) {
        loadJob?.cancel()
        setLoading(
            loading = true
        )

        val job = viewModelScope.launch(Dispatchers.IO) {
            val ideas = repository.getOrLoadIdeas(
                ids = ids
            )

            // Update results
            val model = ideas.getOrNull()
            // On failure the error goes to errorManager and loading is reset inside the job.
            if (model != null) {
                // firstOrNull is null when gotoIdeaId is null or not in the result; also still
                // runs, so the list is shown without a target and centering waits for
                // onPageCentered.
                model.firstOrNull {
                    it.id == gotoIdeaId
                }.also { idea ->
                    setIdeas(
                        gotoIdea = idea,
                        ideas = model,
                    )
                    setLoading(
                        loading = false,
                    )
                }
            } else {
                errorManager.push(
                    error = ideas.exceptionOrNull()
                )
                setLoading(
                    loading = false,
                )
            }
        }

        job.invokeOnCompletion {
            if (loadJob === job) loadJob = null
        }

        // The coroutine sets loading false once the request ends.
        loadJob = job
    }

    /**
     * Opens change-vote mode only when both a centered idea and its question are present; the
     * tutorial is dismissed either way. The next change of centered idea or question closes the
     * mode again through the init collectors.
     */
    fun onChangeVote() {
        tutorialManager.dismiss(
            tutorial = Tutorial.ideaChangeVoteTutorial
        )

        val centeredIdea = _centeredIdea.value
        if (centeredIdea != null) {
            val question = _centeredIdeaQuestion.value
            if (question != null) {
                updateCommandState(
                    centeredIdea = centeredIdea,
                    idea = question,
                    isChangeVoteOpened = true
                )
            }
        }
    }

    /**
     * No reorder callback: a vote does not move ideas within this list.
     */
    override fun reorderMethod(): ((
        id: String,
        vote: VoteModel,
    ) -> Unit)? = null

    /**
     * Applies a successful vote to every list entry with the matching id and, when that idea is
     * centered, to the centered copy, then recomputes commands with change-vote mode closed.
     */
    override fun onVoteSuccess(
        ideaId: String,
        vote: VoteModel,
    ) {
        // We update local data
        val list = _items.value.map {
            if (it.id == ideaId) it.copy(myVote = vote) else it
        }

        _items.value = list

        // Refresh current centered idea
        val centeredIdea = _centeredIdea.value
        if (centeredIdea != null && centeredIdea.id == ideaId) {
            // Written after items, so updateCommandState finds this updated copy in the list by
            // equality.
            _centeredIdea.value = centeredIdea.copy(myVote = vote)
            updateCommandState(
                centeredIdea = _centeredIdea.value,
                idea = _centeredIdeaQuestion.value,
                isChangeVoteOpened = false,
            )
        }
    }

    /**
     * Returns no reorder animations, matching the null reorderMethod.
     */
    override fun diff(
        ideaId: String,
        vote: VoteModel,
    ): List<VoteReorderAnimation> = emptyList()

}
