/*
 * Shows a confirmation popup that lets the signed-in user join another user reached through a join
 * deeplink. UserJoinPopup gets a view model from Koin, asks it to preload the target user from the
 * deeplink token and enroller, and passes the collected state into InternalUserJoinPopup.
 * UserInfoSection draws one user's picto, name and counters, with a loading indicator on top until
 * its model is non-null. Pressing Join calls userJoin. Once the view model publishes a joined
 * LoginModel, an effect hides the popup and hands that model to the caller.
 */
package com.dormerix.app.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.Deeplink
import com.dormerix.app.model.LoginModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.LocalUser
import com.dormerix.app.ui.dialog.ConfirmPopup
import com.dormerix.app.ui.dialog.PopupState
import com.dormerix.app.ui.dialog.rememberPopupState
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.AutoSizeTextString
import com.dormerix.app.ui.shared.InfoCount
import com.dormerix.app.ui.shared.drawPicto
import com.dormerix.app.ui.shared.stringResource

/**
 * Holds no state of its own and gets every value and callback from the caller. Cancel is disabled
 * while showLoading is true, so it cannot be pressed during a join request.
 */
@Composable
internal fun InternalUserJoinPopup(
  state: PopupState,
  showLoading: Boolean,
  currentUser: UserModel,
  model: UserModel?,
  onDismissed: () -> Unit,
  onClickCancel: () -> Unit,
  onClickJoin: () -> Unit,
) {
  val lblJoinWithUserTitle = stringResource(R.string.lbl_join_with_this_user_title)
  ConfirmPopup(
    state = state,
    title = lblJoinWithUserTitle,
    okText = stringResource(R.string.lbl_join),
    cancelText = stringResource(R.string.lbl_cancel),
    cancelEnabled = !showLoading,
    onClickOk = onClickJoin,
    onClickCancel = onClickCancel,
    onDismissed = onDismissed,
    content = {
      Box(modifier = Modifier.fillMaxWidth()) {
        Column(
          modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
          verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
          Text(
            text = stringResource(R.string.lbl_user_join_message),
            modifier = Modifier.padding(vertical = 8.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyMedium,
          )
          Spacer(modifier = Modifier.height(8.dp))

          val lblUserInfoSubtitle = stringResource(R.string.lbl_user_info_subtitle)
          Text(
            text = lblUserInfoSubtitle,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
          )
          // The current user's card comes first, and the target user's card sits below it under
          // the joined-user subtitle.
          UserInfoSection(
            model = currentUser,
          )
          Spacer(modifier = Modifier.height(8.dp))

          val lblJoinedUserInfoSubtitle = stringResource(R.string.lbl_joined_user_info_subtitle)
          Text(
            text = lblJoinedUserInfoSubtitle,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
          )
          // model is null until preUserJoin has delivered the target user, and UserInfoSection
          // then shows its loader instead of counters.
          UserInfoSection(
            model = model,
          )
        }
      }
      // Dims the popup content while the join request is running
      if (showLoading) {
        // matchParentSize gives the overlay the size of the surrounding content box. Because it is
        // declared after the Box, it draws over both user cards.
        LoadingScreen(
          modifier =
            Modifier.matchParentSize()
              .background(
                color = Color.Black.copy(alpha = 0.6f),
                shape = RectangleShape,
              ),
        )
      }
    },
  )
}

/**
 * Draws one user card. A null model means the data is still loading.
 */
@Composable internal fun UserInfoSection(model: UserModel?) {
  Box(
    modifier =
      Modifier.background(color = Color.White, shape = RectangleShape),
  ) {
    Column(
      modifier = Modifier.padding(8.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // A null model passes a null token, so the picto is asked to draw without one.
      drawPicto(model?.token, Modifier, null, 52.dp)
      // Falls back to an empty name so the text slot stays in the layout while loading.
      AutoSizeTextString(
        text = model?.name ?: "",
        fontSize = MaterialTheme.typography.labelLarge.fontSize,
        textAlign = TextAlign.Center,
        maxLines = 2,
        style = MaterialTheme.typography.labelLarge,
      )
      Spacer(modifier = Modifier.height(8.dp))

      // The 48dp minimum keeps the row's height when no counters are shown, which leaves room for
      // the centered loader.
      Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        when {
          // -----------------------------
          // Loaded data
          // -----------------------------
          model != null -> {
            // The position counter shows only when it is positive: 0 hides it, 3 shows it. The
            // other two counters always show for a loaded model.
            if(model.position > 0) {
              InfoCount(
                value =  model.position,
                label = stringResource(R.string.lbl_role_friends_singular),
              )
            }

            InfoCount(
              value =  model.count,
              label = stringResource(R.string.lbl_role_storyteller_small),
            )

            InfoCount(
              value =  model.timestamp,
              label = stringResource(R.string.lbl_role_time_clock),
            )
          }
        }
      }
    }

    // Drawn after the Column and centered in the card, so the loader sits on top of the empty
    // counter row.
    if (model == null){
      LoadingScreen(
        modifier = Modifier.align(Alignment.Center),
      )
    }
  }
}

@Composable
fun UserJoinPopup(
  deeplink: Deeplink.JoinUserDeeplink,
  onCancelJoin: () -> Unit,
  onUserJoint: (LoginModel) -> Unit,
) {
  val viewModel : UserJoinViewModel = org.koin.compose.viewmodel.koinViewModel()
  val currentUser = LocalUser.current
  // Starts visible, so the popup appears as soon as this composable enters composition.
  val state = rememberPopupState(visible = true)
  //State
  val dstUser = viewModel.dstUser.collectAsState()
  val jointUser = viewModel.jointUser.collectAsState()
  val isLoading = viewModel.isLoading.collectAsState()

  // Re-runs whenever jointUser changes and ignores null. It hides the popup before handing the
  // LoginModel to the caller.
  LaunchedEffect(jointUser.value) {
    if(jointUser.value != null){
      state.hide()
      onUserJoint(jointUser.value!!)
    }
  }

  // The constant Unit key leaves deeplink as the only trigger, so the preload re-runs only when a
  // different deeplink arrives.
  LaunchedEffect(Unit, deeplink) {
    viewModel.preUserJoin(
      token = deeplink.token,
      enroller = deeplink.enroller,
    )
  }

  InternalUserJoinPopup(
    state = state,
    showLoading = isLoading.value,
    currentUser = currentUser,
    model = dstUser.value,
    onDismissed = {},
    onClickCancel = {
      onCancelJoin()
      state.hide()
    },
    onClickJoin = {
      viewModel.userJoin(
        token = deeplink.token,
        enroller = deeplink.enroller,
      )
    },
  )
}
