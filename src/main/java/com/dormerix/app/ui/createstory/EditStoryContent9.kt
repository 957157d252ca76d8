/*
 * Shows the editor screen that matches the pending command in commandState and draws nothing while
 * it is null. Back, save and skip callbacks write null back into commandState, which makes the
 * next composition draw no editor. Save callbacks first pass the screen's result to onPageUpdate.
 * The question end-date branch differs: picking a date goes to onParagraphUpdate and leaves the
 * command set. Each branch safe-casts the command's page to the subtype it expects, so a page of
 * another type reaches the screen as a null paragraph.
 */
package com.dormerix.app.ui.createstory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.createstory.model.EditStoryCommand
import com.dormerix.app.ui.createstory.model.EditStoryCommandType
import java.util.Date
import com.dormerix.app.ui.createstory.model.EditStoryPage
import com.dormerix.app.ui.createstory.model.EditStorySuggestion
import com.dormerix.app.ui.createstory.model.StoryParagraphMedia

/**
 * Reading commandState.value during composition subscribes this function to it, so setting a
 * command or null from any callback recomposes it and swaps the shown screen.
 */
@Composable
fun EditStoryContent9(
    commandState: MutableState<EditStoryCommand?>,
    story: StoryModel,
    onPageUpdate: (Any?) -> Unit,
    onParagraphUpdate: (EditStoryPage, Date) -> Unit,
    onQuestionChange: (EditStoryPage) -> Unit
) {
    run {
        commandState.value?.let { command ->
            val page = command.page

            // One branch per command that opens an editor screen
            when (command.type) {
                // Cover text
                EditStoryCommandType.EditCoverText -> {
                    CreateStoryCoverTextScreen(
                        story,
                        false,
                        false,
                        { commandState.value = null },
                        { onPageUpdate(it); commandState.value = null }
                    )
                }

                // Cover image
                EditStoryCommandType.EditCoverImage -> {
                    // Two callbacks only close the editor without saving; the third saves the same
                    // way as the cover text screen.
                    CreateStoryCoverImageScreen(
                        story,
                        false,
                        { commandState.value = null },
                        { commandState.value = null },
                        { onPageUpdate(it); commandState.value = null }
                    )
                }

                // Html paragraph
                EditStoryCommandType.EditHtml -> {
                    // Skipping reads commandState.value when the callback runs and passes that
                    // command's page unchanged to onPageUpdate, so the page is reported as it was
                    // before editing. A null page is not reported, but the editor still closes.
                    CreateHtmlParagraphScreen(
                        story = story,
                        paragraph = (page as? EditStoryPage.HtmlParagraph)?.paragraph,
                        isEditing = true,
                        onClickBack = { commandState.value = null },
                        onParagraphSaved = { onPageUpdate(it); commandState.value = null },
                        onSkipParagraph = {
                            commandState.value?.page?.let(onPageUpdate)
                            commandState.value = null
                        }
                    )
                }

                // Header paragraph
                EditStoryCommandType.AddHeader, EditStoryCommandType.ChangeHeader -> {
                    // Two commands share each media screen. The header screen reads its model from
                    // an HtmlParagraph page.
                    CreateMediaParagraphScreen(
                        media = StoryParagraphMedia.Header,
                        story = story,
                        paragraph = (page as? EditStoryPage.HtmlParagraph)?.paragraph,
                        onClickBack = { commandState.value = null },
                        onStorySaved = { onPageUpdate(it); commandState.value = null }
                    )
                }

                // Image paragraph
                EditStoryCommandType.AddImage, EditStoryCommandType.ChangeImage -> {
                    // For AddImage the page may be of another subtype; the cast then yields null
                    // and the screen gets no paragraph to prefill. The video branch below works
                    // the same way.
                    CreateMediaParagraphScreen(
                        media = StoryParagraphMedia.Image,
                        story = story,
                        paragraph = (page as? EditStoryPage.ImageParagraph)?.paragraph,
                        onClickBack = { commandState.value = null },
                        onStorySaved = { onPageUpdate(it); commandState.value = null }
                    )
                }

                // Video paragraph
                EditStoryCommandType.AddVideo, EditStoryCommandType.ChangeVideo -> {
                    CreateMediaParagraphScreen(
                        media = StoryParagraphMedia.Video,
                        story = story,
                        paragraph = (page as? EditStoryPage.VideoParagraph)?.paragraph,
                        onClickBack = { commandState.value = null },
                        onStorySaved = { onPageUpdate(it); commandState.value = null }
                    )
                }

                // Question paragraph
                EditStoryCommandType.ChangeQuestionEndAt -> {
                    // The picker is drawn only for a QuestionParagraph whose paragraph has a
                    // question; otherwise this branch draws nothing while the command stays set.
                    val paragraph = page as? EditStoryPage.QuestionParagraph
                    val question = paragraph?.paragraph?.question
                    if (paragraph != null && question != null) {
                        // A picked date reaches onParagraphUpdate with the page and does not clear
                        // the command, whereas onTerminateNow reports through onQuestionChange and
                        // then closes.
                        PickQuestionEndAt(
                            question = question,
                            onDatePicked = { endAt: Date -> onParagraphUpdate(paragraph, endAt) },
                            onTerminateNow = {
                                onQuestionChange(paragraph)
                                commandState.value = null
                            },
                            onDismissed = { commandState.value = null }
                        )
                    }
                }

                // Questions list
                EditStoryCommandType.AddQuestion -> {
                    // This screen is given the story's last paragraph, or null for a story with no
                    // paragraphs, rather than the command's page.
                    CreateQuestionsScreen(
                        story,
                        story.paragraphs.lastOrNull(),
                        onClickBack = { commandState.value = null },
                        onQuestionsSaved = { onPageUpdate(it); commandState.value = null }
                    )
                }

                // New page
                EditStoryCommandType.AddHtml -> {
                    // paragraph is null, so the screen starts empty. isNew is true only when the
                    // page is a NewPage with the Intro suggestion, and false for any other page or
                    // a null one.
                    CreateHtmlParagraphScreen(
                        story = story,
                        paragraph = null,
                        isEditing = false,
                        isNew = (page as? EditStoryPage.NewPage)?.suggestion == EditStorySuggestion.Intro,
                        onClickBack = { commandState.value = null },
                        onParagraphSaved = { onPageUpdate(it); commandState.value = null },
                        onSkipParagraph = {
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
