/*
 * Builds the onboarding welcome step, where the user sets a display name and an avatar before
 * moving on. WelcomeScreen gets an EditProfileViewModel from Koin, loads it once and passes its
 * upload flag and callbacks into WelcomeScreenContent. The content reads the current user and
 * entity from composition locals and offers three image sources: camera, import and photo search.
 * All three feed the same avatar callback. It shows the name either as an editable field or as
 * plain text, depending on the entity setting, and the continue button only reports the click to
 * the caller.
 */
package com.dormerix.app.ui.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.LocalTextStyle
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
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.ui.LocalEntity
import com.dormerix.app.ui.LocalUser
import com.dormerix.app.ui.photo.SearchPhotoDialog
import com.dormerix.app.ui.photo.rememberSearchPhotoState
import com.dormerix.app.ui.profile.EditProfileViewModel
import com.dormerix.app.ui.profile.EditableAvatarPicto
import com.dormerix.app.ui.shared.StatusBarColor
import com.dormerix.app.ui.shared.WithTakePicture
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.shared.ImportImageButton
import com.dormerix.app.ui.shared.rememberImportImageState
import com.dormerix.app.ui.shared.rememberTakePictureState
import com.dormerix.app.ui.theme.Gold
import com.dormerix.app.ui.theme.ButtonHeight
import android.net.Uri
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun WelcomeScreen(onClickContinue: () -> Unit) {
    // The view model comes from Koin's koinViewModel, so it is scoped to the surrounding
    // ViewModelStoreOwner and is not recreated on recomposition.
    val model = koinViewModel<EditProfileViewModel>()
    // Collected as Compose state so the avatar picto recomposes when an upload starts or ends.
    val isUploadingAvatar by model.isUploadingAvatar.collectAsState()

    trackScreen("OnboardingWelcome")

    // Keyed on Unit, so load runs once when the screen enters composition and again only if it
    // leaves and comes back.
    LaunchedEffect(Unit) { model.load()}

    // saveAvatar gets an empty completion lambda, so nothing here reacts to the save finishing.
    // The only feedback is isUploadingAvatar.
    WelcomeScreenContent(isUploadingAvatar, model::onChangeName, { model.saveAvatar(it) {} }, onClickContinue)
}

/**
 * Holds only local UI state: the edited name, focus and picker states. Everything the user does is
 * reported outward through the four callbacks.
 */
@Composable
fun WelcomeScreenContent(
    isUploadingAvatar: Boolean,
    onChangeName: (String) -> Unit,
    onAvatarUpdated: (Uri) -> Unit,
    onClickContinue: () -> Unit
) {
    // Attached to the name TextField and released in its Done action, so the keyboard closes and
    // focus does not stay on the field.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    val login = LocalUser.current
    val entity = LocalEntity.current

    val context = LocalContext.current

    // Remembered without a key, so it is seeded once from login.name, with null becoming an empty
    // string. A later change to the user does not overwrite text already typed.
    var name by remember { mutableStateOf(login.name ?: "") }

    // Uses the same Gold as the content background below, so the status bar blends into the
    // screen.
    StatusBarColor(Gold, true)

    // System bar insets are applied on the Scaffold itself, and the Scaffold's own innerPadding is
    // applied again on the content column.
    Scaffold(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.systemBars)
            .fillMaxSize()
    ) { innerPadding ->
        WithAvatarEdition(onAvatarUpdated = onAvatarUpdated) { avatarEditionUser ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .background(Gold)
                    .imePadding()
            ) {
                // weight(1f) gives this column all leftover height, which pins the Button to the
                // bottom. Because the parent applies imePadding, the keyboard shrinks this area
                // instead of covering the button.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(32.dp, Alignment.Top),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Shows an empty line when the entity has no name.
                    Text(
                        text = entity.name ?: "",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = MaterialTheme.colorScheme.primary,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    )

                    Text(
                        text = context.getString(R.string.home_text1),
                        style = MaterialTheme.typography.titleMedium
                    )

                    val takePictureState = rememberTakePictureState()
                    // A null uri, which is what a cancelled capture produces, is dropped instead
                    // of being passed on.
                    WithTakePicture(takePictureState) { uri -> uri?.let(onAvatarUpdated) }

                    val importImageState = rememberImportImageState()
                    // An imported image goes straight to onAvatarUpdated, the same path as camera
                    // and search results.
                    ImportImageButton(importImageState, onAvatarUpdated)

                    val searchState = rememberSearchPhotoState()
                    // The chosen search result's largeUrl is parsed into a Uri. This means
                    // onAvatarUpdated can receive a web address as well as a local content Uri.
                    // The dismiss callback does nothing.
                    SearchPhotoDialog(searchState, { onAvatarUpdated(Uri.parse(it.largeUrl)) }, {})

                    Surface(
                        shape = RoundedCornerShape(24.dp),
                        color = MaterialTheme.colorScheme.surface
                    ) {
                        Column(
                            modifier = Modifier
                                .wrapContentHeight()
                                .fillMaxWidth()
                                .padding(16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The callbacks are, in order: edit, import, take picture and search.
                            // The first one sets avatarEditionUser to the current user, opening
                            // the edition flow that WithAvatarEdition provides. The other three
                            // start the pickers created above.
                            EditableAvatarPicto(
                                Modifier
                                    .fillMaxWidth(0.4f)
                                    .aspectRatio(1f),
                                login,
                                entity.disableProfileEdition,
                                isUploadingAvatar,
                                { avatarEditionUser.value = login },
                                { importImageState.launch() },
                                { takePictureState.takePicture() },
                                { searchState.show() }
                            )

                            // When profile edition is disabled, the name is shown read-only and
                            // onChangeName can never be called from this screen.
                            if (entity.disableProfileEdition) {
                                Text(
                                    text = name,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 32.dp, vertical = 12.dp)
                                        .focusTarget(),
                                    maxLines = 1,
                                    style = LocalTextStyle.current.copy(textAlign = TextAlign.Center)
                                )
                            } else {
                                // Lives only in the editable branch, so switching between branches
                                // resets it to false.
                                var isFocused by remember { mutableStateOf(false) }

                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment = Alignment.CenterEnd
                                ) {
                                    // Edit picto is hidden while the name field has focus
                                    if (!isFocused) {
                                        // A decorative edit hint with no content description. It
                                        // sits at the end of the Box, over the field's trailing
                                        // edge.
                                        Image(
                                            painter = painterResource(R.drawable.ic_filter_edit),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .layoutId("picto")
                                                .size(36.dp)
                                                .align(Alignment.CenterEnd)
                                                .padding(8.dp),
                                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
                                        )
                                    }

                                    // Edits update only the local name. The model hears about them
                                    // solely when the user presses Done on the keyboard, which
                                    // clears focus and then calls onChangeName with the current
                                    // text.
                                    TextField(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .focusTarget()
                                            .focusRequester(focusRequester)
                                            .onFocusChanged { isFocused = it.isFocused }
                                            .padding(horizontal = 12.dp),
                                        value = name,
                                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                                        keyboardActions = KeyboardActions(onDone = {
                                            focusManager.clearFocus()
                                            focusRequester.freeFocus()
                                            onChangeName(name)
                                        }),
                                        onValueChange = { name = it },
                                        singleLine = true,
                                        maxLines = 1
                                    )
                                }
                            }
                        }
                    }
                }

                // Only forwards the click. Text typed without pressing Done is not passed to
                // onChangeName by this button.
                Button(
                    onClick = onClickContinue,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .height(ButtonHeight),
                    content = {
                        Text(context.getString(R.string.next))
                    },
                )
            }
        }
    }
}
