/*
 * Renders the profile editing screen: avatar changes, nickname, user segment choices, notification
 * preferences and a recovery link request. EditProfileScreen gets EditProfileViewModel from Koin,
 * starts loading once, and collects the entity and the avatar upload flag as state. It draws
 * EditProfileScreenLayout only once an entity is present. The layout keeps local UI copies of the
 * user's values and reports edits back through callbacks, which the screen sends to the view model
 * or the item handler. Each segment is drawn by UserSegment, a card that opens a dropdown of
 * values.
 */
package com.dormerix.app.ui.profile

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import androidx.navigation.NavController
import com.dormerix.app.R
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.EntitySegmentTranslations
import com.dormerix.app.model.RecoveryLink
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.LocalContentLocalization
import com.dormerix.app.ui.LocalUser
import com.dormerix.app.ui.main.itemHandlerLocal
import com.dormerix.app.ui.onboarding.WithAvatarEdition
import com.dormerix.app.ui.shared.ImportImageButton
import com.dormerix.app.ui.shared.LabeledCheckBox
import com.dormerix.app.ui.shared.StatusBarColor
import com.dormerix.app.ui.shared.WithTakePicture
import com.dormerix.app.ui.shared.DormerixBottomBar
import com.dormerix.app.ui.shared.rememberImportImageState
import com.dormerix.app.ui.shared.rememberTakePictureState
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.DormerixButtonsDefaults
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun EditProfileScreen(navController: NavController) {

    // The view model comes from Koin; the entity and upload flags below are its state flows,
    // collected so the screen recomposes when they change.
    val model = koinViewModel<EditProfileViewModel>()
    val loginModel = LocalUser.current
    val entity by model.entity.collectAsState()

    val isUploadingAvatar by model.isUploadingAvatar.collectAsState()
    val itemHandler = itemHandlerLocal.current

    // The Unit key runs load only on the first composition of this screen, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.load()
    }

    trackScreen("EditProfile")
    StatusBarColor(MaterialTheme.colorScheme.background, true)

    // An avatar chosen through the avatar edition flow is saved like the camera and import paths
    // below, each with an empty completion callback.
    WithAvatarEdition({ model.saveAvatar(it) {} }) { avatarEditionUser ->
        Scaffold(
            modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars).fillMaxSize(),
            topBar = {},
            bottomBar = {
                DormerixBottomBar(Modifier.fillMaxWidth(), onClick = { navController.popBackStack() })
            },
        ) { padding ->
            if (entity != null) {
                // The camera and import launchers are only created once the entity is present, so
                // their states live inside that branch.
                val takePictureState = rememberTakePictureState()
                // A null uri, such as a cancelled capture, is ignored and nothing is saved.
                WithTakePicture(takePictureState) { uri -> uri?.let { model.saveAvatar(it) {} } }
                val importImageState = rememberImportImageState()
                ImportImageButton(importImageState) { model.saveAvatar(it) {} }

                // entity is non-null here because of the check just above.
                EditProfileScreenLayout(
                    modifier = Modifier.padding(padding),
                    user = loginModel,
                    entity = entity!!,
                    isUploadingAvatar = isUploadingAvatar,
                    onClickChangeAvatar = { avatarEditionUser.value = loginModel },
                    onClickImportImage = { importImageState.launch() },
                    onClickTakePicture = { takePictureState.takePicture() },
                    onChangeNickName = { model.onChangeName(it) },
                    onChangeNotificationNew = { model.onCheckNotificationNewIdeas(it) },
                    onChangeNotificationEnd = { model.onCheckNotificationQuestionEnds(it) },
                    onChangeNotificationFeedback = { model.onCheckNotificationFeedbacks(it) },
                    onClickRecoveryLink = { itemHandler.enqueueItem(RecoveryLink(it.url!!)) },
                    onChangeSegment = { name, value -> model.onSelectSegment(name, value) }
                )
            }
        }
    }
}

@Composable
fun EditProfileScreenLayout(
    modifier: Modifier,
    user: UserModel,
    entity: EntityModel,
    isUploadingAvatar: Boolean,
    onClickChangeAvatar: () -> Unit,
    onClickImportImage: () -> Unit,
    onClickTakePicture: () -> Unit,
    onChangeNickName: (String) -> Unit,
    onChangeNotificationNew: (Boolean) -> Unit,
    onChangeNotificationEnd: (Boolean) -> Unit,
    onChangeNotificationFeedback: (Boolean) -> Unit,
    onClickRecoveryLink: (UserModel) -> Unit,
    onChangeSegment: (String, String) -> Unit,
) {
    val context: Context = LocalContext.current
    // The name is seeded once from the user, or an empty string when the user has no name. It is
    // not keyed on user, so later user updates do not overwrite text being typed.
    var name by remember { mutableStateOf(user.name ?: "") }
    // The three notification flags map to user.enabled, user.visible and user.hidden in that
    // order. They match the new deals, expired message and new winner checkboxes below.
    var notificationNew by remember { mutableStateOf(user.enabled) }
    var notificationEnd by remember { mutableStateOf(user.visible) }
    var notificationFeedback by remember { mutableStateOf(user.hidden) }
    val scrollState = rememberScrollState()
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Re-syncs only the three notification flags whenever a different user value arrives. The
    // checkbox callbacks go straight to the caller and never set these flags, so the boxes change
    // when the caller provides an updated user.
    LaunchedEffect(user) {
        notificationNew = user.enabled
        notificationEnd = user.visible
        notificationFeedback = user.hidden
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    // Scrolling is applied to the outer box, after the Scaffold padding carried in modifier, so
    // the whole form scrolls as one.
    Box(modifier.verticalScroll(scrollState).fillMaxSize()) {
        Column(
            Modifier.padding(16.dp).wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The avatar takes 40% of the width and is kept square. Whether it can be edited
            // depends on entity.disableProfileEdition.
            EditableAvatarPicto(
                Modifier.fillMaxWidth(0.4f).aspectRatio(1f),
                user,
                entity.disableProfileEdition,
                isUploadingAvatar,
                onClickChangeAvatar,
                onClickImportImage,
                onClickTakePicture,
            )
            // Typing only updates the local name. The new nickname is sent to onChangeNickName
            // only when the IME Done action fires.
            TextField(
                value = name,
                onValueChange = { name = it },
                modifier = Modifier.fillMaxWidth().focusTarget().focusRequester(focusRequester),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    focusRequester.freeFocus()
                    onChangeNickName(name)
                }),
                singleLine = true,
                maxLines = 1,
            )
            Spacer(Modifier.height(16.dp))
            // The section heading and segment cards appear only when the entity defines at least
            // one segment. A null or empty list hides the whole block.
            if (!entity.segments.isNullOrEmpty()) {
                Text(
                    context.getString(R.string.my_information),
                    Modifier.padding(0.dp, 16.dp, 0.dp, 8.dp).align(Alignment.Start),
                    style = MaterialTheme.typography.headlineMedium,
                )
                for (segment in entity.segments) {
                    UserSegment(
                        name = segment.name,
                        selectedValue = user.segments?.get(segment.name),
                        translations = segment.translations,
                        values = segment.values,
                        onSelectSegment = onChangeSegment,
                    )
                    Spacer(Modifier.height(8.dp))
                }
            }
            Text(
                context.getString(R.string.categories_of_interest),
                Modifier.padding(top = 16.dp, bottom = 8.dp).align(Alignment.Start),
                style = MaterialTheme.typography.headlineMedium,
            )
            Text(
                context.getString(R.string.i_want_to_be_notified),
                Modifier.padding(16.dp, 8.dp, 16.dp, 8.dp).align(Alignment.Start),
                style = MaterialTheme.typography.bodyMedium,
            )
            LabeledCheckBox(context.getString(R.string.when_there_are_new_deals), notificationNew, onChangeNotificationNew)
            LabeledCheckBox(context.getString(R.string.when_a_message_has_expired), notificationEnd, onChangeNotificationEnd)
            // Unlike the two lines above, this one wraps the callback in a lambda, but it still
            // forwards the checked value unchanged.
            LabeledCheckBox(context.getString(R.string.when_there_is_a_new_winner), notificationFeedback) { onChangeNotificationFeedback(it) }
            Spacer(Modifier.height(8.dp))

            Text(
                context.getString(R.string.personal_data),
                Modifier.padding(top = 16.dp, bottom = 8.dp).align(Alignment.Start),
                style = MaterialTheme.typography.headlineMedium,
            )

            Text(
                context.getString(R.string.send_me_a_recovery_link),
                Modifier.padding(16.dp, 8.dp, 16.dp, 8.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
            // Passes the whole user to the caller, which builds the recovery link from it.
            Button(onClick = { onClickRecoveryLink(user) }, modifier = Modifier) {
                Text(context.getString(R.string.send))
            }
        }
    }
}

@Composable
fun UserSegment(
    modifier: Modifier = Modifier,
    name: String,
    selectedValue: String?,
    translations: EntitySegmentTranslations?,
    values: List<String>,
    onSelectSegment: (String, String) -> Unit,
) {
    // Dropdown visibility is local to each segment card, so opening one segment does not affect
    // the others.
    var expanded by remember { mutableStateOf(false) }
    // The system language is the inner key for every translation lookup in this card.
    val lang = LocalContentLocalization.current.systemLanguage
    Box(Modifier.fillMaxWidth()) {
        Surface(
            onClick = { expanded = true },
            modifier = Modifier.layoutId("segment_$name").fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = Color.White,
        ) {
            Column(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp).wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The same translations map holds both segment names and value names as keys. For
                // a name with no entry, or no text for the current language, the raw name is shown
                // as is.
                Text(
                    translations?.get(name)?.get(lang) ?: name,
                    Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.labelSmall,
                )
                // A missing selection shows an italic "…" at 60% opacity instead of a value.
                if (selectedValue != null) {
                    Text(
                        translations?.get(selectedValue)?.get(lang) ?: selectedValue,
                        Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                } else {
                    Text(
                        "…",
                        Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyMedium.copy(fontStyle = FontStyle.Italic),
                    )
                }
            }
        }
        // The menu is anchored inside the same full-width Box as the card, and it is focusable so
        // it can take input while open.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.padding(8.dp),
            properties = PopupProperties(focusable = true),
            shape = RoundedCornerShape(12.dp),
            containerColor = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            shadowElevation = 4.dp,
        ) {
            // Menu content is capped at 280dp wide so long translated values wrap instead of
            // widening the popup.
            Column(Modifier.padding(horizontal = 8.dp).widthIn(max = 280.dp)) {
                values.forEach { value ->
                    val translatedValue = translations?.get(value)?.get(lang)
                    // Choosing a value reports the segment name and the raw untranslated value,
                    // then closes the menu. The displayed selection changes only when the caller
                    // passes a new selectedValue.
                    Button(
                        onClick = {
                            onSelectSegment(name, value)
                            expanded = false
                        },
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        colors = DormerixButtonsDefaults.buttonColors(),
                    ) {
                        Text(translatedValue ?: value, Modifier.fillMaxWidth())
                    }
                }
            }
        }
    }
}
