/*
 * Holds the state of an idea detail screen (the idea, its comments and voters, loading flags, a
 * pending comment and a scroll request) as read-only StateFlows. load must be called first, since
 * it sets the id that every other loader returns early without. It fetches the idea once and calls
 * reload, which collects the repository's comment and voter flows into state. Page loads only set
 * the has-more flags or push errors; the fetched items reach the UI through those collected flows.
 */
package com.dormerix.app.ui.idea

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.model.CommentModel
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.AuthRepository
import com.dormerix.app.repository.IdeaRepository
import com.dormerix.app.ui.idea.model.IdeaDetailTab
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@KeepForKoin
class IdeaDetailViewModel(
    private val authRepository: AuthRepository,
    private val repository: IdeaRepository,
    internal val errorManager: ErrorManager,
) : ViewModel() {

    private var flowJob: Job? = null
    private var ideaId: String? = null
    /**
     * One-shot flags: getAndSet(false) lets only the first trigger start the initial page, and
     * load sets them back to true.
     */
    private val shouldLoadVoters = AtomicBoolean(true)
    private val shouldLoadComments = AtomicBoolean(true)

    private val _currentTab = MutableStateFlow(IdeaDetailTab.Detail)
    val currentTab = _currentTab.asStateFlow()

    private val _idea = MutableStateFlow<IdeaModel?>(null)
    val idea = _idea.asStateFlow()

    private val _comments = MutableStateFlow<List<CommentModel>?>(null)
    val comments = _comments.asStateFlow()

    private val _sendingComment = MutableStateFlow<CommentModel?>(null)
    val sendingComment = _sendingComment.asStateFlow()

    /**
     * Holds a scroll request (ScrollToTop here) until the UI reports it handled through
     * onScrolledToItem, which sets it back to null.
     */
    private val _scrollToItem = MutableStateFlow<Any?>(null)
    val scrollToItem = _scrollToItem.asStateFlow()

    private val _hasMoreComments = MutableStateFlow(false)
    val hasMoreComments = _hasMoreComments.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _isLoadingComments = MutableStateFlow(false)
    val isLoadingComments = _isLoadingComments.asStateFlow()

    private val _voters = MutableStateFlow<List<UserModel>?>(null)
    val voters = _voters.asStateFlow()

    private val _isLoadingVoters = MutableStateFlow(false)
    val isLoadingVoters = _isLoadingVoters.asStateFlow()

    private val _hasMoreVoters = MutableStateFlow(false)
    val hasMoreVoters = _hasMoreVoters.asStateFlow()

    fun onSelectTab(tab: IdeaDetailTab) {
        _currentTab.value = tab
        // Detail needs no extra data, and the other tabs fetch their first page once per load.
        when (_currentTab.value) {
            IdeaDetailTab.Detail -> {}
            IdeaDetailTab.Comments -> {
                if (shouldLoadComments.getAndSet(false)) {
                    loadMoreComments(0)
                }
            }
            IdeaDetailTab.Voters -> {
                if (shouldLoadVoters.getAndSet(false)) {
                    loadMoreVoters(0)
                }
            }
        }
    }

    /**
     * The default offset is the number of comments already held, or 0 when there are none. With 30
     * held, the next request is offset 30, limit 30.
     */
    fun loadMoreComments(offset: Int = _comments.value?.size.intOrZero(), limit: Int = 30) {
        if (ideaId == null) return
        _isLoadingComments.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.loadComments(ideaId!!, offset, limit)
            _isLoadingComments.value = false
            if (result.isSuccess) {
                _hasMoreComments.value = result.getOrNull() ?: false
                // A fresh first page asks the list to jump to the top.
                if (offset == 0) {
                    _scrollToItem.value = ScrollToTop
                }
            } else {
                errorManager.push(error = result.exceptionOrNull())
            }
        }
    }

    /**
     * Uses the same paging as comments with a default page of 120, but here the loading flag is
     * cleared only after the outcome is handled.
     */
    fun loadMoreVoters(offset: Int = _voters.value?.size.intOrZero(), limit: Int = 120) {
        if (ideaId == null) return
        _isLoadingVoters.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.loadVoters(ideaId!!, offset, limit)
            if (result.isSuccess) {
                _hasMoreVoters.value = result.getOrNull() ?: false
            } else {
                errorManager.push(error = result.exceptionOrNull())
            }
            _isLoadingVoters.value = false
        }
    }

    private var votersLimit = 120
    /**
     * Lets the UI ask for enough voters to fill its view. With 50 held and a limit of 80, it loads
     * 30 starting at 50. It consumes the same flag as the Voters tab, so only one of the two
     * starts the first load.
     */
    fun onComputeVotersLimit(limit: Int) {
        votersLimit = limit
        val start = _voters.value?.size.intOrZero()
        if (limit > start && shouldLoadVoters.getAndSet(false)) {
            loadMoreVoters(start, limit - start)
        }
    }

    fun onCreateComment(text: String) {
        if (ideaId == null) return
        val currentUser = authRepository.getCurrentUser() ?: return
        // Placeholder shown while the comment is being sent
        val sendingComment = CommentModel(
            id = UUID.randomUUID().toString(),
            user = currentUser,
            value = text,
            createdAt = null,
            updatedAt = null,
            isBlocked = false,
            isCurrentUser = true,
        )
        // The placeholder is published at once, so the UI can show the comment before the server
        // answers.
        _sendingComment.value = sendingComment
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.createComment(ideaId!!, text, currentUser)
            val comment = result.getOrNull()
            // On failure only the error is pushed and the placeholder is left set.
            if (result.isFailure || comment == null) {
                errorManager.push(error = result.exceptionOrNull())
            } else {
                _sendingComment.value = null
                delay(200)
                _scrollToItem.value = ScrollToTop
            }
        }
    }

    /**
     * A choice made in the options sheet (a user, a share, a blocked item) reloads the idea's
     * comments and voters, so blocked content shows as such.
     */
    fun onOptionsAction(action: Any?, ideaId: String) {
        reload(ideaId)
    }

    fun onScrolledToItem(item: Any) {
        _scrollToItem.value = null
    }

    /**
     * Comments and voters are reset to null and their flags re-armed, so each tab fetches again.
     * The requested tab is applied through onSelectTab only after the idea arrives.
     */
    fun load(ideaId: String, tab: IdeaDetailTab? = null) {
        this.ideaId = ideaId
        _currentTab.value = tab ?: IdeaDetailTab.Detail
        _isLoading.value = true
        _comments.value = null
        _voters.value = null
        shouldLoadComments.set(true)
        shouldLoadVoters.set(true)
        viewModelScope.launch(Dispatchers.IO) {
            // Only the first emission of the idea flow is used, so later changes to the idea are
            // not observed.
            val result = repository.load(ideaId).first()
            _isLoading.value = false
            val it = result.getOrNull()
            if (result.isSuccess && it != null) {
                _idea.value = it
                onSelectTab(_currentTab.value)
            } else {
                errorManager.push(error = result.exceptionOrNull())
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            repository.clearComments(ideaId = ideaId)
        }
        reload(ideaId)
    }

    fun reload(ideaId: String) {
        // Cancelling the previous job stops both old collectors, so only one id's flows feed the
        // state at a time.
        flowJob?.cancel()
        flowJob = viewModelScope.launch(Dispatchers.IO) {
            launch {
                repository.getCommentsFlow(ideaId).collect {
                    // Only the first non-empty list after a reset counts. For emissions null, then
                    // [], then [a, b], the empty list sets comments to [], so no scroll to top is
                    // requested.
                    val isFirstLoad = _comments.value == null && it.isNotEmpty()
                    _comments.value = it
                    if (isFirstLoad) {
                        _scrollToItem.value = ScrollToTop
                    }
                }
            }
            launch {
                repository.clearVotersFlow(ideaId)
                repository.getVotersFlow(ideaId).collect {
                    _voters.value = it
                }
            }
        }.also { job ->
            job.invokeOnCompletion {
                // The identity check keeps a cancelled older job from clearing the reference to
                // the newer one that replaced it.
                if (flowJob === job) flowJob = null
            }
        }
    }
}
