/*
 * Shows a story's status as a tappable chip that opens a dropdown of three status choices, and
 * reports the chosen status string through a callback. EditStoryStatusButton owns the expanded
 * flag, and both the trigger and each menu entry are StoryStatusButton, which maps a status string
 * to colors and a localized label. Picking an entry passes the raw string to onSelectStatus and
 * closes the menu, but the trigger only changes once the caller supplies a story with the new
 * status.
 */
package com.dormerix.app.ui.createstory

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.shared.SmallButton
import com.dormerix.app.ui.shared.SmallButtonColors
import com.dormerix.app.ui.theme.ArchivedStatusBackground
import com.dormerix.app.ui.theme.DraftStatusBackground
import com.dormerix.app.ui.theme.PublishedStatusBackground
import com.dormerix.app.ui.theme.StatusButtonBackground
import com.dormerix.app.ui.theme.StatusButtonBorder
import com.dormerix.app.ui.theme.StatusButtonContent
import com.dormerix.app.ui.theme.StatusButtonDisabledContent
import com.dormerix.app.ui.theme.DormerixSmallButtonDefaults

@Composable
fun EditStoryStatusButton(story: StoryModel, onSelectStatus: (String) -> Unit) {
	var isExpanded by remember { mutableStateOf(false) }
	val status = story.status

	// A story with a null status renders nothing, neither the button nor the menu.
	if (status != null) {
		// Main button to open the menu
		StoryStatusButton(status = status, onClick = { isExpanded = true }, showIcon = true)

		// Dropdown menu listing the selectable statuses
		DropdownMenu(
			expanded = isExpanded,
			onDismissRequest = { isExpanded = false },
			modifier = Modifier.padding(8.dp)
		) {
			// These strings must match the when branches in StoryStatusButton, because any other
			// value keeps the default colors and shows the raw string as its label.
			val statuses = listOf("published", "draft", "archived")
			for (s in statuses) {
				StoryStatusButton(
					status = s,
					onClick = { selected ->
						onSelectStatus(selected)
						isExpanded = false
					},
					showIcon = false,
					modifier = Modifier.fillMaxWidth(fraction = 1f)
				)
			}
		}
	}
}

@Composable
fun StoryStatusButton(
	modifier: Modifier = Modifier,
	status: String,
	showIcon: Boolean,
	onClick: (String) -> Unit
) {
	val context = LocalContext.current

	// State variables to hold the current color and text
	val containerColor = remember { mutableStateOf(StatusButtonBackground) }
	val contentColor = remember { mutableStateOf(StatusButtonContent) }
	// The label starts as the raw status string and is swapped for the localized one only after
	// the effect runs. None of these remembered states is keyed on status, so a change to an
	// unrecognized status keeps the previous label and colors.
	val text = remember { mutableStateOf(status) }

	// Update the color and text based on the status
	LaunchedEffect(Unit, status) {
		when (status) {
			"published" -> {
				containerColor.value = PublishedStatusBackground
				contentColor.value = StatusButtonContent
				text.value = context.getString(R.string.publish)
			}

			"draft" -> {
				containerColor.value = DraftStatusBackground
				contentColor.value = StatusButtonContent
				text.value = context.getString(R.string.draft)
			}

			"archived" -> {
				containerColor.value = ArchivedStatusBackground
				contentColor.value = StatusButtonContent
				text.value = context.getString(R.string.archive)
			}
		}
	}

	// The disabled container color reuses the enabled one, so a disabled chip differs only by its
	// dimmed content color.
	SmallButton(
		modifier = modifier,
		colors = SmallButtonColors(
			containerColor = containerColor.value,
			contentColor = contentColor.value,
			disabledContainerColor = containerColor.value,
			disabledContentColor = StatusButtonDisabledContent
		),
		border = BorderStroke(1.dp, StatusButtonBorder),
		contentPadding = PaddingValues(start = 12.dp, top = 9.dp, end = 8.dp, bottom = 9.dp),
		textStyle = DormerixSmallButtonDefaults.iconTextStyle(),
		onClick = remember(status, onClick) { { onClick(status) } },
		content = {
			Row(verticalAlignment = Alignment.CenterVertically) {
				Text(text = text.value, textAlign = TextAlign.Start)
				// Only the trigger passes showIcon true, and its chevron is tinted with the same
				// content color as the text.
				if (showIcon) {
					Spacer(modifier = Modifier.width(8.dp))
					Icon(
						painter = painterResource(id = R.drawable.chevron_down_svgrepo_com),
						contentDescription = null,
						tint = contentColor.value
					)
				}
			}
		}
	)
}
