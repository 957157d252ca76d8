/*
 * Shows a titled popup with an entity's small picto and its name, centered in a padded column.
 * When the popup is dismissed, it reports that same entity back through onClose. The popup state
 * is created with true, and its title comes from a string resource.
 */
package com.dormerix.app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.EntityModel
import com.dormerix.app.ui.dialog.AlertPopup
import com.dormerix.app.ui.dialog.rememberPopupState
import com.dormerix.app.ui.shared.drawPicto
import com.dormerix.app.ui.theme.DimenLarge

@Composable
fun EntitySwitchPopup(
    entity: EntityModel,
    onClose: (EntityModel) -> Unit,
) {
    val popupState = rememberPopupState(true)
    val context = LocalContext.current
    // The dismiss lambda is remembered with entity and onClose as keys. It is rebuilt only when
    // one of them changes, so it always passes the entity being shown.
    AlertPopup(
        state = popupState,
        title = context.getString(R.string.title_switcher),
        onDismissed = remember(entity, onClose) {
            { onClose(entity) }
        }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The picto has a null content description, so the name text below is the only label.
            drawPicto(entity.pictoSmall, contentDescription = null, size = DimenLarge)
            // A null name is shown as an empty string.
            Text(
                text = entity.name ?: "",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
