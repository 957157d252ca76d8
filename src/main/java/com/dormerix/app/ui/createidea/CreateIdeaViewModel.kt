/*
 * Drives the step-by-step flow for composing an idea on a question: an optional category step,
 * then text, then a poster built from a photo, and finally submission, which ends in
 * Congratulations or Failed. setQuestionId loads the question and decides the steps. Each input
 * handler updates the shared CreateIdeaState and then calls checkNavigation to recompute the Next
 * and Previous flags. Moving from Text to Poster searches photos with the typed text and loads
 * similar ideas. Those ideas feed a pager whose centered item, scroll events and vote command bar
 * are kept here, with VotingListener callbacks updating votes in place.
 */
package com.dormerix.app.ui.createidea

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.extension.isOnlineNotFlaggedI
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.manager.TutorialManager
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.PhotoModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.Tutorial
import com.dormerix.app.model.VoteModel
import com.dormerix.app.model.VoteReorderAnimation
import com.dormerix.app.repository.AuthRepository
import com.dormerix.app.repository.CreateIdeaRepository
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.repository.PhotoRepository
import com.dormerix.app.repository.QuestionRepository
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.ui.createidea.model.CreateIdeaStep
import com.dormerix.app.ui.createidea.model.IdeaFilter
import com.dormerix.app.ui.createidea.model.IdeaTypeface
import com.dormerix.app.ui.createidea.model.filters as ideaFilters
import com.dormerix.app.ui.createidea.model.typefaces as ideaTypefaces
import com.dormerix.app.ui.idea.ScrollToAnimation
import com.dormerix.app.ui.idea.ScrollToEvent
import com.dormerix.app.ui.question.VotingListener
import com.dormerix.app.ui.question.model.IdeasNavigationCommandState
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/**
 * diff returns no animations and reorderMethod returns null, so a successful vote only updates
 * myVote in place and refreshes the command bar.
 */
@KeepForKoin
class CreateIdeaViewModel(
    private val photosRepository: PhotoRepository,
    private val questionRepository: QuestionRepository,
    private val repository: CreateIdeaRepository,
    private val localStorage: LocalStorage,
    private val authRepository: AuthRepository,
    private val errorManager: ErrorManager,
    private val tutorialManager: TutorialManager,
): ViewModel(), VotingListener {
    /**
     * Set only after the question loads successfully. createIdea and loadSimilarIdeas both refuse
     * to proceed while it is null.
     */
    private var _questionId: String? = null
    private val _question = MutableStateFlow<QuestionModel?>(null)
    val question = _question.asStateFlow()
    private val _currentStep = MutableStateFlow<CreateIdeaStep?>(null)
    val currentStep = _currentStep.asStateFlow()
    /**
     * Filled by setQuestionId. onClickPrevious checks it to decide whether Text can go back to
     * Categories.
     */
    private var steps: List<CreateIdeaStep> = emptyList()
    private val _nextEnabled = MutableStateFlow(false)
    val nextEnabled = _nextEnabled.asStateFlow()
    private val _nextVisible = MutableStateFlow(false)
    val nextVisible = _nextVisible.asStateFlow()
    private val _previousEnabled = MutableStateFlow(true)
    val previousEnabled = _previousEnabled.asStateFlow()
    private val _previousVisible = MutableStateFlow(true)
    val previousVisible = _previousVisible.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()
    private val _photos = MutableStateFlow<List<PhotoModel>>(emptyList())
    val photos = _photos.asStateFlow()
    private val _isLoadingPhotos = MutableStateFlow(true)
    val isLoadingPhotos = _isLoadingPhotos.asStateFlow()
    private val _typefaces = MutableStateFlow<List<IdeaTypeface>>(emptyList())
    val typefaces = _typefaces.asStateFlow()
    private val _filters = MutableStateFlow<List<IdeaFilter>>(emptyList())
    val filters = _filters.asStateFlow()
    private val _categories = MutableStateFlow<List<String>>(emptyList())
    val categories = _categories.asStateFlow()
    /**
     * Holds the user's choices (category, text, typeface, photo, filter). Each update replaces it
     * with a copy, so collectors see every change.
     */
    private val _state = MutableStateFlow(CreateIdeaState())
    val state = _state.asStateFlow()
    /**
     * Poster bitmap captured by the UI. It is cleared whenever a new photo is selected, so the
     * Poster step's Next stays disabled until a fresh capture arrives through onScreenshot.
     */
    private var screenshot: Bitmap? = null
    /**
     * Uses the IO dispatcher with a SupervisorJob, so a failure in one launched child does not
     * cancel the others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Set by computeDominantColor and reset on each photo change. createIdea passes whatever value
     * it holds at submission, which may be null.
     */
    private var dominantColor: Color? = null

    //MARK: - Similarities
    private val _similarIdeas = MutableStateFlow<List<IdeaModel>>(emptyList())
    val similarIdeas = _similarIdeas.asStateFlow()
    private val _similarPageState = MutableStateFlow(SimilaritiesPageState(
        currentIdeaPosition = null,
        ideaIndices = null
    ))
    val similarPageState = _similarPageState.asStateFlow()
    private val _similarCommandState = MutableStateFlow(IdeasNavigationCommandState())
    val similarCommandState = _similarCommandState.asStateFlow()
    private val _isLoadingSimilarIdeas = MutableStateFlow(false)
    val isLoadingSimilarIdeas = _isLoadingSimilarIdeas.asStateFlow()
    /**
     * Typed Any?. updateCommandState and updateIdeaPosition treat anything that is not an
     * IdeaModel as not votable and without a position label.
     */
    private val _similarCenteredItem = MutableStateFlow<Any?>(null)
    val similarCenteredItem = _similarCenteredItem.asStateFlow()
    /**
     * A pending scroll request for the pager. onScrolledToPage clears it once the pager reaches
     * that position.
     */
    private val _scrollToSimilarItemEvent = MutableStateFlow<ScrollToEvent?>(null)
    val scrollToSimilarItemEvent = _scrollToSimilarItemEvent.asStateFlow()
    /**
     * The last centered page, which stays null until the first onPageCentered. onNextItem and
     * onPreviousItem do nothing while it is null.
     */
    private var similarPagerPosition: Int? = null

    // Functions

    private fun checkNavigation() {
        val state = _state.value

        when(_currentStep.value) {
            CreateIdeaStep.Categories -> {
                _nextVisible.value = true
                _previousVisible.value = true
                _nextEnabled.value = !state.ideaCategory.isNullOrEmpty()
            }
            CreateIdeaStep.Failed,
            CreateIdeaStep.Congratulations -> {
                _nextVisible.value = false
                _previousVisible.value = false
            }
            CreateIdeaStep.Poster -> {
                _nextVisible.value = true
                _previousVisible.value = true
                // The poster step needs both a selected photo and a captured screenshot before
                // submission is allowed.
                _nextEnabled.value = state.ideaPhoto != null && screenshot != null
            }
            CreateIdeaStep.Text -> {
                _nextVisible.value = true
                _previousVisible.value = true
                _nextEnabled.value = !state.ideaText.isNullOrEmpty()
            }
            null -> {
                _nextEnabled.value = false
            }
        }
    }
    /**
     * Collects the repository's colour results. On each success it rebuilds the list from the
     * static ideaFilters and, when a colour is present, appends a dominant_color filter at 60%
     * alpha. Because the list is rebuilt each time, repeated emissions never stack extra dominant
     * filters. Failed results leave the filters as they were.
     */
    private fun computeDominantColor(photo: PhotoModel) {
        scope.launch {
            val res = this@CreateIdeaViewModel.photosRepository.getDominantColor(photo)
            res.collect {
                if (it.isSuccess) {
                    val dominantColor = it.getOrNull()
                    this@CreateIdeaViewModel.dominantColor = dominantColor

                    val mutableList = mutableListOf<IdeaFilter>()
                    mutableList.addAll(ideaFilters)
                    if (dominantColor != null) {
                        // Apply opacity
                        val colorWithOpacity = dominantColor.copy(alpha = 0.6f)
                        val dominantColorFilter = IdeaFilter(
                            id = "dominant_color",
                            filter = colorWithOpacity
                        )
                        mutableList.add(dominantColorFilter)
                    }
                    _filters.value = mutableList.toList()
                }
            }
        }
    }
    /**
     * Turns on loading and gathers every required input. Any missing value throws and lands in the
     * catch, which shows Failed. Category and filter are optional and passed through even when
     * null. After the repository call, the step becomes Congratulations or Failed, and
     * checkNavigation hides both buttons.
     */
    private fun createIdea() {
        _isLoading.value = true
        scope.launch {
            try {
                val userId = authRepository.getCurrentUser()?.id
                    ?: throw IllegalStateException("Not logged in (user)")
                val entityId = authRepository.getCurrentEntity()?.id
                    ?: throw IllegalStateException("Not logged in (entity)")
                val text = _state.value.ideaText
                    ?: throw IllegalStateException("No text")
                val screenshot = this@CreateIdeaViewModel.screenshot
                    ?: throw IllegalStateException("No poster")
                val questionId = _questionId
                    ?: throw IllegalStateException("No question id")
                val ideaTypeface = _state.value.ideaTypeface
                    ?: throw IllegalStateException("No typeface")
                val ideaPhoto = _state.value.ideaPhoto
                    ?: throw IllegalStateException("No photo")
                val res = repository.createIdea(
                    currentUserId = userId,
                    currentEntityId = entityId,
                    poster = screenshot,
                    text = text,
                    category = _state.value.ideaCategory,
                    questionId = questionId,
                    photo = ideaPhoto,
                    dominantColor = dominantColor,
                    typeface = ideaTypeface,
                    filter = _state.value.ideaFilter
                )
                // Loading is cleared before branching, so both the success and failure outcomes
                // stop the spinner.
                _isLoading.value = false

                if (res.isSuccess) {
                    _currentStep.value = CreateIdeaStep.Congratulations
                } else {
                    res.exceptionOrNull()?.let {
                        ErrorReporter.report()
                    }
                    _currentStep.value = CreateIdeaStep.Failed
                }
                checkNavigation()
            } catch (error: Exception) {
                _isLoading.value = false
                _currentStep.value = CreateIdeaStep.Failed
                checkNavigation()
                ErrorReporter.report()
            }
        }
    }
    /**
     * Publishes a scroll request that animates from the current index. onScrolledToPage later
     * clears it.
     */
    private fun scrollToItem(position: Int) {
        viewModelScope.launch {
            _scrollToSimilarItemEvent.value = ScrollToEvent(
                position = position,
                animation = ScrollToAnimation.FromCurrentIndex
            )
        }
    }
    /**
     * Derives the pager command bar from the centered item; null resets it to defaults. With 3
     * ideas and the centered idea at index 1, both prev and next are enabled. At index 2, next is
     * disabled because 2 is not less than 3 - 1.
     */
    private fun updateCommandState(centeredItem: Any?, isChangingVote: Boolean = false) {
        if (centeredItem == null) {
            _similarCommandState.value = IdeasNavigationCommandState()
            return
        }

        val ideasList = _similarIdeas.value
        val currentIndex = ideasList.indexOfFirst { it.equals(centeredItem) }
        val isNext = currentIndex < ideasList.size - 1
        val isPrevious = currentIndex > 0
        val question = _question.value

        // Voting is enabled only when the loaded question passes isOnlineNotFlaggedI and the
        // centered item is an IdeaModel.
        val canVote = question?.let { it.isOnlineNotFlaggedI() == true } ?: false
        val isVote = canVote && centeredItem is IdeaModel
        // Non-idea items give a null myVote.
        val myVote: String? = (centeredItem as? IdeaModel)?.myVote?.description

        val newCommandState = IdeasNavigationCommandState(
            prevEnabled = isPrevious,
            nextEnabled = isNext,
            voteEnabled = isVote,
            isChangingVote = isChangingVote,
            myVote = myVote
        )
        _similarCommandState.value = newCommandState
    }
    override fun diff(
        ideaId: String,
        vote: VoteModel
    ): List<VoteReorderAnimation> {
        return emptyList()
    }
    /**
     * Requires both a question id and idea text; without them a generic 500 error is pushed and
     * nothing loads. Otherwise it clears the list, fetches the first page of up to 10 ideas on IO,
     * publishes them on Main, scrolls to 0, centers page 0 and refreshes the command bar.
     * Exceptions thrown inside are caught with no further action.
     */
    fun loadSimilarIdeas() {
        viewModelScope.launch {
            val questionId = _questionId
            val text = _state.value.ideaText

            if (questionId == null || text == null) {
                errorManager.push(statusCode = 500, error = BaseException())
                return@launch
            }

            _similarIdeas.value = emptyList()
            _isLoadingSimilarIdeas.value = true
            _similarCenteredItem.value = null

            withContext(Dispatchers.IO) {
                try {
                    val ideasRes = repository.similarIdeas(
                        questionId = questionId,
                        text = text,
                        limit = 10,
                        page = 0
                    )
                    // On failure, loading stops, an error is shown and the list stays empty.
                    if (ideasRes.isFailure) {
                        _isLoadingSimilarIdeas.value = false
                        errorManager.push(error = ideasRes.exceptionOrNull())
                        return@withContext
                    }
                    val ideas = ideasRes.getOrNull() ?: emptyList()

                    withContext(Dispatchers.Main) {
                        _similarIdeas.value = ideas
                        // The centered item was set to null at the start of the load, so
                        // updateIdeaPosition returns null here. The label only appears once a
                        // later page centering stores an IdeaModel.
                        _similarPageState.value = SimilaritiesPageState(
                            currentIdeaPosition = updateIdeaPosition(),
                            ideaIndices = 0 until ideas.size
                        )
                        _isLoadingSimilarIdeas.value = false
                    }

                    _scrollToSimilarItemEvent.value = ScrollToEvent(
                        position = 0,
                        animation = ScrollToAnimation.FromCurrentIndex
                    )

                    // Centers the first idea, or null when the list is empty. This also counts as
                    // a swipe when the previous position differed.
                    onPageCentered(
                        position = 0
                    )

                    updateCommandState(
                        centeredItem = _similarCenteredItem.value
                    )
                } catch (_: Exception) {
                }
            }
        }
    }
    /**
     * Marks the command bar as changing a vote so the vote choices can be offered again. With no
     * centered item, only the tutorial is dismissed.
     */
    fun onChangeVote() {
        tutorialManager.dismiss(Tutorial.ideaChangeVoteTutorial)

        // Update command state
        val scope = this
        val centeredItem = scope._similarCenteredItem.value

        if (centeredItem != null)
        {
            scope.updateCommandState(
                centeredItem = centeredItem,
                isChangingVote = true
            )
        }
    }
    /**
     * Returns false when the flow cannot advance (a terminal or null step). Otherwise it returns
     * true after checkNavigation. Categories goes to Text, Text goes to Poster, and Poster
     * submits; in that case the step changes later, when createIdea finishes. The method itself
     * does not check nextEnabled.
     */
    fun onClickNext(): Boolean {
        when(_currentStep.value) {
            CreateIdeaStep.Categories -> {
                _currentStep.value = CreateIdeaStep.Text
            }
            CreateIdeaStep.Congratulations,
            CreateIdeaStep.Failed -> {
                return false
            }
            CreateIdeaStep.Poster -> {
                createIdea()
            }
            CreateIdeaStep.Text -> {
                _currentStep.value = CreateIdeaStep.Poster

                // With null text, neither the photo search nor the similar-ideas load runs.
                _state.value.ideaText?.let {
                    onSearchPhotos(query = it)
                    loadSimilarIdeas()
                }
            }
            else -> return false
        }

        checkNavigation()
        return true
    }
    /**
     * Returns false when there is no earlier step: on Categories, on a terminal step, or on Text
     * when the question had no categories. A null step changes nothing but still returns true.
     */
    fun onClickPrevious(): Boolean {
        when(_currentStep.value) {
            CreateIdeaStep.Categories -> {
                return false
            }
            CreateIdeaStep.Congratulations,
            CreateIdeaStep.Failed -> {
                return false
            }
            CreateIdeaStep.Poster -> {
                _currentStep.value = CreateIdeaStep.Text
            }
            CreateIdeaStep.Text -> {
                if (steps.contains(CreateIdeaStep.Categories)) {
                    _currentStep.value = CreateIdeaStep.Categories
                } else {
                    return false
                }
            }
            null -> {}
        }

        checkNavigation()
        return true
    }
    /**
     * Prepends the imported photo and selects it. onSelectPhoto then finds the same id already in
     * the list and does not add it a second time. Failures are pushed to the error manager.
     */
    fun onImportImage(uri: Uri) {
        scope.launch(Dispatchers.IO) {
            val res = repository.importImage(uri)
            if (res.isSuccess) {
                val photo = res.getOrNull() ?: return@launch
                val mutableList = mutableListOf<PhotoModel>()
                mutableList.addAll(_photos.value)
                mutableList.add(index = 0, photo)
                _photos.value = mutableList.toList()

                onSelectPhoto(photo = photo)
            }
            else {
                errorManager.push(error = res.exceptionOrNull())
            }
        }
    }
    /**
     * Steps one page forward, clamped to the list. With 10 ideas at position 9, the target stays
     * 9.
     */
    fun onNextItem() {
        val position = similarPagerPosition
        position ?: return
        if (_similarIdeas.value.isEmpty()) return

        scrollToItem(
            (position + 1).coerceIn(0 until _similarIdeas.value.size)
        )
    }
    fun onNextPage() {
        // The similar ideas come as one page, so the next page is its last row.
        if (_similarIdeas.value.isNotEmpty()) scrollToItem(_similarIdeas.value.size - 1)
    }
    /**
     * A swipe is counted and the tutorial dismissed whenever the position differs from the last
     * one, including the first centering after null. A position outside the list clears the
     * centered item.
     */
    fun onPageCentered(position: Int) {
        if (similarPagerPosition == null || similarPagerPosition != position) {
            tutorialManager.dismiss(Tutorial.ideaSwipedTutorial)

            scope.launch {
                localStorage.incrementInt("com.dormerix.app.storage_idea_swiped")
            }
        }

        similarPagerPosition = position

        if (position !in 0 until _similarIdeas.value.size) {
            _similarCenteredItem.value = null
        } else {
            _similarCenteredItem.value = _similarIdeas.value[position]
        }
    }
    /**
     * Steps one page back, clamped, so from position 0 the target stays 0.
     */
    fun onPreviousItem() {
        val position = similarPagerPosition
        position ?: return
        if (_similarIdeas.value.isEmpty()) return

        scrollToItem(
            (position - 1).coerceIn(0 until _similarIdeas.value.size)
        )
    }
    /**
     * Jumps to the first idea.
     */
    fun onPreviousPage() {
        if (_similarIdeas.value.isNotEmpty()) scrollToItem(0)
    }
    fun onRefresh() {
        loadSimilarIdeas()
    }
    /**
     * Recycles the previous bitmap before storing the new one, so the old bitmap must not be used
     * afterwards. checkNavigation may then enable Next on the Poster step.
     */
    fun onScreenshot(image: Bitmap) {
        screenshot?.let {
            it.recycle()
            this@CreateIdeaViewModel.screenshot = null
        }

        screenshot = image
        checkNavigation()
    }
    /**
     * An event aimed at a different position stays pending.
     */
    fun onScrolledToPage(position: Int) {
        // The scroll event is cleared once the pager reaches its target.
        if (_scrollToSimilarItemEvent.value?.position == position) {
            _scrollToSimilarItemEvent.value = null
        }
    }
    /**
     * Each successful emission inserts the results at the front of the current photos, so repeated
     * searches accumulate, and no deduplication is done here. The loading flag clears on the first
     * emission whether it succeeded or not; failures are only reported.
     */
    fun onSearchPhotos(query: String) {
        _isLoadingPhotos.value = true
        scope.launch {
            photosRepository.loadPhotos(query).collect { res ->
                _isLoadingPhotos.value = false

                if (res.isSuccess) {
                    val list = mutableListOf<PhotoModel>()
                    list.addAll(_photos.value)
                    res.getOrNull()?.let {
                        list.addAll(0, it)
                    }
                    _photos.value = list
                } else {
                   res.exceptionOrNull()?.let {
                        ErrorReporter.report()
                   }
                }
            }
        }
    }
    /**
     * Each setter below copies the state with one changed field and rechecks navigation.
     */
    fun onSelectCategory(category: String) {
        _state.value = _state.value.copy(ideaCategory = category)
        checkNavigation()
    }
    fun onSelectFilter(filter: IdeaFilter) {
        _state.value = _state.value.copy(ideaFilter = filter)
        checkNavigation()
    }
    /**
     * Adds the photo at the front if its id is not listed, then selects it. It clears the
     * screenshot and dominant colour, so Next stays off until a new poster capture arrives, and
     * then recomputes the colour and filters.
     */
    fun onSelectPhoto(photo: PhotoModel) {
        scope.launch {
            // Add the photo at the first position if not found
            val currentList = _photos.value
            val index = currentList.indexOfFirst { it.id == photo.id }

            if (index < 0) {
                val mutableList = mutableListOf<PhotoModel>()
                mutableList.addAll(currentList)
                mutableList.add(index = 0, photo)
                _photos.value = mutableList.toList()
            }

            // Update selected photo
            _state.value = _state.value.copy(ideaPhoto = photo)

            // Remove the screenshot
            screenshot = null
            dominantColor = null

            checkNavigation()
            // Compute the dominant color and update initial filter
            computeDominantColor(photo = photo)
        }
    }
    fun onSelectTypeface(typeface: IdeaTypeface) {
        _state.value = _state.value.copy(ideaTypeface = typeface)
        checkNavigation()
    }
    fun onUpdateText(text: String) {
        _state.value = _state.value.copy(ideaText = text)
        checkNavigation()
    }
    /**
     * Mutates myVote on the matching listed idea and on the centered item without replacing the
     * flow values, so collectors of similarIdeas get no new emission. The command bar refresh
     * resets isChangingVote to false through the default argument.
     */
    override fun onVoteSuccess(ideaId: String, vote: VoteModel) {
        // Update new vote
        val scope = this

        scope._similarIdeas.value.firstOrNull { it.id == ideaId }
            ?.let { idea ->
                // Update independent properties (myVote)
                idea.myVote = vote
            }

        // Update the item
        val centeredItem = scope._similarCenteredItem.value

        if (centeredItem != null && centeredItem is IdeaModel) {
            // Update independent properties (myVote)
            centeredItem.myVote = vote
        }

        // Update command state
        scope.updateCommandState(centeredItem = scope._similarCenteredItem.value)
    }
    /**
     * No reorder callback, so voted ideas keep their positions.
     */
    override fun reorderMethod(): ((ideaId: String, vote: VoteModel) -> Unit)? {
        return null
    }
    /**
     * Uses only the first emission of the question load. On success the steps are Categories (only
     * if the question has categories), then Text, then Poster, and the flow starts at the first of
     * them. For example, empty categories give [Text, Poster], starting at Text. A failure moves
     * to Failed.
     */
    fun setQuestionId(questionId: String) {
            _isLoading.value = true
            scope.launch {
                val qRes = questionRepository.loadQuestion(questionId).first()
                val q = qRes.getOrNull()

                if (qRes.isSuccess && q != null) {
                    val categories = q.categories
                    _questionId = questionId
                    _isLoading.value = false
                    _question.value = q

                    // Compute the allowed steps
                    val steps = mutableListOf<CreateIdeaStep>()
                    if (!categories.isNullOrEmpty()) {
                        steps.add(element = CreateIdeaStep.Categories)
                    }
                    steps.add(element = CreateIdeaStep.Text)
                    steps.add(element = CreateIdeaStep.Poster)

                    this@CreateIdeaViewModel.steps = steps.toList()
                    _currentStep.value = steps[0]

                    _categories.value = categories?.toList() ?: emptyList()
                } else {
                    _isLoading.value = false
                    _currentStep.value = CreateIdeaStep.Failed
                }
            }
        }
    /**
     * Formats the label as the pager position plus one over the idea count. It returns null unless
     * the centered item is an IdeaModel.
     */
    fun updateIdeaPosition(): String? {
        val scope = this

        if (scope._similarCenteredItem.value !is IdeaModel) {
            return null
        }

        return "${scope.similarPagerPosition.intOrZero() + 1} / ${scope._similarIdeas.value.count()}"
    }

    // View Model

    init {
        // Default photos replace the whole list on each successful emission rather than being
        // prepended. Failures are only reported.
        tutorialManager.dismiss(Tutorial.questionAddIdeaTutorial)

        scope.launch {
            val res = photosRepository.loadDefaultPhotos()
            res.collect {
                if (it.isSuccess) {
                    _photos.value = it.getOrNull() ?: emptyList()
                } else {
                    it.exceptionOrNull()?.let {
                        ErrorReporter.report()
                    }
                }
            }
        }

        // Filters start as the static list; computeDominantColor may later append the dominant
        // colour filter.
        _filters.value = ideaFilters
        _typefaces.value = ideaTypefaces
        // Preselects the first typeface so createIdea's typeface requirement is met whenever the
        // typeface list is non-empty.
        _state.value = _state.value.copy(
            ideaTypeface = ideaTypefaces.firstOrNull()
        )
    }
}
