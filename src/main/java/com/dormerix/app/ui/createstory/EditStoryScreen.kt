package com.dormerix.app.ui.createstory

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dormerix.app.R
import com.dormerix.app.extension.hasHtmlText
import com.dormerix.app.extension.toHtmlBloc
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.createstory.model.EditStoryCommand
import com.dormerix.app.ui.createstory.model.EditStoryCommandType
import com.dormerix.app.ui.createstory.model.EditStoryPage
import com.dormerix.app.ui.story.PrerenderHtml
import com.dormerix.app.ui.theme.DormerixScaffold
import com.dormerix.app.ui.theme.TopBarBackButton
import org.koin.androidx.compose.koinViewModel

/**
 * The editor of one of my stories (edit_story/{storyId}): its pages in a pager, the commands of
 * the centred page in the sheet below, the status in the top bar. Moves and deletions go straight
 * to the view model; the other commands open their editor screen over the pages.
 */
@Composable
fun EditStoryScreen(storyId: String, navController: NavController, onBack: () -> Unit) {
    val viewModel = koinViewModel<EditStoryViewModel>()
    val story = viewModel.story.collectAsState()
    val pages = viewModel.items.collectAsState()
    // This holds the command whose editor is open. It is set only for command types other than the
    // moves and delete.
    val command = remember { mutableStateOf<EditStoryCommand?>(null) }
    // This stays Cover until the page-select effect reports the first centred page.
    val currentPage = remember { mutableStateOf<EditStoryPage>(EditStoryPage.Cover) }
    val selectedPage = remember { mutableStateOf<EditStoryPage?>(null) }
    // The count lambda reads pages.value when it is called, so the pager follows changes to the
    // list.
    val pagerState = rememberPagerState { pages.value.size }

    // Loading is keyed on storyId alone and runs again only when the id changes.
    LaunchedEffect(storyId) { loadEditStory(viewModel, storyId) }
    // This restarts when the page changes and when a new page list arrives, so the view model
    // hears about the centred page in both cases.
    LaunchedEffect(pagerState.currentPage, pages.value) {
        EditStoryPageSelectEffect(pages.value, pagerState, selectedPage) {
            currentPage.value = it
            viewModel.onPageCentered(it)
        }
    }

    // Moves and delete act only when the command's page has a paragraph; otherwise they do
    // nothing.
    val onCommand: (EditStoryCommand) -> Unit = { editCommand ->
        val paragraph = editCommand.page?.paragraph
        when (editCommand.type) {
            EditStoryCommandType.MoveLeft -> paragraph?.let(viewModel::moveLeft)
            EditStoryCommandType.MoveRight -> paragraph?.let(viewModel::moveRight)
            EditStoryCommandType.Delete -> paragraph?.let(viewModel::deleteParagraph)
            else -> command.value = editCommand
        }
    }

    // Back first closes an open editor, then leaves the screen.
    @Suppress("UNCHECKED_CAST")
    val onBackStep = remember(onBack) { ResetCommandLambda(command, onBack, 0) as () -> Unit }
    BackHandler(onBack = onBackStep)

    // The effects and BackHandler are registered above this return, so loading runs and back works
    // while the story is still null. Nothing is drawn until the story arrives.
    val storyModel = story.value ?: return
    Box(Modifier.fillMaxSize()) {
        DormerixScaffold(
            title = LocalContext.current.getString(R.string.title_edit_story),
            navigationIcon = { TopBarBackButton(onClickBack = onBackStep) },
            actions = { EditStoryStatusButton(storyModel, viewModel::updateState) },
        ) { padding ->
            // the text pages draw through the HTML renderer, as in the story screen
            PrerenderHtml(storyModel.paragraphs.filter { it.hasHtmlText }.map { it.toHtmlBloc() }, null) {
                EditStoryMainContentBody(
                    paddingValues = padding,
                    pages = pages.value,
                    pagerState = pagerState,
                    onRefreshPreview = { viewModel.updateStory() },
                    currentPage = currentPage,
                    storyModel = storyModel,
                    onEdit = onCommand,
                )
            }
        }
        // The editor of the open command, drawn over the pages.
        EditStoryContent9(
            commandState = command,
            story = storyModel,
            onPageUpdate = { viewModel.updateStory() },
            onParagraphUpdate = DispatchFunction2(viewModel, 0),
            onQuestionChange = { page -> page.paragraph?.let(viewModel::terminateQuestion) },
        )
    }
}

/** The story's pages side by side, each drawn as a card by EditStoryRenderPage. */
@Composable
fun EditStoryRender(
    modifier: Modifier,
    pagerState: PagerState,
    storyModel: StoryModel,
    pages: List<EditStoryPage>,
    onEdit: (EditStoryCommand) -> Unit,
) {
    // With 48 dp of padding on each side, the page is 96 dp narrower than the pager; on a 400 dp
    // wide pager each page is 304 dp, and the edges of its neighbours show.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 48.dp),
    ) { index ->
        EditStoryRenderPage(pages, storyModel, onEdit, index)
    }
}

/** The last card of the editor: a new page, started as text (its suggestion when it has one). */
@Composable
fun NewPageEditor(page: EditStoryPage.NewPage, onClickCommand: (EditStoryCommand) -> Unit) {
    // A tap anywhere on the card always sends AddHtml for this page.
    Box(
        modifier = Modifier.fillMaxSize().clickable { onClickCommand(EditStoryCommand(EditStoryCommandType.AddHtml, page)) },
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(LocalContext.current.getString(R.string.edit_page), style = MaterialTheme.typography.headlineSmall)
        }
    }
}
