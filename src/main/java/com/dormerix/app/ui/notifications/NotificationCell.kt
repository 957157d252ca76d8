/*
 * Renders one notification as a tappable row: a category icon, the localized message text with its
 * date, and a trailing image. The message type picks the icon and a description, and a null
 * description hides the trailing image. The opened flag sets the background colour and the text
 * weight and colour. A tap anywhere in the cell passes the whole message back through onClick.
 */
package com.dormerix.app.ui.notifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.NotifMessageModel
import com.dormerix.app.ui.LocalContentLocalization
import com.dormerix.app.ui.theme.accent_blue
import com.dormerix.app.ui.theme.light_grey
import com.dormerix.app.util.formatMMMdd

@Composable
fun NotificationCell(
    message: NotifMessageModel,
    onClick: (NotifMessageModel) -> Unit
) {
    // The context resolves the description strings in the when below. "Paragraph" and "Story"
    // share one icon, and "Idea" reuses the questions string. Any other type gets the users icon
    // with a null description.
    val context = LocalContext.current
    // Supplies getLocalizedString, which is called with the message text and an empty second
    // argument.
    val content = LocalContentLocalization.current

    // Logic for icons based on category
    val (categoryIcon, categoryDescription) = when (message.type) {
        "Paragraph", "Story" -> R.drawable.story to context.getString(R.string.category_story)
        "Question" -> R.drawable.question to context.getString(R.string.category_questions)
        "Idea" -> R.drawable.idea to context.getString(R.string.category_questions)
        "Chat" -> R.drawable.icon_chat to context.getString(R.string.category)
        "User" -> R.drawable.icon_user to context.getString(R.string.followers)
        else -> R.drawable.users to null
    }

    // Comparisons use == true, so a null opened value gets the same styling as false.
    val isRead = message.opened
    // Keying remember on isRead rebuilds the derived colour when opened changes, giving
    // accent_blue for true and light_grey for false or null.
    val backgroundColor by remember(isRead) {
        derivedStateOf { if (message.opened == true) accent_blue else light_grey }
    }

    // The clickable covers the whole box, divider included, so the full cell is the tap target.
    Box(
        modifier = Modifier
            .padding(0.dp)
            .clickable { onClick(message) }
            .background(backgroundColor)
            .clip(RoundedCornerShape(24.dp))
    ) {
        // Padding comes after defaultMinSize, so the 52dp minimum height includes the 12dp
        // vertical padding.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 52.dp)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(categoryIcon),
                contentDescription = categoryDescription,
                modifier = Modifier.size(32.dp)
            )

            // The weight gives the text column all the width left beside the two fixed 32dp slots.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // When isRead is not true, the text is SemiBold and black instead of using the
                // theme's displayMedium weight and onBackground colour.
                Text(
                    text = content.getLocalizedString(message.text, ""),
                    style = MaterialTheme.typography.displayMedium,
                    fontWeight = if (isRead == true) MaterialTheme.typography.displayMedium.fontWeight else FontWeight.SemiBold,
                    color = if (isRead == true) MaterialTheme.colorScheme.onBackground else Color.Black
                )

                val time = message.date
                // A null date yields empty text, so the label line stays in the layout.
                val dateText = time?.formatMMMdd() ?: ""
                Text(
                    text = dateText,
                    modifier = Modifier,
                    style = MaterialTheme.typography.labelSmall
                )
            }

            // The fixed 32dp box reserves the same space whether or not the image is drawn, which
            // keeps the text column width stable.
            Box(modifier = Modifier.size(32.dp)) {
                if (categoryDescription != null) {
                    // Reuses the category description as this image's content description.
                    Image(
                        painter = painterResource(R.drawable.delete),
                        contentDescription = categoryDescription,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }

        // Bottom divider line
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(1.dp)
                .background(Color.Gray.copy(alpha = 0.1f))
        )
    }
}
