/*
 * Builds the multi-step idea creation screen. CreateIdea gets the view model, hands it the
 * question id and collects its state flows. It passes their current values and a set of callbacks
 * to CreateIdeaLayout, which picks the title, toolbar controls and body for the current step. User
 * actions go back to the view model through those lambdas. Back presses first ask the view model
 * to step back and pop the navigation stack only when it returns false. A loading overlay covers
 * everything while isLoading is true.
 */
package com.dormerix.app.ui.createidea

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import android.graphics.Bitmap
import android.net.Uri
import com.dormerix.app.R
import com.dormerix.app.model.PhotoModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.ui.createidea.model.CreateIdeaStep
import com.dormerix.app.ui.createidea.model.IdeaFilter
import com.dormerix.app.ui.createidea.model.IdeaTypeface
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.StatusBarColor
import com.dormerix.app.ui.shared.DormerixBottomBar
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.DormerixScaffold
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CreateIdea(
    modifier: Modifier = Modifier,
    questionId: String,
    navController: NavController
) {
    // The view model is resolved through Koin, so every collected flow below and every callback
    // talk to the same instance.
    val vm = koinViewModel<CreateIdeaViewModel>()
    // Keyed on questionId, so setQuestionId runs once per id rather than on each recomposition; a
    // new id starts a new run.
    LaunchedEffect(questionId) {
        vm.setQuestionId(questionId)
    }
    // Each collectAsState subscription causes recomposition whenever its flow emits, so the layout
    // always receives the latest values.
    val question = vm.question.collectAsState()
    val isLoading = vm.isLoading.collectAsState()
    val currentStep = vm.currentStep.collectAsState()
    val categories = vm.categories.collectAsState()
    val filters = vm.filters.collectAsState()
    val photos = vm.photos.collectAsState()
    val typefaces = vm.typefaces.collectAsState()
    val nextEnabled = vm.nextEnabled.collectAsState()
    val nextVisible = vm.nextVisible.collectAsState()
    val photosRefreshing = vm.isLoadingPhotos.collectAsState()
    val state = vm.state.collectAsState()
    trackScreen("CreateIdea")
    StatusBarColor(MaterialTheme.colorScheme.background, true)

    Box(modifier = modifier.fillMaxSize()) {
        // Until the question is non-null, only the loading overlay can be drawn. The arguments are
        // positional, so their order must match CreateIdeaLayout's parameters: for example
        // vm.onSelectCategory feeds onIdeaChanged, vm.onUpdateText feeds onStatementChanged, and
        // the last lambda becomes step.
        question.value?.let { questionValue ->
            CreateIdeaLayout(
                vm,
                questionValue,
                currentStep.value,
                categories.value,
                filters.value,
                photos.value,
                photosRefreshing.value,
                typefaces.value,
                nextEnabled.value,
                nextVisible.value,
                state.value,
                { vm.onClickNext() },
                { if (!vm.onClickPrevious()) navController.popBackStack() },
                { vm.onSelectCategory(it) },
                { vm.onUpdateText(it) },
                { vm.onSelectTypeface(it) },
                { vm.onSelectFilter(it) },
                { vm.onSelectPhoto(it) },
                { vm.onImportImage(it) },
                { vm.onScreenshot(it) },
                { navController.popBackStack() }
            )
        }
        // Declared after the layout in the same Box, so it is drawn on top of it.
        if (isLoading.value) {
            LoadingScreen(modifier.fillMaxSize())
        }
    }
}

/**
 * Stateless apart from two local flags. It renders the step UI from the values passed in and
 * reports every interaction through the callbacks, except CreateIdeaCongratulations, which also
 * receives the view model directly.
 */
@Composable
fun CreateIdeaLayout(
    vm: CreateIdeaViewModel,
    question: QuestionModel,
    currentStep: CreateIdeaStep?,
    categories: List<String>?,
    filters: List<IdeaFilter>,
    photos: List<PhotoModel>,
    isPhotosLoading: Boolean,
    typefaces: List<IdeaTypeface>,
    nextEnabled: Boolean,
    nextVisible: Boolean,
    state: CreateIdeaState,
    onNextClicked: () -> Unit,
    onDismissSubmitClicked: () -> Unit,
    onIdeaChanged: (String) -> Unit,
    onStatementChanged: (String) -> Unit,
    onStatementTypefaceChanged: (IdeaTypeface) -> Unit,
    onFilterChanged: (IdeaFilter) -> Unit,
    onPhotoChanged: (PhotoModel) -> Unit,
    onPhotoQueryChanged: (Uri) -> Unit,
    onDoneClicked: (Bitmap) -> Unit,
    step: () -> Unit
) {
    val contextVal = LocalContext.current
    // Every branch yields the same string. Because there is no else branch, a new CreateIdeaStep
    // value must be listed here before this compiles.
    val title = when (currentStep) {
        null, CreateIdeaStep.Categories, CreateIdeaStep.Text, CreateIdeaStep.Poster,
        CreateIdeaStep.Congratulations, CreateIdeaStep.Failed -> contextVal.getString(R.string.title_create_idea)
    }
    // True from onStartScreenshot until the screenshot either fails or is taken; while true, the
    // next button is replaced by a spinner.
    val displayBackButton = remember { mutableStateOf(false) }
    // Holds the drawable shown by the toolbar icon; it starts as the close icon until the effect
    // below runs.
    val backButtonResId = remember { mutableIntStateOf(R.drawable.x) }
    // Reruns whenever the step changes. Categories and Congratulations get the close icon; Text,
    // Poster, Failed and null get the back arrow.
    LaunchedEffect(Unit, currentStep) {
        backButtonResId.intValue = when (currentStep) {
            CreateIdeaStep.Categories, CreateIdeaStep.Congratulations -> R.drawable.x
            else -> R.drawable.back_arrow
        }
    }
    // Routes the system back gesture through the same handler as the toolbar icon, so the view
    // model gets the chance to go to the previous step before the screen is popped.
    BackHandler { onDismissSubmitClicked() }
    val background = MaterialTheme.colorScheme.background
    DormerixScaffold(
        title = title, containerColor = background,
        {
            // The icon changes with the step, but the click action is always
            // onDismissSubmitClicked.
            IconButton(onClick = onDismissSubmitClicked) {
                Icon(painterResource(backButtonResId.intValue), contentDescription = contextVal.getString(R.string.back))
            }
        },
        {
            // When nextVisible is false, neither the button nor the spinner is shown.
            if (nextVisible) {
                // While submitting a progress indicator replaces the next button
                if (displayBackButton.value) {
                    CircularProgressIndicator(modifier = Modifier.size(42.dp))
                } else {
                    // Whether the button is enabled is decided by the view model; the layout does
                    // not validate input itself.
                    Button(enabled = nextEnabled, onClick = { onNextClicked() }) {
                        Text(contextVal.getString(R.string.next))
                    }
                }
            }
        },
        {
            // Display Done button for congrats step
            if (currentStep == CreateIdeaStep.Congratulations) {
                // step is the popBackStack lambda from CreateIdea. Only this step shows a bottom
                // bar, which is why the body Box below applies bottom padding only for
                // Congratulations.
                DormerixBottomBar(modifier = Modifier.fillMaxWidth(), text = LocalContext.current.getString(R.string.done), onClick = step)
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = paddingValues.calculateStartPadding(LocalLayoutDirection.current),
                    top = paddingValues.calculateTopPadding(),
                    end = paddingValues.calculateEndPadding(LocalLayoutDirection.current),
                    bottom = if (currentStep == CreateIdeaStep.Congratulations) paddingValues.calculateBottomPadding() else 0.dp
                )
        ) {
            when (currentStep) {
                // categories is force-unwrapped, so reaching this step while the view model still
                // holds null categories throws.
                CreateIdeaStep.Categories -> {
                    CreateIdeaCategory(
                        selectedCategory = state.ideaCategory, categories = categories!!, onSelectCategory = onIdeaChanged
                    )
                }
                CreateIdeaStep.Text -> {
                    CreateIdeaText(
                        question = question, text = state.ideaText, onTextChanged = onStatementChanged
                    )
                }
                // The screenshot flow sets the flag on start and clears it on failure. On success
                // it clears the flag and then passes the bitmap to onDoneClicked, which calls
                // vm.onScreenshot.
                CreateIdeaStep.Poster -> {
                    CreateIdeaPoster(
                        title = state.ideaCategory,
                        description = state.ideaText,
                        photo = state.ideaPhoto,
                        filter = state.ideaFilter,
                        typeface = state.ideaTypeface,
                        isLoadingPhoto = isPhotosLoading,
                        photos = photos,
                        filters = filters,
                        typefaces = typefaces,
                        onSelectTypeface = onStatementTypefaceChanged,
                        onSelectFilter = onFilterChanged,
                        onSelectPhoto = onPhotoChanged,
                        onImportImage = onPhotoQueryChanged,
                        onStartScreenshot = { displayBackButton.value = true },
                        onScreenshotFailed = { displayBackButton.value = false },
                        onScreenshotTaken = {
                            displayBackButton.value = false
                            onDoneClicked(it)
                        }
                    )
                }
                // The only step body that receives the view model itself rather than callbacks.
                CreateIdeaStep.Congratulations -> {
                    CreateIdeaCongratulations(
                        vm, question
                    )
                }
                // The button here calls step, the same popBackStack action as the Done bar.
                CreateIdeaStep.Failed -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(contextVal.getString(R.string.create_idea_failed))
                        Button(onClick = step) {
                            Text(contextVal.getString(R.string.share))
                        }
                    }
                }
                // With no step yet, the body stays empty while the scaffold and toolbar are still
                // drawn.
                null -> {
                }
            }
        }
    }
}
