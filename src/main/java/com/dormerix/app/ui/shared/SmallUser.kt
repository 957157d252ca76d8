/*
 * Renders a user as a tappable avatar-and-name entry in three forms: a wide row with an optional
 * chat button, a compact pill-shaped chip, and a skeleton shown when no user is loaded.
 * DefaultUserRow wraps DefaultUser, while SmallUser hands a null model to SmallUserPlaceholder
 * with the same style. Both user views seed a remembered name from the model, then recompute it in
 * a LaunchedEffect keyed on the model, which adds a localized suffix for locked users. An avatar
 * is drawn from the user's token when one exists, and a placeholder shape otherwise.
 */
package com.dormerix.app.ui.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.R
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.LocalEntity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.dormerix.app.ui.dialog.buttonHeight

/**
 * The click passes the model to onClickUser even when it is null. Whenever the name state is null,
 * a grey bar takes the place of the text.
 */
@Composable
fun DefaultUser(
    modifier: Modifier = Modifier,
    model: UserModel?,
    textColor : Color,
    onClickUser: (UserModel?) -> Unit,
) {
    val ctx = LocalContext.current
    // The first frame shows the raw name, because the locked suffix is only added once the effect
    // below has run.
    val name = remember { mutableStateOf<String?>(model?.name) }

    // For a locked user whose name is N, the label becomes N followed by the locked_user string in
    // parentheses. A non-locked user keeps the name as is, and that name may itself be null.
    LaunchedEffect(Unit, model) {
        name.value = when {
            model == null -> null
            model.locked -> "${model.name} (${ctx.getString(R.string.locked_user)})"
            else -> model.name
        }
    }

    Surface(
        onClick = { onClickUser(model) },
        modifier = modifier.wrapContentWidth(),
        color = Color.Transparent
    ) {
        Row(
            modifier = Modifier.wrapContentWidth().padding(end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only a non-null token produces a real avatar. default_avatar serves both as the
            // painter and as the image shown while loading.
            if (model?.token != null) {
                drawPicto(
                    model.token, Modifier.padding(8.dp), null, size = mediumSize,
                    tint = textColor,
                    painter = painterResource(R.drawable.default_avatar),
                    placeholder = painterResource(R.drawable.default_avatar)
                )
            } else {
                drawPlaceholder(Modifier.padding(8.dp), size = mediumSize)
            }

            // The text starts at 14sp, shrinks toward a 7sp floor to fit, and wraps to at most two
            // lines. A null name shows a 50dp-wide bar with the height of the placeholder line.
            name.value?.let {
                AutoSizeTextString(text = it, fontSize = 14.sp, minTextSize = 7.sp, color = textColor, maxLines = 2)
            } ?: TextPlaceholder(
                modifier = Modifier.height(defaultPlaceholderStyle().lineHeight).width(50.dp)
            )
        }
    }
}

/**
 * Lays DefaultUser out at the start of a full-width row and the chat button at the far end.
 */
@Composable
fun DefaultUserRow(
    model: UserModel,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    onClickUser: (UserModel?) -> Unit,
    onChat: ((UserModel) -> Unit)?,
) {
    val rule = LocalEntity.current
    val chatEnabled = remember { mutableStateOf(rule.userChatEnabled) }

    LaunchedEffect(Unit, rule) { chatEnabled.value = rule.userChatEnabled }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DefaultUser(
            model = model,
            textColor = textColor,
            onClickUser = onClickUser
        )
        // A weight of 1f inside the Row takes up all remaining width, which pushes the chat button
        // against the trailing edge.
        Spacer(modifier = Modifier.weight(1f))
        // All four conditions must hold for the button to appear: chat is enabled on LocalEntity,
        // the description is not exactly "guest", the user is not locked, and onChat is not null.
        // Passing onChat as null therefore always hides the button.
        if (rule.userChatEnabled &&
            model.description != "guest" &&
            model.locked == false && onChat != null
        ) {
            // The circle's diameter is buttonHeight in dp. The 8dp spacer after it is added only
            // together with the button.
            Surface(
                modifier = Modifier.size(buttonHeight.dp).clickable { onChat(model) },
                shape = CircleShape,
                color = MaterialTheme.colorScheme.primary
            ) {
                Icon(
                    imageVector = Icons.Default.Chat,
                    contentDescription = "Chat",
                    modifier = Modifier.padding(horizontal = 12.dp),
                    tint = Color.White
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
        }

    }

}

/**
 * A null model returns early into SmallUserPlaceholder, so the code below may treat model as
 * non-null. A null name is shown as an empty string.
 */
@Composable
fun SmallUser(
    modifier: Modifier = Modifier,
    model: UserModel?,
    showName: Boolean = false,
    style : SmallUserStyle = defaultStyle(),
    onClickUser: (UserModel?) -> Unit,
) {
    if (model == null) {
        SmallUserPlaceholder(modifier, style = style)
        return
    }

    val ctx = LocalContext.current
    val name = remember { mutableStateOf(model.name ?: "") }

    LaunchedEffect(Unit, model) {
        name.value = if (model.locked) {
            "${model.name} (${ctx.getString(R.string.locked_user)})"
        } else {
            model.name ?: ""
        }
    }

    // RoundedCornerShape(50) means 50 percent corners, which gives the chip fully rounded ends.
    Surface(
        onClick = { onClickUser(model) },
        shape = RoundedCornerShape(50),
        color = Color.Transparent,
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.padding(style.padding),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (model.token != null) {
                drawPicto(
                    model.token, Modifier, null, size = smallSize,
                    tint = style.color,
                    painter = painterResource(R.drawable.default_avatar),
                    placeholder = painterResource(R.drawable.default_avatar)
                )
            } else {
                drawPlaceholder(Modifier)
            }

            // Setting includeFontPadding to false removes the extra font padding above and below
            // the text on Android. This keeps the single line tight against the avatar's vertical
            // centre.
            val textStyle = LocalTextStyle.current
            // Box stacks its children at the top-start corner. When showName is true, the customer
            // label is drawn over the name area, shifted down by its 6dp vertical padding.
            Box {
                AutoSizeTextString(
                    modifier = if (showName) Modifier.padding(bottom = 0.dp) else Modifier,
                    text = name.value,
                    fontSize = style.maxTextSize,
                    minTextSize = style.minTextSize,
                    color = style.color,
                    maxLines = 1,
                    style = textStyle.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
                if (showName) {
                    Text(
                        text = stringResource(R.string.customer),
                        modifier = Modifier.padding(vertical = 6.dp),
                        style = textStyle.copy(
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                }
            }
        }
    }
}

/**
 * Uses the same surface shape, row padding and 8dp spacing as SmallUser. An avatar-shaped block
 * and a 50dp text bar stand in for the user.
 */
@Composable
fun SmallUserPlaceholder(
    modifier: Modifier,
    style : SmallUserStyle = defaultStyle(),
    placeholderStyle : PlaceholderStyle = defaultPlaceholderStyle()
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(50),
        color = Color.Transparent
    ) {
        Row(
            modifier = Modifier.padding(style.padding),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            drawPlaceholder(Modifier, style = placeholderStyle)

            TextPlaceholder(
                modifier = Modifier.height(placeholderStyle.lineHeight).width(50.dp),
                style = placeholderStyle
            )
        }
    }
}

/**
 * This function is composable because it reads the theme's onSurface colour. Text may shrink from
 * 13sp down to 8sp.
 */
@Composable
fun defaultStyle(): SmallUserStyle {
    return SmallUserStyle(
        maxTextSize = 13.sp,
        minTextSize = 8.sp,
        color = MaterialTheme.colorScheme.onSurface,
        padding = PaddingValues(8.dp),
        avatarSize = smallSize
    )
}

/**
 * Text sizes, colour, padding and avatar size of a [SmallUser].
 */
class SmallUserStyle(
    val maxTextSize: TextUnit,
    val minTextSize: TextUnit,
    val color: Color,
    val padding: PaddingValues,
    val avatarSize: Dp,
)
