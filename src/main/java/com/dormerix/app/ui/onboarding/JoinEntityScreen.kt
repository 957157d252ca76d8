/*
 * Collects a name and a passcode in two text fields and passes them to a join call on
 * OnboardingViewModel. JoinEntityScreen connects the view model's isLoading flow and navigation to
 * JoinTopicContent, which keeps the field text and a submit-enabled flag in remembered state.
 * While loading is true, both fields are disabled, the keyboard is hidden and focus is cleared.
 * The flag is recomputed from the loading state and the field contents on every edit and whenever
 * loading changes, and a submission is sent from either the top bar action or the passcode field's
 * Send key.
 */
package com.dormerix.app.ui.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.dormerix.app.R
import com.dormerix.app.ui.shared.StatusBarColor
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.DormerixScaffold
import com.dormerix.app.ui.theme.TopBarActionText
import com.dormerix.app.ui.theme.TopBarBackText
import com.dormerix.app.ui.theme.contentTitle
import org.koin.compose.viewmodel.koinViewModel

/**
 * Gets the view model from Koin and feeds its loading state down as the flag that locks the form;
 * join receives an empty lambda as its last argument, so this screen adds no handling for that
 * callback.
 */
@Composable
fun JoinEntityScreen(navController: NavHostController,) {
    val viewModel = koinViewModel<OnboardingViewModel>()
    // collectAsState recomposes this screen on each isLoading emission, and that value becomes
    // clearOnSubmit below.
    val isLoading by viewModel.isLoading.collectAsState()

    // Called on every recomposition of this screen, always with the same fixed screen name.
    trackScreen("OnboardingPasscode")

    // The screen is left once the join succeeded.
    JoinTopicContent(
        clearOnSubmit = isLoading,
        onJointTopic = { name, passcode ->
            viewModel.join(name, passcode, { navController.popBackStack() }, {})
        },
        onClickBack = {
            navController.popBackStack()
        }
    )
}

/**
 * Keeps its own field text but takes the loading flag and both actions from the caller, so it has
 * no view-model dependency of its own.
 */
@Composable
fun JoinTopicContent(
    clearOnSubmit: Boolean = false,
    onJointTopic: (String,String) -> Unit,
    onClickBack: () -> Unit,
) {

    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Plain remember, not rememberSaveable, so the flag and both texts survive recomposition but
    // restart as false and empty strings if the composition is recreated, for example after a
    // configuration change.
    val canSubmit = remember { mutableStateOf(false) }
    // fieldValue holds the name and fieldValue2 the passcode, in the same order onJointTopic
    // receives them.
    val fieldValue = remember { mutableStateOf("") }
    val fieldValue2 = remember { mutableStateOf("") }

    // Reads both fields at call time, so the latest typed text is sent; the top bar action and the
    // passcode Send key share this lambda.
    val clearSubmit = {
        onJointTopic.invoke(
            fieldValue.value,
            fieldValue2.value
        )
    }

    // Submitting is allowed only while idle and with both fields filled in
    val updateCanSubmit = {
        canSubmit.value = !clearOnSubmit && fieldValue.value.isNotEmpty() && fieldValue2.value.isNotEmpty()
    }

    StatusBarColor(MaterialTheme.colorScheme.background, true)

    // Keyed on clearOnSubmit, so it runs on first composition and again each time loading flips.
    LaunchedEffect(clearOnSubmit) {
        if (clearOnSubmit) {
            keyboardController?.hide()
            focusManager.clearFocus()
        }
        // canSubmit otherwise changes only on typing, so this recompute is what disables the
        // button when loading starts and re-enables it when loading ends. Example: with name "a"
        // and passcode "b", loading turning true gives false, and loading turning false gives true
        // again.
        updateCanSubmit()
    }

    // The action button's enabled state follows canSubmit, and its click sends the current field
    // values.
    DormerixScaffold(
        title = context.getString(R.string.create_topic),
        navigationIcon = {
            TopBarBackText(
                text = context.getString(R.string.common_nav_back),
                onClickBack = onClickBack
            )
        },
        actions = {
            TopBarActionText(
                text = context.getString(R.string.create_topic_name_action),
                enabled = canSubmit.value,
                onClickNext = clearSubmit
            )
        },
        content = { paddings ->
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(paddings)) {

                // Stacks each field under its title, padded 16dp inside the scaffold's content
                // padding.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                ) {

                    contentTitle(text = context.getString(R.string.common_name))

                    // Stores the new name and then recomputes canSubmit, so the button tracks the
                    // fields as the user types.
                    val changeFieldValue = {
                        it: String ->
                        fieldValue.value = it
                        updateCanSubmit()
                    }

                    // Disabled while loading; no keyboardActions are given here, so the Next key
                    // gets the text field's default handling.
                    TextField(
                        modifier = Modifier
                            .fillMaxWidth(),
                        value = fieldValue.value,
                        enabled = !clearOnSubmit,
                        onValueChange = changeFieldValue,
                        textStyle = LocalTextStyle.current.copy(
                            fontSize = 14.sp
                        ),
                        placeholder = {
                            Text(
                                text = context.getString(R.string.topic_name_placeholder),
                                style = LocalTextStyle.current.copy(
                                    color = MaterialTheme.colorScheme.onSurface.copy( .6f),
                                    fontSize = 14.sp
                                )
                            )
                        },
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next
                        ),
                    )


                    contentTitle(text = context.getString(R.string.common_passcode))

                    // Same pattern as changeFieldValue, but it writes the passcode.
                    val changeFieldValue2 = {
                            it: String ->
                        fieldValue2.value = it
                        updateCanSubmit()
                    }

                    // PasswordVisualTransformation only masks what is drawn, so fieldValue2 and
                    // the value passed to onJointTopic stay as typed; the Send key calls
                    // clearSubmit directly.
                    TextField(
                        modifier = Modifier
                            .fillMaxWidth(),
                        value = fieldValue2.value,
                        enabled = !clearOnSubmit,
                        onValueChange = changeFieldValue2,
                        textStyle = LocalTextStyle.current.copy(
                            fontSize = 14.sp
                        ),
                        placeholder = {
                            Text(
                                text = context.getString(R.string.topic_passcode_placeholder),
                                style = LocalTextStyle.current.copy(
                                    color = MaterialTheme.colorScheme.onSurface.copy( .6f),
                                    fontSize = 14.sp
                                )
                            )
                        },
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Send
                        ),
                        keyboardActions = KeyboardActions(onSend = {
                            clearSubmit()
                        })
                    )
                }
            }

        }
    )
}
