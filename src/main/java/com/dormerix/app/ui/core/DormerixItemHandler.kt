/*
 * Reacts to each item that an OpenItemHandler publishes as its current item, either navigating at
 * once or holding the item in local state to show a matching popup. A LaunchedEffect keyed on the
 * current item sorts items by type. Navigation items are handed to handler.removeItem right after
 * navigating. Popup items are kept in selectedDeeplink, and the popup's close callback both
 * removes the item and clears that state. shareLink serves the invite dialogs by opening a system
 * chooser for a plain-text link.
 */
package com.dormerix.app.ui.core

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.dormerix.app.R
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.manager.OpenableItem
import com.dormerix.app.model.Deeplink
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.ImageViewerItem
import com.dormerix.app.model.InviteItemModel
import com.dormerix.app.model.NotifMessageModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.RecoveryLink
import com.dormerix.app.model.StatsItemModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.Tutorial
import com.dormerix.app.model.UserModel
import com.dormerix.app.model.WebAppSession
import com.dormerix.app.ui.LocalContentLocalization
import com.dormerix.app.ui.dialog.SimpleAlertPopup
import com.dormerix.app.ui.imageviewer.ImageViewer
import com.dormerix.app.ui.main.EntitySwitchPopup
import com.dormerix.app.ui.main.PushPermissionPopup
import com.dormerix.app.ui.main.model.OnboardingItem
import com.dormerix.app.ui.onboarding.UserJoinPopup
import com.dormerix.app.ui.profile.RecoveryPoppup
import com.dormerix.app.ui.question.QuestionInviteDialog
import com.dormerix.app.ui.shared.stringResource
import com.dormerix.app.ui.stats.QuestionStatsDialog
import com.dormerix.app.ui.stats.StoryStatsDialog
import com.dormerix.app.ui.story.StoryInviteDialog
import com.dormerix.app.util.DeeplinkParser

/**
 * Draws nothing of its own until selectedDeeplink holds an item that has a popup. The effect
 * decides which items get there, and the block at the end chooses the popup from the item's
 * runtime type.
 */
@Composable
fun DormerixItemHandler(
    handler: OpenItemHandler,
    navController: NavController,
    viewModel: DormerixViewModel
) {
    // Is the item whose popup is on screen, kept across recompositions. Each popup callback sets
    // it back to null, which drops the popup from composition on the next recomposition.
    var selectedDeeplink: OpenableItem? by remember {
        mutableStateOf<OpenableItem?>(null)
    }

    // Each new value recomposes this function and, because it is the effect key, restarts the
    // LaunchedEffect.
    val currentItem by handler.currentItem.collectAsState()

    // Only the NotifMessageModel branch uses the context, passing it to DeeplinkParser.
    val context = LocalContext.current
    // Only the unrecognized-notification popup uses this, to look up its text.
    val localization = LocalContentLocalization.current
    // Registered during composition so the invite dialogs can launch the share chooser later. The
    // empty onResult means whatever the chooser returns is ignored.
    val shareLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { }
    )

    // Restarts only when currentItem changes by equality, so a new emission equal to the last one
    // does not run this again. A null item does nothing.
    LaunchedEffect(key1 = currentItem) {
        currentItem?.let { item ->
            when (item) {
                is EntityModel -> {
                    // Popup items are only stored here and not removed yet; removal waits for the
                    // popup's close callback below.
                    selectedDeeplink = item
                }

                is Tutorial -> {
                    selectedDeeplink = item
                }

                is OnboardingItem.OnboardingPushPermission -> {
                    selectedDeeplink = item
                }

                is Deeplink.JoinUserDeeplink -> {
                    selectedDeeplink = item
                }

                is WebAppSession -> {
                    selectedDeeplink = item
                }

                // A web app link from an intent connects as a scanned one does. The connected
                // session comes back as the next item (a WebAppSession, shown by its popup below).
                is Deeplink.ConnectWebAppDeeplink -> {
                    // This is the only branch that passes false to removeItem, and it does so
                    // before handing the item to the view model.
                    handler.removeItem(item, false)
                    viewModel.processInteractiveDeeplink(item)
                }

                is StatsItemModel -> {
                    // Only the QuestionStats and StoryStats cases have a popup below; any other
                    // value lands in the empty else there and shows nothing.
                    selectedDeeplink = item
                }

                is InviteItemModel -> {
                    // Likewise, only InviteStory and InviteQuestion get a dialog below.
                    selectedDeeplink = item
                }

                is ImageViewerItem -> {
                    selectedDeeplink = item
                }

                is RecoveryLink -> {
                    selectedDeeplink = item
                }

                is IdeaModel -> {
                    // Unlike the StoryModel, QuestionModel and UserModel branches, this one does
                    // not call onItemDisplayed.
                    navController.navigate(ScreenRoutes.ideaUrl(item.id, null, false))
                    handler.removeItem(item, true)
                }

                is StoryModel -> {
                    // The order is navigate, then mark the item displayed, then remove it from the
                    // handler.
                    navController.navigate(ScreenRoutes.storyUrl(item.id))
                    viewModel.onItemDisplayed(item)
                    handler.removeItem(item, true)
                }

                is QuestionModel -> {
                    // The route string is built inline here, while the idea and story routes come
                    // from ScreenRoutes.
                    navController.navigate("question/${item.id}")
                    viewModel.onItemDisplayed(item)
                    handler.removeItem(item, true)
                }

                is UserModel -> {
                    navController.navigate("user/${item.id}")
                    viewModel.onItemDisplayed(item)
                    handler.removeItem(item, true)
                }

                is Deeplink.OpenIdeaDeeplink -> {
                    navController.navigate(ScreenRoutes.ideaUrl(item.id, null, false))
                    handler.removeItem(item, true)
                }

                is Deeplink.OpenChatDeeplink -> {
                    navController.navigate("chat/${item.id}")
                    handler.removeItem(item, true)
                }

                is Deeplink.OpenUserDeeplink -> {
                    navController.navigate("user/${item.id}")
                    handler.removeItem(item, true)
                }

                is Deeplink.OpenQuestionDeeplink -> {
                    navController.navigate("question/${item.id}")
                    handler.removeItem(item, true)
                }

                is Deeplink.OpenStoryDeeplink -> {
                    // Passes the deeplink's extra through as the second storyUrl argument, whereas
                    // the StoryModel branch uses the form without it.
                    navController.navigate(ScreenRoutes.storyUrl(item.id, item.extra))
                    handler.removeItem(item, true)
                }

                is Deeplink.OpenMessageDeeplink -> {
                    navController.navigate("notifications")
                    handler.removeItem(item, true)
                }

                is NotifMessageModel -> {
                    // The type string chooses the route. resourceId gives the target id for most
                    // types, and the link is read only for the Story/Paragraph extra and for Chat.
                    val url = item.link
                    val resourceId = item.resourceId
                    val id = resourceId
                    when (item.type) {
                        "Question" -> {
                            // If resourceId is null, nothing navigates, but the item is still
                            // removed below.
                            id?.let {
                                navController.navigate("question/$it")
                            }
                        }

                        "Story", "Paragraph" -> {
                            // For example, with type "Paragraph", resourceId "s1" and a link that
                            // parses to an OpenStoryDeeplink with extra e, the route is
                            // storyUrl("s1", e). If the link is null or parses to another type,
                            // the extra is null.
                            id?.let { linkId ->
                                val storyPara =
                                    if (url != null) {
                                        when (val parsed = DeeplinkParser.parseDeeplink(
                                            context,
                                            url,
                                            true
                                        )) {
                                            is Deeplink.OpenStoryDeeplink -> parsed
                                            else -> null
                                        }
                                    } else null
                                navController.navigate(
                                    ScreenRoutes.storyUrl(linkId, storyPara?.extra)
                                )
                            }
                        }

                        "Idea" -> {
                            id?.let {
                                navController.navigate(ScreenRoutes.ideaUrl(it, null, false))
                            }
                        }

                        "Chat" -> {
                            // Chat ignores resourceId. The chat id comes only from parsing the
                            // link, and nothing happens if the link is null or does not parse to
                            // an OpenChatDeeplink.
                            url?.let {
                                // Navigate to the chat with the user
                                val destinationDeeplink = DeeplinkParser.parseDeeplink(context, it, true)
                                val userId = (destinationDeeplink as? Deeplink.OpenChatDeeplink)?.id
                                userId?.let { chatUserId ->
                                    navController.navigate("chat/$chatUserId")
                                }
                            }
                        }

                        "User" -> {
                            id?.let {
                                navController.navigate("user/$it")
                            }
                        }

                        // A missing type and an unknown type both fall back to the message popup.
                        null -> {
                            selectedDeeplink = item
                        }

                        else -> {
                            // Show some default UI
                            selectedDeeplink = item
                        }
                    }

                    // Runs for every type, including the two that chose a popup. That is why the
                    // message popup's dismiss below only clears selectedDeeplink.
                    handler.removeItem(item, true)
                }

                else -> {}
            }
        }
    }

    // Runs on every recomposition. Each branch shows its popup for as long as selectedDeeplink
    // holds that item.
    selectedDeeplink?.let {
        when (it) {
            is Deeplink.JoinUserDeeplink -> {
                // Cancel and join are handled the same way, and the joined result is ignored.
                UserJoinPopup(
                    deeplink = it,
                    onCancelJoin = {
                        handler.removeItem(it, true)
                        selectedDeeplink = null
                    },
                    onUserJoint = { _ ->
                        handler.removeItem(it, true)
                        selectedDeeplink = null
                    }
                )
            }

            is OnboardingItem.OnboardingPushPermission -> {
                // Declining skips the request for this session; answering reaches the view model
                // as the permission's state before the item is marked displayed. Both remove the item.
                PushPermissionPopup(
                    onClickCancel = {
                        viewModel.onSkipPushNotification()
                        handler.removeItem(it, true)
                        selectedDeeplink = null
                    },
                    onDismissed = { state ->
                        viewModel.updateNotificationState(state)
                        viewModel.onItemDisplayed(it)
                        handler.removeItem(it, true)
                        selectedDeeplink = null
                    }
                )
            }

            is ImageViewerItem -> {
                // Dismissing removes the item and closes the viewer.
                ImageViewer(
                    item = it,
                    onDismiss = {
                        handler.removeItem(it, true)
                        selectedDeeplink = null
                    }
                )
            }

            is InviteItemModel.InviteStory -> {
                // The dialog takes a state holder, so the story is wrapped in one that is
                // remembered at this position.
                val storyState = remember {
                    mutableStateOf<StoryModel?>(it.story)
                }

                // Inside onClickShareLink, it is the dialog's own lambda argument, which is a
                // String here because shareLink accepts it. It shadows the item, while onDismiss
                // still refers to the invite item.
                StoryInviteDialog(
                    displayStory = storyState,
                    onClickShareLink = { shareLink(shareLauncher, it) },
                    onDismiss = {
                        handler.removeItem(it, true)
                        selectedDeeplink = null
                    }
                )
            }

            is InviteItemModel.InviteQuestion -> {
                val questionState = remember {
                    mutableStateOf<QuestionModel?>(it.question)
                }

                QuestionInviteDialog(
                    displayQuestion = questionState,
                    onClickShareLink = { shareLink(shareLauncher, it.invitUrl!!) },
                    onDismiss = {
                        handler.removeItem(it, true)
                        selectedDeeplink = null
                    }
                )
            }

            is StatsItemModel.QuestionStats -> {
                // Closing also sets this holder to null, so the dialog sees no question while it
                // leaves composition.
                val questionState = remember {
                    mutableStateOf<QuestionModel?>(it.question)
                }

                QuestionStatsDialog(
                    displayQuestion = questionState,
                    onCloseDialog = {
                        handler.removeItem(it, true)
                        selectedDeeplink = null
                        questionState.value = null
                    }
                )
            }

            is StatsItemModel.StoryStats -> {
                // Wrapped the same way as the question stats, and nulled on close.
                val storyPara = remember {
                    mutableStateOf<StoryModel?>(it.story)
                }
                StoryStatsDialog(
                    displayStory = storyPara,
                    onCloseDialog = {
                        handler.removeItem(it, true)
                        selectedDeeplink = null
                        storyPara.value = null
                    }
                )
            }

            is EntityModel -> {
                // The argument given to onClose is ignored. Closing marks the entity displayed and
                // removes it.
                EntitySwitchPopup(
                    entity = it,
                    onClose = { _ ->
                        viewModel.onItemDisplayed(it)
                        handler.removeItem(it, true)
                        selectedDeeplink = null
                    }
                )
            }

            is WebAppSession -> {
                // Both title and text come from string resources, so no session data is shown.
                SimpleAlertPopup(
                    title = stringResource(R.string.popupTitleWebApp),
                    text = stringResource(R.string.popupMessage),
                    onDismissed = {
                        viewModel.onItemDisplayed(it)
                        handler.removeItem(it, true)
                        selectedDeeplink = null
                    }
                )
            }

            is NotifMessageModel -> {
                // Message only, that was not recognized earlier
                SimpleAlertPopup(
                    title = null,
                    text = localization.getLocalizedStringOrNull(
                        it.text,
                        null
                    ).orEmpty(),
                    onDismissed = {
                        selectedDeeplink = null
                    }
                )
            }

            is RecoveryLink -> {
                // The recovery popup removes its item only through the onDismissed callback.
                RecoveryPoppup(
                    link = it,
                    onDismissed = {
                        handler.removeItem(it, true)
                        selectedDeeplink = null
                    }
                )
            }

            else -> {}
        }
    }
}

/**
 * Builds an ACTION_SEND intent carrying the link as plain text, wraps it in a chooser and launches
 * it through the given launcher. The result goes to that launcher's callback, which this file
 * leaves empty.
 */
fun shareLink(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, link: String) {
    //share link intent
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, link)
    }
    // The chooser lets the user pick a target app on each share.
    val chooserIntent = Intent.createChooser(shareIntent, "Share link")
    launcher.launch(chooserIntent)
}
