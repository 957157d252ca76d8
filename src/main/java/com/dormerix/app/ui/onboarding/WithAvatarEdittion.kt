/*
 * Drives avatar editing. WithAvatarEdition owns a nullable user holder, shares it with its
 * content, and shows EditAvatarDialog while the holder is set. The dialog only renders; the mask
 * URL, the loading flag and the validated file come from AvatarEditionViewModel, which is
 * requested only once editing starts.
 */
package com.dormerix.app.ui.onboarding

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.onboarding.model.MaskComponent
import com.dormerix.app.ui.shared.drawPicto
import com.dormerix.app.ui.theme.DormerixButtonsDefaults
import org.koin.compose.viewmodel.koinViewModel

/**
 * Gives [content] a holder for the user whose avatar is edited; while it holds one, the mask
 * editor shows, and a validated mask reaches [onAvatarUpdated] as a local file.
 */
@Composable
fun WithAvatarEdition(onAvatarUpdated: (Uri) -> Unit, content: @Composable (MutableState<UserModel?>) -> Unit) {
    // Starts empty. Content opens the editor by setting it and closes the editor by clearing it.
    val avatarEditionUser = remember { mutableStateOf<UserModel?>(null) }
    content(avatarEditionUser)
    // Returning here keeps the view model and the load effect out of composition while no user is
    // being edited, so each new editing session runs load again.
    val user = avatarEditionUser.value ?: return
    val model = koinViewModel<AvatarEditionViewModel>()
    LaunchedEffect(Unit) { model.load() }
    // The buttons are enabled while the model is not loading. Validating clears the holder, which
    // closes the dialog, before the file reaches onAvatarUpdated.
    EditAvatarDialog(
        user,
        model.currentMaskUrl.collectAsState().value,
        !model.isLoading.collectAsState().value,
        onValidate = { model.onValidateMask { uri -> avatarEditionUser.value = null; onAvatarUpdated(uri) } },
        onSelect = model::onClickNext,
        onRandom = model::onClickRandom,
        onCancel = { avatarEditionUser.value = null },
    )
}

/**
 * The mask editor: the avatar drawn from [maskUrl] (the user's own picture until a part is
 * chosen), one button per mask part, then validate, random and cancel.
 */
@Composable
fun EditAvatarDialog(
    user: UserModel,
    maskUrl: String?,
    enabled: Boolean,
    onValidate: () -> Unit,
    onSelect: (MaskComponent) -> Unit,
    onRandom: () -> Unit,
    onCancel: () -> Unit,
) {
    Dialog(onDismissRequest = onCancel) {
        Card {
            Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // Without a mask URL, the user's label is drawn instead, at 128dp.
                drawPicto(maskUrl ?: user.label, Modifier.padding(8.dp), null, size = 128.dp)
                FlowRow {
                    // One button per MaskComponent in declaration order, each labelled with the
                    // constant's name, so adding a constant adds a button.
                    MaskComponent.entries.forEach { component ->
                        TextButton(onClick = { onSelect(component) }, enabled = enabled) { Text(component.name) }
                    }
                }
                Button(onClick = onValidate, enabled = enabled, content = firstButtonLabelComposable)
                TextButton(onClick = onRandom, enabled = enabled, colors = DormerixButtonsDefaults.textButtonColors(), content = secondButtonLabelComposable)
                // Cancel has no enabled flag, so it still works while loading.
                TextButton(onClick = onCancel, colors = DormerixButtonsDefaults.textButtonColors(), content = thirdButtonLabelComposable)
            }
        }
    }
}
