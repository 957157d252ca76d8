/*
 * Supplies composables for the profile screen: labels for two action buttons, an add icon, an
 * empty slot filler and a preview. The preview stacks two ProfileHeader instances in a white
 * column. The first gets a random mock user and the second gets the user from LocalUser. Both
 * headers receive the same tab list and read one shared remembered selection, so picking a tab in
 * either header moves the highlight in both. Every handler other than tab selection is a
 * remembered no-op.
 */
package com.dormerix.app.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.ui.LocalUser
import com.dormerix.app.ui.Mock
import com.dormerix.app.ui.profile.model.ProfileTab

/**
 * Label of the first profile action button.
 */
internal val profileFirstButtonLabelContent: @Composable RowScope.() -> Unit = {
    Text(LocalContext.current.getString(R.string.profile_add_idea_button))
}

/**
 * Label of the second profile action button.
 */
internal val profileSecondButtonLabelContent: @Composable RowScope.() -> Unit = {
    Text(LocalContext.current.getString(R.string.common_opinion))
}

/**
 * The tint is fixed to black, so the icon ignores theme colours.
 */
internal val profileScreenIconContent: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Add, contentDescription = null, tint = Color.Black)
}

/**
 * This lambda has the plain () -> Unit composable type, so it can fill any slot of that type while
 * contributing no UI.
 */
internal val profileScreenEmptyContent: @Composable () -> Unit = {
    // Draws nothing.
}

/**
 * The Box's bottom padding adds 16 dp under the column, and spacedBy adds 16 dp between the two
 * headers.
 */
internal val profileScreenPreviewContent: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .background(Color.White)
            .padding(bottom = 16.dp)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // remember keeps the selection across recompositions. Without it, every recomposition
            // would reset it to Stories.
            val selected = remember { mutableStateOf(ProfileTab.Stories) }
            // The same list goes to both headers, so both offer these four tabs.
            val contents = listOf(
                ProfileTab.Stories, ProfileTab.Ideas, ProfileTab.StorySimilarities, ProfileTab.Progress
            )

            // A fresh random user is made on first composition, so the first header's content can
            // differ between preview runs.
            val me = Mock.randomUserModel()
            ProfileHeader(
                profile = me,
                contents = contents,
                selectedContent = selected.value,
                onContentSelected = remember { { tab: ProfileTab -> selected.value = tab } },
                onEditPressed = remember { {} },
                onFirstActionPressed = remember { {} },
                onSecondActionPressed = remember { {} }
            )

            // The second header reads the current user from the composition local, so it shows
            // whatever user the surrounding composition provides.
            val profile = LocalUser.current
            ProfileHeader(
                profile = profile,
                contents = contents,
                selectedContent = selected.value,
                onContentSelected = remember { { tab: ProfileTab -> selected.value = tab } },
                onEditPressed = remember { {} },
                onFirstActionPressed = remember { {} },
                onSecondActionPressed = remember { {} }
            )
        }
    }
}
