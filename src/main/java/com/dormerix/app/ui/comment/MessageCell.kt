/*
 * Renders one chat message as a tinted rounded bubble whose colors, corner shape and alignment
 * depend on whether the sender is locked. MessageCell builds a MessageSurfaceStyle and passes the
 * message to showModeratedContent. Inside that content lambda it lays out an optional time label
 * and then the bubble. MessageSurface draws the bubble from the style and wires the tap and
 * long-press handlers.
 */
package com.dormerix.app.ui.comment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.R
import com.dormerix.app.model.MessageModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.dialog.showModeratedContent
import com.dormerix.app.ui.shared.SmallUser
import com.dormerix.app.util.formatChatTime

/**
 * Serves as the radius of the three rounded bubble corners.
 */
private val cellPadding = 16.dp

@Composable
fun MessageCell(modifier: Modifier = Modifier, message: MessageModel, onClickUser: (UserModel) -> Unit, onClickOptions: (MessageModel) -> Unit) {
	val user = message.sender
	val locked = user?.locked == true
	// Locked senders get an 8% primary tint and a square bottom-end corner, and others get 12% and
	// a square top-start corner. Both have zero width and unspecified border color, so no border
	// is drawn.
	val style = if (locked)
		MessageSurfaceStyle(
			lerp(MaterialTheme.colorScheme.surface, MaterialTheme.colorScheme.primary, 0.08f),
			MaterialTheme.colorScheme.onSurface, Color.Unspecified, 0.dp,
			RoundedCornerShape(cellPadding, cellPadding, 0.dp, cellPadding),
		)
	else
		MessageSurfaceStyle(
			lerp(MaterialTheme.colorScheme.surface, MaterialTheme.colorScheme.primary, 0.12f),
			MaterialTheme.colorScheme.onSurface, Color.Unspecified, 0.dp,
			RoundedCornerShape(0.dp, cellPadding, cellPadding, cellPadding),
		)
	// Keyed on message and callback so a new message gets a fresh lambda; its argument is ignored.
	val options = remember(message, onClickOptions) { { _: Any? -> onClickOptions(message) } }
	showModeratedContent(
		modifier = Modifier.fillMaxWidth(1f),
		content = message,
		onClickBlockedContent = options,
		moderatedContent = {
			Column(Modifier.fillMaxWidth(1f)) {
				// A null createdAt falls back to the R.string.close text.
				if (message.isRead)
					Text(
						(message.createdAt?.formatChatTime()) ?: LocalContext.current.getString(R.string.close),
						Modifier.align(Alignment.CenterHorizontally).padding(top = 8.dp),
						style = TextStyle(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), 12.sp),
					)
				// The bubble is 90% wide, placed at the end for locked senders and at the start
				// otherwise, matching its square corner.
				Column(
					Modifier.wrapContentHeight().padding(top = 8.dp, bottom = 12.dp).fillMaxWidth(0.9f)
						.align(if (message.sender?.locked == true) Alignment.End else Alignment.Start),
				) {
					// A no-op tap, so only a long press acts, calling onClickOptions with this
					// message.
					val onClick = remember { {} }
					val onLongClick = remember(message, onClickOptions) { { onClickOptions(message) } }
					MessageSurface(Modifier, style = style, onClick = onClick, onLongClick = onLongClick) {
						Column(Modifier.padding(8.dp, 0.dp, 8.dp, 8.dp)) {
							val sender = message.sender
							// The header is skipped for deleted messages or missing or locked
							// senders; a 16.dp spacer stands in its place.
							if (!message.isDeleted && sender != null && !sender.locked)
								SmallUser(model = message.sender, onClickUser = { user -> user?.let(onClickUser) })
							else
								Spacer(Modifier.height(16.dp))
							Text(
								message.value.orEmpty(),
								Modifier.padding(8.dp, 0.dp, 8.dp, 8.dp),
								style = TextStyle(MaterialTheme.colorScheme.onSurface, 14.sp),
							)
						}
					}
				}
			}
		},
	)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageSurface(modifier: Modifier = Modifier, style: MessageSurfaceStyle, onClick: (() -> Unit)?, onLongClick: (() -> Unit)?, content: @Composable BoxScope.() -> Unit) {
	val shape = style.shape
	Box(modifier.fillMaxWidth(1f)) {
		// With a long-press handler it uses combinedClickable, with only a tap handler it uses
		// clickable, and with neither it adds no click handling.
		val clickModifier = if (onLongClick != null) {
			// combinedClickable needs a non-null onClick
			val click = remember<() -> Unit> { { onClick?.invoke() } }
			Modifier.combinedClickable(onLongClick = onLongClick, onClick = click)
		} else if (onClick != null) {
			val click = remember { { onClick() } }
			Modifier.clickable(onClick = click)
		} else Modifier
		// A border needs both a positive width and a specified color.
		val borderModifier = if (style.borderWidth > 0.dp && style.borderColor != Color.Unspecified) Modifier.border(style.borderWidth, style.borderColor, shape) else Modifier
		// The padding precedes the click modifier, so the 16.dp side insets lie outside the
		// clickable area.
		Surface(Modifier.fillMaxWidth(1f).padding(16.dp, 0.dp, 16.dp, 0.dp).then(clickModifier).then(borderModifier), shape, style.containerColor) {
			// Keeps each bubble at least 52.dp tall, with its content centered.
			Box(Modifier.padding(0.dp).defaultMinSize(minHeight = 52.dp), Alignment.Center) { content() }
		}
	}
}
