/*
 * Shows a full-screen popup that invites others to a story, with a QR code of the story's invite
 * URL and a button to share that link. StoryInviteDialog reads the story from a MutableState
 * shared with the caller. It gets QRCodeViewModel from Koin, starts QR generation, and collects
 * the view model's loading flag and bitmap as Compose state. StoryInviteScreen only draws the
 * values it is given and passes the link back through onClickShareLink. Closing the popup sets the
 * shared state to null, which removes the dialog on the next recomposition, and then calls
 * onDismiss.
 */
package com.dormerix.app.ui.story

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.dialog.FullScreenPopup
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.QRCodeViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun StoryInviteDialog(displayStory: MutableState<StoryModel?>, onClickShareLink: (String) -> Unit, onDismiss: () -> Unit) {
    val qrCodeViewModel = koinViewModel<QRCodeViewModel>()
    val isContentLoading by qrCodeViewModel.isLoading.collectAsState()
    val qrCode by qrCodeViewModel.qrCode.collectAsState()

    // The popup is composed only while a story with a non-null invite URL is set; a null story or
    // URL renders nothing.
    displayStory.value?.invitUrl?.let {
        val context = LocalContext.current
        // Keyed on Unit, so generation starts once each time this block enters composition; a new
        // URL set while the popup is already shown does not regenerate the code.
        LaunchedEffect(Unit) {
            qrCodeViewModel.generateQRCode(displayStory.value!!.invitUrl!!, 800, Color.Black.toArgb())
        }

        FullScreenPopup(
            title = context.getString(R.string.invit_story),
            screenName = "StoryInvit",
            onClickClose = {
                displayStory.value = null
                onDismiss.invoke()
            }
        ) {
            StoryInviteScreen(
                storyLink = displayStory.value!!.invitUrl!!,
                isLoading = isContentLoading,
                qrCode = qrCode,
                onClickShareLink = onClickShareLink
            )
        }
    }
}



@Composable
fun StoryInviteScreen(storyLink: String, isLoading: Boolean, qrCode: ImageBitmap?, onClickShareLink: (String) -> Unit) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = context.getString(R.string.label_storyinvite1), modifier = Modifier
            .padding(16.dp)
            .align(alignment = Alignment.CenterHorizontally), textAlign = TextAlign.Center)

        // The box is square, with its height capped at 120dp. The QR image and the loading
        // indicator share it, so the indicator is drawn over the image while isLoading is true.
        Box(contentAlignment = Alignment.Center, modifier = Modifier.heightIn(max = 120.dp).aspectRatio(1f)) {
            // Nothing is drawn here until the view model has produced a bitmap.
            qrCode?.let { Image(bitmap = it, null, Modifier.fillMaxSize()) }
            if (isLoading) LoadingScreen()
        }

        Text(text = context.getString(R.string.label_storyinvite2), modifier = Modifier.padding(16.dp).align(alignment = Alignment.CenterHorizontally), textAlign = TextAlign.Center)

        Button(
            onClick = { onClickShareLink(storyLink) }
        ) {
            Text(text = context.getString(R.string.button_share))
        }
    }
}
