/*
 * Drives a question screen built around three pages, Podium, MyIdea and Questions, instead of
 * paged idea lists. loadQuestion loads the question, sets the voting and creation flags, publishes
 * the categories and the language, and selects the first category. After that load flow completes,
 * it keeps collecting the question flow to refresh the same state. selectCategory loads what each
 * page needs, records the page for tutorials and bumps persisted counters, and tutorials are
 * prepared after a delay through the tutorial manager.
 */
package com.dormerix.app.ui.question

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.extension.allowsIdeaCreation
import com.dormerix.app.extension.allowsVoting
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.Tutorial
import com.dormerix.app.repository.QuestionRepository
import com.dormerix.app.ui.question.model.ListCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class QuestionViewModel(
    private val questionRepository: QuestionRepository,
    private val tutorialManager: TutorialManager,
) : ViewModel() {

    private var categoryManager: IdeaCategoryManager? = null
    private var filterManager: IdeaFilterManager? = null
    private var imageRangeManager: IdeaImageRangeManager? = null

    private var loadQuestionIdeasJob: Job? = null

    private val contentLocalization = PlatformContainer.contentLocalization
    private val languageSelector = PlatformContainer.languageSelector

    private var canVote = false
    private var canCreateIdea = false
    private var sessionSwipeCount = 0
    private var creationFirstEnabled = false

    private val _question = MutableStateFlow<QuestionModel?>(null)
    val question = _question.asStateFlow()

    private val _isLoadingQuestion = MutableStateFlow(false)
    val isLoadingQuestion = _isLoadingQuestion.asStateFlow()

    private val _listCategories = MutableStateFlow<List<ListCategory>>(emptyList())
    val listCategories = _listCategories.asStateFlow()

    private val _ideas = MutableStateFlow<List<IdeaModel>>(emptyList())
    val ideas = _ideas.asStateFlow()

    private val _showViewLoader = MutableStateFlow(false)
    val showViewLoader = _showViewLoader.asStateFlow()

    private val _myIdea = MutableStateFlow<MyIdea?>(null)
    val myIdea = _myIdea.asStateFlow()

    private val _invalidate = MutableStateFlow<Boolean>(false)
    val invalidate = _invalidate.asStateFlow()

    private val _message = MutableStateFlow<SnackBarData?>(null)
    val message = _message.asStateFlow()

    private val _settingsData = MutableStateFlow<SettingsData?>(null)
    val settingsData = _settingsData.asStateFlow()

    private val _language = MutableStateFlow<String?>(null)
    val language = _language.asStateFlow()

    /**
     * A cold flow: each collector calls getEstablishment once, and a null result is dropped, so
     * the flow may emit nothing.
     */
    val establishment = flow {
        emit(getEstablishment())
    }.mapNotNull { it }

    private val _selectedCategory = MutableStateFlow<ListCategory>(ListCategory.Podium)
    val selectedCategory = _selectedCategory.asStateFlow()

    private val _podiumData = MutableStateFlow<PodiumData?>(null)
    val podiumData = _podiumData.asStateFlow()

    private val _isLoadingPodium = MutableStateFlow(false)
    val isLoadingPodium = _isLoadingPodium.asStateFlow()

    /**
     * Reflects the creation flag as last set from a loaded question.
     */
    val isIdeaCreationAllowed
        get() = canCreateIdea

    private val _useMyResultsTutorial = MutableStateFlow(false)
    val useMyResultsTutorial = _useMyResultsTutorial.asStateFlow()

    /**
     * The setter logs, pushes the value into the flow and only then assigns the field, so a
     * collector can see the new value before the field holds it.
     */
    var gameFinished = false
        set(value) {
            CffiWrapper.print("GameFinishedF Setting game finished $field. New: $value")
            _gameFinished.update { value }
            field = value
            CffiWrapper.print("GameFinishedF Setted game finished $field")
        }

    private val _gameFinished = MutableStateFlow(false)
    val gameFinishedFlow = _gameFinished.asStateFlow()

    val nextTutorial = tutorialManager.nextTutorial

    /**
     * Records the page for tutorials: 0 for Podium, 1 for MyIdea and 2 for Questions.
     */
    private var tutorialPage = 0

    /**
     * Increments the opened counter on every call and collects the repository flow on IO. All UI
     * state is then published on the main dispatcher.
     */
    fun loadQuestion(questionId: String, onError: (String) -> Unit) {
        viewModelScope.launch {
            _isLoadingQuestion.value = true
            withContext(Dispatchers.IO) {
                localStorage.incrementInt("com.dormerix.app.storage_question_opened")
                questionRepository.loadQuestion(questionId).collect { result ->
                    if (result.isSuccess) {
                        val model = result.getOrNull()
                        if (model != null) {
                            // The flags are set before switching to Main, so listCategories and
                            // selectCategory see the new values.
                            canVote = model.allowsVoting()
                            canCreateIdea = model.allowsIdeaCreation()
                            creationFirstEnabled = model.creationFirstEnabled
                            withContext(Dispatchers.Main) {
                                val categories = listCategories(model)
                                _listCategories.value = categories
                                _language.value = model.languages?.let {
                                    contentLocalization.defaultLanguage(it.toList())
                                }
                                // The loading flag is cleared on a non-null result and on
                                // failure. On a null model it stays true.
                                _isLoadingQuestion.value = false
                                _question.value = model
                                // Selecting a category here loads that page's data as soon as the
                                // question arrives, falling back to Podium.
                                selectCategory(categories.firstOrNull() ?: ListCategory.Podium)
                            }
                        }
                    } else {
                        Timber.e(result.exceptionOrNull())
                        withContext(Dispatchers.Main) {
                            _isLoadingQuestion.value = false
                            // The caller receives a fixed string resource, not the exception
                            // message. The exception itself goes only to the log.
                            onError(appContext.getString(2131886759))
                        }
                    }
                }
                // Keep following question updates after the initial load
                viewModelScope.launch(Dispatchers.IO) {
                    // This collector starts only after the collect above returns, that is once the
                    // initial load flow completes. It refreshes the flags, categories, language,
                    // question and title, but never reselects a category.
                    questionRepository.getQuestionFlow(questionId).collect { model ->
                        if (model != null) {
                            canVote = model.allowsVoting()
                            canCreateIdea = model.allowsIdeaCreation()
                            creationFirstEnabled = model.creationFirstEnabled
                            val categories = listCategories(model)
                            _listCategories.value = categories
                            _language.value = model.languages?.let {
                                contentLocalization.defaultLanguage(it.toList())
                            }
                            _question.value = model
                            updateContentTitle()
                        }
                    }
                }
            }
        }
    }

    /**
     * Only counts swipes. Each swipe raises the session and persisted counters and dismisses the
     * swipe tutorial.
     */
    fun onPageCentered(swiped: Boolean) {
        viewModelScope.launch {
            if (swiped) {
                sessionSwipeCount++
                localStorage.incrementInt("com.dormerix.app.storage_idea_swiped")
                tutorialManager.dismiss(Tutorial.SWIPE_IDEA)
            }
        }
    }

    /**
     * Waits first, then asks for the next tutorial. onTutorialReady runs through the callback
     * passed to the tutorial manager.
     */
    private fun prepareNextTutorial(delayMillis: Long) {
        viewModelScope.launch {
            delay(delayMillis)
            val tutorial = nextTutorial()
            if (tutorial != null) {
                tutorialManager.prepareTutorial(tutorial) { onTutorialReady(tutorial) }
            }
        }
    }

    private fun selectCategory(category: ListCategory) {
        // The selection is published before any loading starts, so observers switch pages at once.
        _selectedCategory.update { category }
        when (category) {
            ListCategory.Podium -> {
                loadPodiumData()
                tutorialPage = 0
                viewModelScope.launch {
                    localStorage.incrementInt("com.dormerix.app.storage_page_exchange")
                    localStorage.incrementInt("com.dormerix.app.storage_my_page_enter")
                }
            }

            ListCategory.MyIdea -> {
                viewModelScope.launch {
                    loadMyIdeaData()
                    prepareNextTutorial(1000)
                }
                // tutorialPage is set immediately, while the MyIdea data still loads in the
                // coroutine.
                tutorialPage = 1
            }

            ListCategory.Questions -> {
                // The first visit loads the ideas. Later visits only show the loader when the
                // current idea's image has not loaded yet.
                if (_ideas.value.isEmpty()) {
                    viewModelScope.launch {
                        setIdeas()
                        prepareNextTutorial(1000)
                    }
                } else if (!_ideas.value[filterManager!!.currentPosition.value].imageLoaded) {
                    _showViewLoader.update { true }
                }
                tutorialPage = 2
                viewModelScope.launch {
                    localStorage.incrementInt("com.dormerix.app.storage_page_exchange")
                }
            }
        }
    }

}
