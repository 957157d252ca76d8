/*
 * Defines the edit-profile top bar as two composable lambdas, one feeding the other.
 * editProfileTextContent shows a reminder string read through LocalContext.
 * editProfileTopBarContent passes that lambda as the TopAppBar title, fixes the bar's height to
 * TopBarHeight and fills its container with the theme background colour.
 */
package com.dormerix.app.ui.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dormerix.app.R
import com.dormerix.app.ui.theme.TopBarHeight

/**
 * fillMaxSize with centred alignment centres the reminder within whatever space the title slot
 * gives it, not within the whole screen.
 */
internal val editProfileTextContent: @Composable () -> Unit = {
    Box(modifier = Modifier.fillMaxSize(1.0f), contentAlignment = Alignment.Center) {
        Text(LocalContext.current.getString(R.string.profile_edit_screen_reminder))
    }
}

/**
 * The opt-in is required because this Material 3 TopAppBar is marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val editProfileTopBarContent: @Composable () -> Unit = {
    TopAppBar(
        title = editProfileTextContent,
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .height(TopBarHeight),
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
    )
}
