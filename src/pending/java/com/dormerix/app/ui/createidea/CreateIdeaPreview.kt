/*
 * Preview of the whole idea-creation flow, with all flow state held in local remembered state and
 * a default CreateIdeaState passed in. Navigation walks a fixed list of four steps, and the back
 * and next callbacks move currentStep through previousStep and nextStep over that list. After a
 * step change and after most input updates, updateEnabled recomputes whether the current step may
 * be validated. The result reaches CreateIdea as enabled. The view model is still resolved from
 * Koin.
 */
package com.dormerix.app.ui.createidea

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.ui.createidea.model.CreateIdeaStep
import org.koin.androidx.compose.koinViewModel

@Preview
@Composable
private fun CreateIdeaPreview() {
  // The order of this list is the order that previousStep and nextStep walk through.
  val allSteps by remember {
    mutableStateOf(
      listOf(
        CreateIdeaStep.Categories, CreateIdeaStep.Text, CreateIdeaStep.Poster,
        CreateIdeaStep.Congratulations
      )
    )
  }
  var currentStep by remember { mutableStateOf(CreateIdeaStep.Categories) }
  var categories by remember { mutableStateOf(listOf("cat1", "cat2", "cat3", "cat4")) }
  var ideaCategories by remember { mutableStateOf(emptyList<String>()) }
  var ideaPhotos by remember { mutableStateOf(emptyList<String>()) }
  var ideaFilters by remember { mutableStateOf(emptyList<String>()) }
  var enabled by remember { mutableStateOf(true) }
  var text: String? by remember { mutableStateOf(null) }
  var webLinkUrl: String? by remember { mutableStateOf(null) }
  var selectedCategory: String? by remember { mutableStateOf(null) }
  var poster: String? by remember { mutableStateOf(null) }
  var filter: String? by remember { mutableStateOf(null) }
  // This is not remembered, so it is rebuilt on every composition with the same sample values.
  val question = QuestionModel(
    "", "preview Comment remercier ses partenaires ?", null, null,
    null, null, null
  )

  // Recomputes whether the current step can be validated
  val updateEnabled: () -> Unit = remember {
    {
      when (currentStep) {
        CreateIdeaStep.Categories -> {
          // Contrainte minimale à définir
          enabled = true
        }
        CreateIdeaStep.Text -> {
          // Only the text step can be disabled: text null with URL "x" gives true, and both null
          // or empty gives false.
          enabled = !text.isNullOrEmpty() || !webLinkUrl.isNullOrEmpty()
        }
        CreateIdeaStep.Poster -> enabled = true
        CreateIdeaStep.Congratulations -> enabled = true
        else -> enabled = true
      }
    }
  }
  // Runs during every composition, so enabled matches the current step and inputs before
  // CreateIdea is drawn.
  updateEnabled()

  val createIdeaViewModel = koinViewModel<CreateIdeaViewModel>()
  val onStepBackClicked = remember {
    {
      // The step is changed first so that updateEnabled judges the step being entered.
      currentStep = previousStep(currentStep, allSteps)
      updateEnabled()
    }
  }
  val onNextStepClicked = remember {
    {
      currentStep = nextStep(currentStep, allSteps)
      updateEnabled()
    }
  }
  // This callback does not call updateEnabled itself. The updateEnabled call made during the
  // recomposition triggered by the new text refreshes enabled.
  val onTextUpdate = remember { { newText: String? -> text = newText } }
  val onWebLinkUrlUpdate = remember {
    { url: String? ->
      webLinkUrl = url
      updateEnabled()
    }
  }
  val onPosterUpdate = remember {
    { posterBase64: String ->
      selectedCategory = posterBase64
      updateEnabled()
    }
  }
  val onPosterSelected = remember {
    { newPoster: String? ->
      poster = newPoster
      updateEnabled()
    }
  }
  val onFilterUpdate = remember {
    { newFilter: String? ->
      filter = newFilter
      updateEnabled()
    }
  }
  CreateIdea(
    createIdeaViewModel, question, currentStep, categories, ideaCategories,
    ideaPhotos,
    webLinkDialogOpen = false, ideaFilters, enabled, true,
    state = CreateIdeaState(),
    onStepBackClick = onStepBackClicked, onNextStepClick = onNextStepClicked, onUpdateText = onTextUpdate,
    onUpdateWebLinkUrl = onWebLinkUrlUpdate, onUpdateCategory = { }, onUpdatePoster = onPosterUpdate,
    onUpdateFilter = onPosterSelected, onOpenWebLinkModal = onFilterUpdate, onSelect = { },
    onCloseWebLinkModal = {}
  )
}
