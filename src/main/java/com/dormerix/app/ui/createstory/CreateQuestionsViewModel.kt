/*
 * Keeps the state of a story's question-picking screen: drafts the user has selected, drafts
 * suggested by the repository, and a chosen duration. updateItems flattens these into the items
 * list the UI observes. load resets both lists and, when gptEnabled is set and a previous
 * paragraph is given, fetches suggestions on the IO dispatcher while a Generating row is shown.
 * Editing goes through editedQuestion: createQuestion or editQuestion set it, and saveQuestion,
 * deleteQuestion or endEditQuestion clear it. didTapValidateQuestions sends the selected drafts
 * and duration to the repository and passes the returned paragraphs to a callback. The lists reach
 * the UI only through updateItems, so any new change to them must call it.
 */
package com.dormerix.app.ui.createstory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.R
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.repository.AuthRepository
import com.dormerix.app.repository.CreateStoryRepository
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.model.QuestionDraft
import com.dormerix.app.repository.model.QuestionDuration
import com.dormerix.app.ui.createstory.model.StoryQuestionsItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

@KeepForKoin
class CreateQuestionsViewModel(
    private val appContext: Application,
    private val errorManager : ErrorManager,
    private val auth: AuthRepository,
    private val repository: CreateStoryRepository
) : ViewModel() {
    private var isGenerating = false
    private var previousParagraph: StoryParagraphModel? = null
    private var story: StoryModel? = null
    private var isCreationProcess = true

    private val selectedQuestions = ArrayList<QuestionDraft>()
    private val suggestedQuestions = ArrayList<QuestionDraft>()
    private var duration = QuestionDuration.ThreeDays
    /**
     * Read once when the view model is built, and false if there is no current entity, so later
     * changes to the entity are not seen here.
     */
    private var gptEnabled: Boolean = auth.getCurrentEntity()?.gptEnabled ?: false

    private val _items = MutableStateFlow<List<StoryQuestionsItem>>(mutableListOf())
    val items: StateFlow<List<StoryQuestionsItem>> = _items

    private val _selectedCount = MutableStateFlow(0)
    val selectedCount: StateFlow<Int> = _selectedCount

    /**
     * Row order is duration, selected title, selected drafts or an Empty placeholder, AddQuestion,
     * then a suggestion section only when gptEnabled; for example 2 selected, gptEnabled, no
     * suggestions and not generating gives 7 rows.
     */
    private fun updateItems() {
        val items = mutableListOf<StoryQuestionsItem>()

        items.add(StoryQuestionsItem.Duration(duration))

        items.add(StoryQuestionsItem.Title(appContext.getString(R.string.selected_questions_title)))

        if (selectedQuestions.isNotEmpty()){
            selectedQuestions.forEach { question ->
                items.add(StoryQuestionsItem.Question(question, true))
            }
        } else{
            items.add(StoryQuestionsItem.Empty("selected_questions"))
        }
        items.add(StoryQuestionsItem.AddQuestion)

        if (gptEnabled) {
            items.add(StoryQuestionsItem.Title(appContext.getString(R.string.suggestions_question_title)))
            if (isGenerating) {
                items.add(StoryQuestionsItem.Generating)
            } else {
                if (suggestedQuestions.isNotEmpty()) {
                    suggestedQuestions.forEach { question ->
                        items.add(StoryQuestionsItem.Question(question, false))
                    }
                } else {
                    items.add(StoryQuestionsItem.Empty("no_suggestion"))
                }
            }
        }

        _selectedCount.value = selectedQuestions.size
        _items.value = items.toList()
    }

    private val _editedQuestion = MutableStateFlow<QuestionDraft?>(null)
    val editedQuestion: StateFlow<QuestionDraft?> = _editedQuestion

    fun createQuestion(){
        // The draft is not stored in either list yet, so when saveQuestion later finds its random
        // id in neither list it appends it as a new selected draft.
        val newQuestion = QuestionDraft(id = UUID.randomUUID().toString(), text = "").apply {
            isNew = true
        }
        _editedQuestion.value = newQuestion
    }

    fun deleteQuestion(draftId: String){
        _editedQuestion.value = null
        // The || short-circuits, so suggestions are searched only when no selected draft matched,
        // and the rows are rebuilt only if something was removed.
        if (selectedQuestions.removeIf { it.id == draftId } || // Try to remove from selectedQuestions
                    suggestedQuestions.removeIf { it.id == draftId }) {
            updateItems()
        }
    }

    fun saveQuestion(draftId: String, text: String){
        _editedQuestion.value = null
        // Lookup order: a selected draft is edited in place, a suggested one is moved to the
        // selected list with the new text, and an unknown id becomes a new selected draft.
        val question = selectedQuestions.firstOrNull{ it.id == draftId }
        if (question != null) {
            question.apply {
                isNew = false
                this.text = text
            }
        } else {
            val suggestion = suggestedQuestions.firstOrNull{ it.id == draftId }
            if(suggestion == null){
                // Create a new one
                selectedQuestions.add(QuestionDraft(id = draftId, text = text).apply {
                    isNew = false
                })
            } else {
                suggestedQuestions.remove(suggestion)
                selectedQuestions.add(suggestion.apply {
                    isNew = false
                    this.text = text
                })
            }
        }
        updateItems()
    }

    fun editQuestion(question: QuestionDraft){
        _editedQuestion.value = question
    }

    fun selectDuration(duration: QuestionDuration){
        this.duration = duration
        updateItems()
    }

    fun selectQuestion(draft: QuestionDraft){
        // The passed draft itself is changed and appended even if it was not among the
        // suggestions, so selecting the same draft twice adds it twice.
        val selected = draft.apply {
            isNew = false
        }
        suggestedQuestions.remove(draft)
        selectedQuestions.add(selected)

        updateItems()
    }

    fun endEditQuestion(){
        _editedQuestion.value = null
    }

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * The arguments are stored at once, but the lists are cleared only when the coroutine runs.
     */
    fun load(story: StoryModel, previousParagraph: StoryParagraphModel?, isCreationProcess: Boolean) {
        this.story = story
        this.previousParagraph = previousParagraph
        this.isCreationProcess = isCreationProcess

        _isLoading.value = true

        viewModelScope.launch {
            selectedQuestions.clear()
            suggestedQuestions.clear()

            //Get suggestions
            if (gptEnabled && previousParagraph != null){
                // Setting isGenerating and rebuilding shows the Generating row while the request
                // runs.
                isGenerating = true
                updateItems()
                val suggestions = withContext(Dispatchers.IO) {
                    repository.suggestQuestions(story.id, previousParagraph.id)
                }
                if (suggestions.isSuccess){
                    suggestions.getOrNull()?.let {
                        suggestedQuestions.addAll(it)
                    }
                } else {
                    // On failure the suggestion list stays empty, so the Empty no_suggestion row
                    // appears once generation ends.
                    errorManager.handleError(error = suggestions.exceptionOrNull())
                }
                isGenerating = false
                updateItems()
            }

            // When not in the creation process and suggestions are off, a blank draft is opened
            // for editing straight away.
            if (!isCreationProcess && !gptEnabled) {
                createQuestion()
            }
            _isLoading.value = false
            updateItems()
        }
    }

    fun didTapValidateQuestions(success: (List<StoryParagraphModel>) -> Unit){
        // With nothing selected the repository is skipped and the callback gets an empty list on
        // the main dispatcher.
        if (selectedQuestions.isEmpty()) {
            viewModelScope.launch(Dispatchers.Main) {
                success(emptyList())
            }
            return
        }
        _isLoading.value = true
        viewModelScope.launch {
            // Without a loaded story a BaseException is sent to errorManager and nothing is
            // created.
            val storyId = this@CreateQuestionsViewModel.story?.id ?: run {
                errorManager.handleError(error = BaseException())
                return@launch
            }
            withContext(Dispatchers.IO){

                val result = repository.createQuestionParagraphs(
                    storyId,
                    selectedQuestions,
                    duration
                )
                // On failure the callback is not called; the error goes to errorManager.
                if (result.isFailure) {
                    errorManager.handleError(error = result.exceptionOrNull())
                } else {
                    withContext(Dispatchers.Main){
                        success(result.getOrNull() ?: listOf())
                    }
                }
                // Reached after both outcomes, so loading is turned off whether or not creation
                // succeeded.
                _isLoading.value = false
            }
        }
    }
}
