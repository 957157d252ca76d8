/*
 * Shows a full-screen popup with a QR code for a question's invite URL whenever the shared state
 * holds a question. QuestionInviteDialog opens or closes on that state and clears it on dismiss
 * before notifying the caller. QuestionInviteScreen gets a QRCodeViewModel, starts QR generation
 * once, and draws the bitmap with a loading overlay from the view model's flows. The share button
 * hands the question back through onClickShareLink.
 */
package com.dormerix.app.ui.question

import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.ui.dialog.FullScreenPopup
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.QRCodeViewModel
import org.koin.compose.viewmodel.koinViewModel

@Composable
public fun QuestionInviteDialog(
  displayQuestion: MutableState<QuestionModel?>,
  onClickShareLink: (QuestionModel) -> Unit,
  onDismiss: () -> Unit
) {
  // A non-null question opens the popup and null closes it, because the whole popup leaves
  // composition.
  if (displayQuestion.value != null) {
    val title = LocalContext.current.getString(R.string.question_new_qrcode_title)
    // Keyed on onDismiss, the same lambda is kept across recompositions; it resets the state
    // first, so the popup closes even when the caller's onDismiss does nothing else.
    FullScreenPopup(title, "QuestionInvit", remember(onDismiss) {
      {
        displayQuestion.value = null
        onDismiss()
      }
    }) {
      // The !! holds because the null check above ran in this same composition.
      QuestionInviteScreen(displayQuestion.value!!, onClickShareLink)
    }
  }
}

@Composable
public fun QuestionInviteScreen(question: QuestionModel, onClickShareLink: (QuestionModel) -> Unit) {
  val qrViewModel = koinViewModel<QRCodeViewModel>()
  val isLoading by qrViewModel.isLoading.collectAsState()
  val qrCode by qrViewModel.qrCode.collectAsState()
  val context = LocalContext.current
  // Keyed on Unit, generation starts once when the screen enters composition, and invitUrl must be
  // non-null here.
  LaunchedEffect(Unit) {
    qrViewModel.generateQRCode(question.invitUrl!!, 800, Color.BLACK)
  }
  Column(
    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(
      text = context.getString(R.string.question_new_invite_title),
      modifier = Modifier
          .padding(16.dp)
          .align(Alignment.CenterHorizontally),
      textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(8.dp))
    // aspectRatio(1f) keeps the box square, while weight(1f) lets it take the column height left
    // after the texts, spacers and button.
    Box(modifier = Modifier.aspectRatio(1f).weight(1f), contentAlignment = Alignment.Center) {
      // The Image appears only after qrCode emits a bitmap; the loading overlay is declared after
      // it in the Box, so it draws on top.
      qrCode?.also {
        Image(
          bitmap = it, contentDescription = null, modifier = Modifier.fillMaxSize(),
        )
      }
      if (isLoading) {
        LoadingScreen()
      }
    }
    Spacer(modifier = Modifier.height(8.dp))
    Text(
      text = context.getString(R.string.question_new_question_invit),
      modifier = Modifier
          .padding(16.dp)
          .align(Alignment.CenterHorizontally),
      textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(8.dp))
    // Keyed on both question and callback, the click lambda is rebuilt only when either of them
    // changes.
    Button(onClick = remember(question, onClickShareLink) {
      { onClickShareLink(question) }
    }) {
      Text(text = context.getString(R.string.btn_share_question))
    }
    Spacer(modifier = Modifier.height(8.dp))
  }
}
