/*
 * Draws a user's avatar from its label inside a square box, with a round button on top that opens
 * a menu of avatar actions. The composable holds one piece of state, a remembered expanded flag.
 * The button's click, the menu's dismiss request and every menu item read or write that flag. Each
 * menu item first closes the menu and then calls the matching callback, so all real work happens
 * in the caller. editionDisabled and isUploading decide what the button shows and whether the menu
 * is composed at all. A null onDelete removes the delete item.
 */
@file:JvmName("EditableAvatarPictoKt")

package com.dormerix.app.ui.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import com.dormerix.app.R
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.shared.drawPicto

val AvatarSize = 32f

/**
 * The callbacks run only from menu items, so none of them can fire while editionDisabled is true,
 * because the menu is then absent. onDelete defaults to null, which hides the delete entry.
 */
@Composable
fun EditableAvatarPicto(
    modifier: Modifier,
    user: UserModel,
    editionDisabled: Boolean,
    isUploading: Boolean,
    onClickChangeAvatar: () -> Unit,
    onClickImportImage: () -> Unit,
    onClickTakePicture: () -> Unit,
    onDelete: (() -> Unit)? = null
) {
    // Three of the item labels read their text through context.getString, while the first item
    // uses stringResource.
    val context = LocalContext.current
    // aspectRatio(1f) takes the height from the width, so the box is always square. A Box stacks
    // its children in order, so the button composed after the picto is drawn over it, and centered
    // alignment places it over the picto's middle.
    Box(modifier = modifier.aspectRatio(1f), contentAlignment = Alignment.Center) {
        // The picto fills the box less 16dp on each side. For example, a 100dp box leaves a 68dp
        // by 68dp area. The "avatar" layoutId tags this child.
        drawPicto(
            user.label,
            Modifier
                .fillMaxSize()
                .padding(16.dp)
                .layoutId("avatar"),
            null
        )

        // The flag starts false and survives recomposition through remember. It resets to false
        // only if this composable leaves the composition.
        val isExpanded = remember { mutableStateOf(false) }

        // Round button over the avatar that opens the edit menu
        Surface(
            shape = CircleShape,
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 2.dp,
            onClick = {
                when {
                    // A tap while edition is disabled always closes the menu instead of toggling,
                    // so it cannot be opened.
                    editionDisabled -> isExpanded.value = false
                    else -> isExpanded.value = !isExpanded.value
                }
            },
            content = {
                when {
                    // isUploading is checked first, so the spinner shows whenever an upload runs,
                    // whatever editionDisabled is.
                    isUploading -> CircularProgressIndicator(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .padding(8.dp),
                        color = MaterialTheme.colorScheme.primary,
                        strokeWidth = 2.dp,
                        trackColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.16f)
                    )
                    // The camera icon shows only when nothing uploads and edition is enabled.
                    // With edition disabled and no upload, the button has no content.
                    !editionDisabled -> {
                        // The 36dp size with 8dp padding leaves a 20dp drawing area for the icon.
                        // It uses the same 36dp as the spinner, so the button keeps its size when
                        // switching between states. The tint recolors the drawable with the
                        // theme's primary color.
                        Image(
                            painter = painterResource(R.drawable.ic_camera_color_fill),
                            contentDescription = null,
                            modifier = Modifier
                                .layoutId("picto")
                                .size(36.dp)
                                .padding(8.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
                        )
                    }
                }
            }
        )


        // While edition is disabled, the menu is not composed at all. isExpanded keeps its value,
        // so if it was true when edition was disabled, the menu reappears once it is enabled.
        if (!editionDisabled) {
            // focusable = true lets the popup take focus, so a back press or an outside tap
            // reaches onDismissRequest, which only clears the flag and calls no callback.
            DropdownMenu(
                expanded = isExpanded.value,
                onDismissRequest = { isExpanded.value = false },
                modifier = Modifier.padding(0.dp),
                properties = PopupProperties(focusable = true),
                content = {
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.change_avatar)) },
                        onClick = {
                            isExpanded.value = false
                            onClickChangeAvatar()
                        },
                        leadingIcon = { Icon(painterResource(R.drawable.ic_change_avatar), contentDescription = null) }
                    )
                    DropdownMenuItem(
                        text = { Text(context.getString(R.string.from_import_image)) },
                        onClick = {
                            isExpanded.value = false
                            onClickImportImage()
                        },
                        leadingIcon = { Icon(painterResource(R.drawable.ic_import_image), contentDescription = null) }
                    )
                    DropdownMenuItem(
                        text = { Text(context.getString(R.string.from_take_picture)) },
                        onClick = {
                            isExpanded.value = false
                            onClickTakePicture()
                        },
                        leadingIcon = { Icon(painterResource(R.drawable.ic_take_picture), contentDescription = null) }
                    )
                    onDelete?.let {
                        // This item exists only when onDelete is non-null. Here it is the captured
                        // callback, called after the menu is closed, like the other items.
                        DropdownMenuItem(
                            text = { Text(context.getString(R.string.delete_avatar)) },
                            onClick = {
                                isExpanded.value = false
                                it()
                            },
                            leadingIcon = { Icon(painterResource(R.drawable.ic_delete_avatar), contentDescription = null) }
                        )
                    }
                }
            )
        }
    }
}
