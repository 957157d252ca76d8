/*
 * Adds one lazy-list item with a localized user title and a DefaultUserRow for the given user. A
 * row click goes to onUserClick and the row's chat action goes to onUserLongClick.
 */
package com.dormerix.app.ui.idea

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.shared.DefaultUserRow
import com.dormerix.app.ui.theme.contentTitle

fun LazyListScope.userItem(
    context: Context,
    user: UserModel,
    onUserClick: (UserModel)->Unit,
    onUserLongClick: (UserModel)->Unit
) {
    item {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            contentTitle(text = context.getString(R.string.user))
            // The row's click callback can pass null. A null user is dropped instead of reaching
            // onUserClick.
            DefaultUserRow(
                model = user,
                onClickUser = { it?.let(onUserClick) },
                onChat = onUserLongClick
            )
            Spacer(Modifier.height(16.dp))
        }
    }
}
