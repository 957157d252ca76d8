/*
 * Shows a confirm popup that opens straight away, holding a date picker for a question's end date.
 * The picker starts at the parsed endAt and is limited by EndAtSelectableDates built from the
 * current time. OK hides the popup, reports dismissal, and then passes on the selected day. Cancel
 * only hides the popup and reports dismissal. Below the picker, an ended notice or a terminate-now
 * button appears, depending on whether endAt lies before now.
 */
package com.dormerix.app.ui.createstory

import com.dormerix.app.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormerix.app.extension.isTerminated
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.ui.dialog.ConfirmPopup
import com.dormerix.app.ui.dialog.rememberPopupState
import com.dormerix.app.ui.shared.stringResource
import com.dormerix.app.util.parseUtcTimestamp
import java.util.Date

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PickQuestionEndAt(
    question: QuestionModel,
    onDatePicked: (Date) -> Unit,
    onTerminateNow: () -> Unit,
    onDismissed: () -> Unit,
) {
    // Keyed on endAt, so a new end date gives a fresh state object, and that restarts the effect
    // below.
    val remembered = remember(question.endAt) { mutableStateOf(question.endAt) }
    // Not keyed, so after the first composition only the effect below updates it.
    val ended = remember { mutableStateOf(question.isTerminated) } // ← 초기값은 현재 상태 반영

    // Rebuilt on each recomposition with a new current time.
    val dates = EndAtSelectableDates(Date())

    val endAt = question.endAt
    // Null when endAt is null or parsing yields null, which leaves no day preselected.
    val endMillis = endAt?.parseUtcTimestamp()?.time

    val state = rememberDatePickerState(
        initialSelectedDateMillis = endMillis,
        initialDisplayedMonthMillis = endMillis,
        selectableDates = dates
    )

    // 팝업 열림 상태
    val popup = rememberPopupState(visible = true)

    LaunchedEffect(remembered) {
        val endAt = remembered.value
        // A missing end date counts as not ended. For example, an endAt one hour in the past gives
        // true.
        ended.value = endAt?.parseUtcTimestamp()?.before(Date()) ?: false
    }

    val title = stringResource(R.string.edit_command_12)

    // Dismissal is reported before the pick. Nothing is picked when no day is selected, and the
    // millis mark the chosen day's start in UTC.
    val doSet: () -> Unit = {
        popup.hide()
        onDismissed()
        state.selectedDateMillis?.let { onDatePicked(Date(it)) }
    }
    val doDismiss = { popup.hide(); onDismissed() }

    ConfirmPopup(
        state = popup,
        title = title,
        onClickOk = doSet,
        onClickCancel = doDismiss,
        onDismissed = { onDismissed() },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DatePicker(state = state, showModeToggle = false)

            if (ended.value) {
                Text(
                    text = stringResource(R.string.question_end_at_ended),
                    modifier = Modifier
                        .fillMaxWidth().padding(horizontal = 16.dp),
                )
            } else {
                // 종료되지 않은 경우 버튼 제공
                Button(onClick = onTerminateNow, modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp),) {
                }
            }
        }
    }
}
