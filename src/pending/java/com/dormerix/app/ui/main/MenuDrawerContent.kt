/*
 * Produces the lazy-list builder for the menu drawer, adding items in a fixed order: current
 * entity, profile header and stats, entity switching, options, and a debug entry only when
 * requested. No click logic lives here; each clickable row calls a caller-supplied callback. Most
 * items have string keys, so the list can keep their state when rows are added or removed, and
 * contentType lets rows of the same kind reuse compositions.
 */
package com.dormerix.app.ui.main

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.LoginModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.stats.GameStatsTab

// Items of the menu drawer's list
fun MenuDrawerContent(loginModel: LoginModel,
                      showDebug: Boolean,
                      currentEntity: EntityModel,
                      onUserClick: (UserModel) -> Unit,
                      context: Context,
                      onStatsClick: (GameStatsTab?) -> Unit,
                      onEntityClick: (EntityModel) -> Unit,
                      onAddEntity: () -> Unit,
                      onManualClick: () -> Unit,
                      onContactClick: () -> Unit,
                      onPrivacyClick: () -> Unit,
                      onDebugClick: () -> Unit): LazyListScope.() -> Unit = {
    item("menu_current_entity") {
        SimpleEntityCell(currentEntity, onUserClick)
    }
    item("menu_my_profile", contentType = String::class) {
        Row(modifier = Modifier.fillMaxWidth().padding(4.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Text(context.getString(R.string.drawer_menu_profile),
                 modifier = Modifier.fillMaxWidth(),
                 color = Color.White)
        }
    }
    item {
        // This item has no key, so the list identifies it by its position.
        UserStatsCell(loginModel, onStatsClick)
    }
    item("menu_switch", contentType = String::class) {
        // The spacer sits in the same item as the header, so the gap always stays with it.
        Spacer(modifier = Modifier.height(24.dp))
        Row(modifier = Modifier.fillMaxWidth().padding(4.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Text(context.getString(R.string.drawer_menu_entity_switching),
                 modifier = Modifier.fillMaxWidth(),
                 color = Color.White)
        }
    }
    loginModel.entities.filter { it.getId() != currentEntity.getId() }.forEach { entity ->
        item(key = "menu_entity_" + entity.getId(),
             contentType = EntityModel::class,) {
            // The current entity is filtered out above, so it is never offered as a switch target.
            // For entities with ids 1, 2 and 3 and current id 2, only menu_entity_1 and
            // menu_entity_3 are added. Two entities sharing an id would repeat a key, which
            // LazyColumn rejects at runtime.
            Row(modifier = Modifier.fillMaxWidth().padding(4.dp).clickable(true,
                                                                           onClick = { onEntityClick(entity) }),
                verticalAlignment = Alignment.CenterVertically) {
                Text(entity.getName(), color = Color.White)
            }
        }
    }
    item("menu_entity_add") {
        Row(modifier = Modifier.fillMaxWidth().padding(4.dp).clickable(true, onClick = onAddEntity),
            verticalAlignment = Alignment.CenterVertically) {
            Text(context.getString(R.string.drawer_menu_entity_add),
                 modifier = Modifier.fillMaxWidth(),
                 color = Color.White)
        }
    }

    item("menu_options", contentType = String::class) {
        // This section header has no click handler, unlike the option rows below it.
        Text(context.getString(R.string.profile_category_options),
             modifier = Modifier.fillMaxWidth().padding(4.dp),
             color = Color.White)
    }
    item("menu_option_manual") {
        // Option rows set no text colour, unlike the headers above, which force white.
        Text(
            context.getString(R.string.drawer_menu_situation_manual),
            modifier = Modifier.fillMaxWidth().padding(4.dp).clickable(true, onClick = onManualClick))
    }
    item("menu_option_contact") {
        Text(context.getString(R.string.drawer_menu_contact),
             modifier = Modifier.fillMaxWidth().padding(4.dp).clickable(true, onClick = onContactClick))
    }
    item("menu_option_privacy") {
        Text(context.getString(R.string.drawer_menu_privacy),
             modifier = Modifier.fillMaxWidth().padding(4.dp).clickable(true, onClick = onPrivacyClick))
    }
    if (showDebug) {
        // The debug row is only added when showDebug is true, so its key appears and disappears
        // with that flag.
        item("menu_option_debug") {
            // This row reads its label with the composable stringResource, while the other rows
            // read theirs from the passed Context.
            Text(stringResource(R.string.drawer_menu_debug),
                 modifier = Modifier.fillMaxWidth().padding(4.dp).clickable(true, onClick = onDebugClick))
        }
    }
}
