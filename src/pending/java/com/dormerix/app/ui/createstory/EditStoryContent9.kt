package com.dormerix.app.ui.createstory

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.createstory.model.EditStoryCommand
import com.dormerix.app.ui.createstory.model.EditStoryPage
import com.dormerix.app.ui.createstory.model.EditStorySuggestion
import com.dormerix.app.ui.createstory.model.StoryParagraphMedia

/**
 * Renders the editor screen for the current command; nothing renders while commandState is null.
 * Every exit path sets commandState to null to close the editor.
 */
private class EditStoryContent9(
    private val commandState: MutableState<EditStoryCommand?>,
    private val story: StoryModel,
    private val onPageUpdate: (EditStoryPage) -> Unit,
    private val onParagraphUpdate: (Int, EditStoryPage) -> Unit,
    private val onQuestionChange: (EditStoryPage) -> Unit
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        commandState.value?.let { command ->
            val page = command.page

            // Branches follow the declaration order of EditStoryCommandType
            when (command.type.ordinal) {
                // Cover text
                0 -> {
                    CreateStoryCoverTextScreen(
                        story,
                        false,
                        false,
                        { commandState.value = null },
                        { onPageUpdate(it); commandState.value = null }
                    )
                }

                // Cover image
                1 -> {
                    // Both the back and the second callback only close the editor; only the last
                    // callback applies a page update.
                    CreateStoryCoverImageScreen(
                        story,
                        false,
                        { commandState.value = null },
                        { commandState.value = null },
                        { onPageUpdate(it); commandState.value = null }
                    )
                }

                // Html paragraph
                5 -> {
                    // A page that is not HtmlParagraph gives a null model, so the screen opens
                    // without existing content.
                    CreateHtmlParagraphScreen(
                        story = story,
                        model = (page as? EditStoryPage.HtmlParagraph)?.paragraph,
                        addEmojis = false,
                        isAbstract = false,
                        onBack = { commandState.value = null },
                        onSubmit = { onPageUpdate(it); commandState.value = null },
                        onSuggest = {
                            commandState.value?.page?.let(onPageUpdate)
                            commandState.value = null
                        }
                    )
                }

                // Header paragraph
                6, 9 -> {
                    // Two ordinals share each media screen. The header screen reads its model from
                    // an HtmlParagraph page.
                    CreateMediaParagraphScreen(
                        media = StoryParagraphMedia.Header,
                        story = story,
                        model = (page as? EditStoryPage.HtmlParagraph)?.paragraph,
                        onBack = { commandState.value = null },
                        onSubmit = { onPageUpdate(it); commandState.value = null }
                    )
                }

                // Image paragraph
                7, 10 -> {
                    CreateMediaParagraphScreen(
                        media = StoryParagraphMedia.Image,
                        story = story,
                        model = (page as? EditStoryPage.ImageParagraph)?.paragraph,
                        onBack = { commandState.value = null },
                        onSubmit = { onPageUpdate(it); commandState.value = null }
                    )
                }

                // Video paragraph
                8, 11 -> {
                    CreateMediaParagraphScreen(
                        media = StoryParagraphMedia.Video,
                        story = story,
                        model = (page as? EditStoryPage.VideoParagraph)?.paragraph,
                        onBack = { commandState.value = null },
                        onSubmit = { onPageUpdate(it); commandState.value = null }
                    )
                }

                // Question paragraph
                12 -> {
                    // Renders nothing unless the page is a QuestionParagraph carrying a question;
                    // the command then stays set with nothing shown.
                    val paragraph = page as? EditStoryPage.QuestionParagraph
                    val question = paragraph?.paragraph?.question
                    if (paragraph != null && question != null) {
                        // Selecting an end point does not clear the command; only a question
                        // change or back closes this screen.
                        PickQuestionEndAt(
                            question = question,
                            onSelect = { endAt: Int -> onParagraphUpdate(endAt, paragraph) },
                            onQuestionChange = {
                                onQuestionChange(paragraph)
                                commandState.value = null
                            },
                            onBack = { commandState.value = null }
                        )
                    }
                }

                // Questions list
                13 -> {
                    // Seeded with the story's last paragraph, null when the story has none.
                    CreateQuestionsScreen(
                        story,
                        story.paragraphs.lastOrNull(),
                        onBack = { commandState.value = null },
                        onSubmit = { onPageUpdate(it); commandState.value = null }
                    )
                }

                // New page
                14 -> {
                    // Always starts empty; the abstract mode is used only for a NewPage whose
                    // suggestion is Intro.
                    CreateHtmlParagraphScreen(
                        story = story,
                        model = null,
                        addEmojis = false,
                        isAbstract = (page as? EditStoryPage.NewPage)?.suggestion == EditStorySuggestion.Intro,
                        onBack = { commandState.value = null },
                        onSubmit = { onPageUpdate(it); commandState.value = null },
                        onSuggest = {
                            commandState.value?.page?.let(onPageUpdate)
                            commandState.value = null
                        }
                    )
                }

                else -> {}
            }
        }
    }
}
