/*
 * Shows tooltip content in a popup next to an anchor composable, with a triangular arrow pointing
 * back at the anchor. WithTooltip wraps the anchor, records where it sits in the window, and shows
 * TooltipPopup while the state's visible flow is true. TooltipPopup turns that recorded position
 * into a popup alignment and offset. It also hands a callback to the position provider, which
 * stores the arrow's x position for TooltipPopupLayout to draw. An optional timeout hides the
 * tooltip again by writing false to the state's visibleState.
 */
@file:JvmName("TooltipKt")

package com.dormerix.app.ui.dialog

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

@JvmName("TooltipPopup")
@Composable
fun TooltipPopup(
	position: TooltipPopupPosition,
	shape: Shape,
	backgroundColor: Color,
	contentColor: Color,
	spacing: Dp,
	focusable: Boolean,
	clippingEnabled: Boolean,
	screenPadding: Dp = TooltipDefaults.padding.dp,
	onDismiss: () -> Unit,
	content: @Composable () -> Unit
) {
	val density = LocalDensity.current

	val screenPaddingPx = with(density) {
		screenPadding.toPx()
	}

	// Starts at the anchor's centre and is changed only through the callback passed to the
	// position provider. It is remembered without keys, so a later centerPositionX does not reset
	// it.
	var arrowPositionX by remember {
		mutableStateOf(position.centerPositionX)
	}

	// The popup is moved away from its anchor by three times the arrow size
	val arrowOffset = with(density) {
		spacing.toPx()
	}.roundToInt() * 3

	val alignment: Alignment
	val offset: IntOffset
	// Any alignment other than BottomCenter is handled like TopCenter. BottomCenter subtracts the
	// arrow offset so the popup moves further up, and TopCenter adds it so the popup moves further
	// down.
	when (position.alignment) {
		TooltipAlignment.BottomCenter -> {
			alignment = Alignment.BottomCenter
			offset = position.offset.copy(y = position.offset.y - arrowOffset)
		}

		else -> {
			alignment = Alignment.TopCenter
			offset = position.offset.copy(y = position.offset.y + arrowOffset)
		}
	}

	// Rebuilt only when alignment or offset changes. A change in centerPositionX or screen padding
	// alone keeps the earlier provider.
	val positionProvider = remember(alignment, offset) {
		TooltipAlignmentOffsetPositionProvider(
			alignment,
			offset,
			position.centerPositionX,
			screenPaddingPx,
			{ arrowPositionX = it }
		)
	}

	Popup(
		popupPositionProvider = positionProvider,
		onDismissRequest = onDismiss,
		properties = PopupProperties(
			focusable = focusable,
			dismissOnClickOutside = false,
			clippingEnabled = clippingEnabled
		)
	) {
		TooltipPopupLayout(
			modifier = Modifier
				.padding(horizontal = screenPadding)
				.background(backgroundColor, shape),
			backgroundColor = backgroundColor,
			contentColor = contentColor,
			alignment = position.alignment,
			spacing = spacing,
			arrowPositionX = arrowPositionX,
		) {
			content()
		}
	}
}

@JvmName("TooltipPopupLayout")
@Composable
fun TooltipPopupLayout(
	modifier: Modifier,
	backgroundColor: Color,
	contentColor: Color,
	alignment: TooltipAlignment,
	spacing: Dp,
	arrowPositionX: Float,
	content: @Composable () -> Unit
) {
	val spacingPx = with(LocalDensity.current) {
		spacing.toPx()
	}

	// drawBehind follows padding and background in the chain, so size here is the padded, coloured
	// box. The arrow is drawn beyond that box by spacingPx.
	Box(
		modifier = modifier.drawBehind {
			// Arrow pointing at the anchor, drawn in the background color
			val arrow = Path().apply {
				// A BottomCenter tooltip sits above its anchor, so the triangle hangs below the
				// bottom edge. Otherwise it rises above the top edge. Both are 2 × spacingPx wide
				// and centred on arrowPositionX.
				if (alignment == TooltipAlignment.BottomCenter) {
					moveTo(arrowPositionX - spacingPx, size.height)
					lineTo(arrowPositionX, size.height + spacingPx)
					lineTo(arrowPositionX + spacingPx, size.height)
				} else {
					moveTo(arrowPositionX - spacingPx, 0f)
					lineTo(arrowPositionX, -spacingPx)
					lineTo(arrowPositionX + spacingPx, 0f)
				}
				close()
			}
			drawPath(arrow, backgroundColor)
		}
	) {
		ProvideTextStyle(MaterialTheme.typography.bodyMedium.copy(color = contentColor)) {
			Box(Modifier.padding(24.dp)) {
				content()
			}
		}
	}
}

@JvmName("WithTooltip")
@Composable
fun WithTooltip(
	modifier: Modifier = Modifier,
	state: TooltipState,
	backgroundColor: Color = TooltipDefaults.containerColor,
	contentColor: Color = TooltipDefaults.contentColor,
	shape: Shape = TooltipDefaults.shape,
	onClick: (() -> Unit)?,
	focusable: Boolean = false,
	clippingEnabled: Boolean = true,
	tooltipContent: @Composable () -> Unit,
	timeoutMillis: Long? = TooltipDefaults.delayMillis,
	content: @Composable BoxScope.() -> Unit,
) {
	// position starts at the default TooltipPopupPosition and is replaced on each global layout of
	// the anchor.
	val visible by state.visible.collectAsState()

	var position by remember {
		mutableStateOf(TooltipPopupPosition())
	}

	val view = LocalView.current
	val rootView = view.rootView

	if (visible) {
		TooltipPopup(
			position = position,
			shape = shape,
			backgroundColor = backgroundColor,
			contentColor = contentColor,
			spacing = TooltipDefaults.spacing.dp,
			focusable = focusable,
			clippingEnabled = clippingEnabled,
			onDismiss = {
				state.toggle()
			},
			content = {
				tooltipContent()
			}
		)

		// Keyed on Unit, so the countdown starts each time the tooltip enters composition and is
		// cancelled when visible turns false. A null timeout returns at once and leaves the
		// tooltip open.
		LaunchedEffect(Unit) {
			delay(
				timeMillis = timeoutMillis ?: return@LaunchedEffect
			)

			state.visibleState.value = false
		}
	}

	val positionedModifier = modifier.onGloballyPositioned {
		position = calculateTooltipPopupPosition(rootView, it)
	}

	// Without onClick the anchor gets no click handling at all, only position tracking.
	val anchorModifier = if (onClick != null) {
		positionedModifier.clickableNoIndication(
			onClick = {
				onClick()
			}
		)
	} else {
		positionedModifier
	}

	Box(modifier = anchorModifier, content = content)
}

@Composable
fun Modifier.clickableNoIndication(
	onClick: () -> Unit
): Modifier {
	// Remembered so the same interaction source survives recomposition. The null indication below
	// removes the ripple.
	val interactionSource = remember {
		MutableInteractionSource()
	}

	return then(
		Modifier.clickable(
			interactionSource = interactionSource,
			indication = null,
			onClick = {
				onClick()
			}
		)
	)
}

@Composable
fun rememberTooltipState(
	isPersistent: Boolean = false
): TooltipState {
	// The saver lets the state be restored after recreation. isPersistent is only used when
	// nothing was saved.
	return rememberSaveable(
		saver = TooltipState.saver
	) {
		TooltipState(isPersistent)
	}
}

/**
 * Puts the tooltip below an anchor in the top half of the window and above one in the bottom
 * half; the offset moves it past the anchor's height, and centerPositionX is the anchor's centre.
 */
fun calculateTooltipPopupPosition(rootView: View, coordinates: LayoutCoordinates): TooltipPopupPosition {
	val bounds = coordinates.boundsInWindow()
	val height = bounds.height.roundToInt()
	// With a root view 2000px tall, an anchor centred at y = 1500 is past 1000, so it gets
	// BottomCenter and a negative offset of its own height.
	return if (bounds.center.y > rootView.height / 2f) {
		TooltipPopupPosition(IntOffset(0, -height), TooltipAlignment.BottomCenter, bounds.center.x)
	} else {
		TooltipPopupPosition(IntOffset(0, height), TooltipAlignment.TopCenter, bounds.center.x)
	}
}
