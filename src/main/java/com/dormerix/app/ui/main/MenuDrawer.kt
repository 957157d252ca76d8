/*
 * Builds the side navigation drawer as one scrolling list: a card for the current entity with four
 * stat counters, the signed-in user's row, one row per entity the user belongs to plus an add row,
 * and then the option rows. MenuDrawer reads the current entity and login from composition locals
 * and hands each item the matching callback, so the drawer keeps no state of its own and passes
 * every tap upward. MenuCurrentEntity, MenuCurrentUser, MenuEntity, MenuHeader and Option are the
 * building blocks it arranges. The stat counters report a tab index from 0 to 3 rather than a
 * screen. A Debug row is added only when the debug resource flag is true.
 */
package com.dormerix.app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.DrawerDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.R
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.LoginModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.LocalEntity
import com.dormerix.app.ui.LocalUser
import com.dormerix.app.ui.entity.EntityStatItem
import com.dormerix.app.ui.shared.drawPicto
import androidx.compose.ui.res.stringResource
import com.dormerix.app.ui.theme.ColorScaffoldBackground
import com.dormerix.app.ui.theme.DimenDrawerDoublePadding
import com.dormerix.app.ui.theme.DimenLarge
import com.dormerix.app.ui.theme.DimenMedium

/**
 * All navigation goes out through these callbacks; onClickFunction is optional and is reached only
 * from the Debug row.
 */
@Composable fun MenuDrawer(
    modifier: Modifier = Modifier,
    onClickProfile: (user: LoginModel) -> Unit,
    onClickEntityStats: (index: Int) -> Unit,
    onClickEntity: (entity: EntityModel) -> Unit,
    onClickScanner: () -> Unit,
    onClickManual: () -> Unit,
    onClickContact: () -> Unit,
    onClickPrivacyPolicy: () -> Unit,
    onClickFunction: (() -> Unit)? = null
) {
    val context = LocalContext.current

    val currentEntity = LocalEntity.current
    val currentLogin = LocalUser.current
    // Read from a boolean resource on each composition, this flag decides whether the Debug row
    // exists at all, not merely whether it can be tapped.
    val isDebugBuild = LocalResources.current.getBoolean(R.bool.debug)

    // The width is clamped between DimenDrawerDoublePadding and the Material modal drawer maximum,
    // and the surface takes the full height; the rectangle shape gives square corners at the
    // drawer edge.
    Surface(
        modifier = modifier
            .sizeIn(minWidth = DimenDrawerDoublePadding, maxWidth = DrawerDefaults.MaximumDrawerWidth)
            .fillMaxHeight(1f),
        shape = RectangleShape,
        color = ColorScaffoldBackground,
        contentColor = contentColorFor(MaterialTheme.colorScheme.surface),
        tonalElevation = DrawerDefaults.ModalDrawerElevation
    ) {
        // Every Text below that sets no style of its own inherits bodyMedium at 14 sp through this
        // provider; MenuHeader and the entity card name pass their own style instead.
        CompositionLocalProvider(
            LocalTextStyle provides MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp)
        ) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxHeight(1f)
                    .fillMaxWidth(1f)
                    .windowInsetsPadding(
                        WindowInsets.systemBars.only(WindowInsetsSides.Top + WindowInsetsSides.Bottom)
                    )
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxHeight(1f)
                        .fillMaxWidth(1f)
                ) {
                    item {
                        // The card's 16 dp outer padding comes from this caller, since
                        // MenuCurrentEntity only extends the modifier it receives.
                        MenuCurrentEntity(Modifier.padding(16.dp), currentEntity, onClickEntityStats)
                    }
                    item {
                        MenuHeader(text = context.getString(R.string.drawer_menu_profile))
                    }
                    item {
                        // The lambda closes over currentLogin, so the profile callback receives
                        // the same login whose picture and name are shown in the row.
                        MenuCurrentUser(currentLogin) { onClickProfile(currentLogin) }
                    }
                    item {
                        MenuHeader(text = context.getString(R.string.drawer_menu_entity_switching))
                    }
                    // One list item is added per entity, in list order; with an empty list the add
                    // row follows the switching header directly. No keys are given, so items are
                    // identified by their position.
                    currentLogin.entities.forEach { entity ->
                        item {
                            MenuEntity(entity, onClickEntity)
                        }
                    }
                    item {
                        // The add row calls onClickScanner, so adding an entity goes through the
                        // scanner callback rather than a separate one.
                        Option(
                            { Icon(Icons.Default.Add, contentDescription = null) },
                            context.getString(R.string.drawer_menu_entity_add),
                            onClickScanner
                        )
                    }
                    item {
                        MenuHeader(text = context.getString(R.string.profile_category_options))
                    }
                    item {
                        Option(null, context.getString(R.string.drawer_menu_situation_manual), onClickManual)
                    }
                    item {
                        Option(null, context.getString(R.string.drawer_menu_contact), onClickContact)
                    }
                    item {
                        Option(null, context.getString(R.string.drawer_menu_privacy), onClickPrivacyPolicy)
                    }

                    if (isDebugBuild) {
                        item {
                            // The lambda uses a safe call, so when no onClickFunction was passed
                            // the Debug row still shows and responds to taps but does nothing.
                            Option(null, "Debug", { onClickFunction?.invoke() })
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the user's picture and name in a full-width clickable row; a null name becomes an empty
 * string, so the row keeps its layout.
 */
@Composable fun MenuCurrentUser(currentUser: UserModel, onClickUser: () -> Unit) {
    Surface(
        onClick = onClickUser,
        modifier = Modifier.fillMaxWidth(1f),
        color = ColorScaffoldBackground
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
        ) {
            // Unlike the entity rows, no placeholder or fallback painter is passed for the user's
            // picture.
            drawPicto(currentUser.token, Modifier, null, DimenMedium)
            Spacer(Modifier.width(8.dp))
            Text(
                text = currentUser.name ?: "",
                modifier = Modifier.fillMaxWidth(1f),
                color = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}

/**
 * Card for the entity currently in use. A tap on the card outside the counters reports index 0,
 * the same index as the members counter.
 */
@Composable fun MenuCurrentEntity(
    modifier: Modifier,
    currentEntity: EntityModel,
    onClickEntityStats: (index: Int) -> Unit
) {
    Surface(
        onClick = { onClickEntityStats(0) },
        modifier = modifier.fillMaxWidth(1f),
        shape = RoundedCornerShape(24),
        color = MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.1f),
        contentColor = contentColorFor(MaterialTheme.colorScheme.surface)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(16.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.height(52.dp)
            ) {
                drawPicto(
                    currentEntity.pictoSmall, Modifier, null, DimenLarge,
                    placeholder = painterResource(R.drawable.ic_entity_placeholder),
                    painter = painterResource(R.drawable.ic_entity_placeholder)
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = currentEntity.name ?: "",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Row(verticalAlignment = Alignment.Bottom) {
                // Each counter sends a fixed index: members 0, votes 1, ideas 2, reads 3. The same
                // first argument, false, is passed to all four.
                EntityStatItem(false, currentEntity.membershipsCount, stringResource(R.string.drawer_menu_stat_members)) {
                    onClickEntityStats(0)
                }
                EntityStatItem(false, currentEntity.votesCount, stringResource(R.string.drawer_menu_stat_votes)) {
                    onClickEntityStats(1)
                }
                EntityStatItem(false, currentEntity.ideasCount, stringResource(R.string.drawer_menu_stat_ideas)) {
                    onClickEntityStats(2)
                }
                EntityStatItem(false, currentEntity.readsCount, stringResource(R.string.drawer_menu_stat_reads)) {
                    onClickEntityStats(3)
                }
            }
        }
    }
}

/**
 * One selectable row in the switching list; the tap passes the entity object itself rather than
 * its position in the list.
 */
@Composable fun MenuEntity(entity: EntityModel, onClickEntity: (entity: EntityModel) -> Unit) {
    Surface(
        onClick = { onClickEntity(entity) },
        modifier = Modifier
            .padding(0.dp)
            .fillMaxWidth(1f),
        shape = RectangleShape,
        color = Color.Transparent
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            // The box reserves a DimenMedium slot for the picture, the same slot size Option uses
            // for its icon, so entity names and option names start at the same offset.
            Box(Modifier.size(DimenMedium)) {
                drawPicto(
                    entity.pictoSmall, Modifier, null, DimenMedium,
                    placeholder = painterResource(R.drawable.ic_entity_placeholder),
                    painter = painterResource(R.drawable.ic_entity_placeholder)
                )
            }
            // With weight(1f) the name takes whatever width is left after the picture slot, and a
            // long name does not push the row wider than the drawer.
            Text(
                text = entity.name ?: "",
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 8.dp, end = 16.dp)
                    .weight(1f),
                color = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}

/**
 * Section caption drawn at 60% opacity in labelMedium; the default padding gives 16 dp on each
 * side, 24 dp above and 8 dp below, which separates sections more than it separates a caption from
 * its first row.
 */
@Composable fun MenuHeader(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(16.dp, 24.dp, 16.dp, 8.dp),
    text: String
) {
    Text(
        text,
        modifier = modifier
            .alpha(0.6f)
            .padding(paddingValues),
        style = MaterialTheme.typography.labelMedium
    )
}

/**
 * Generic drawer row with an optional icon, a name and a trailing arrow; the icon lambda runs in
 * BoxScope, so it can use alignment inside its slot.
 */
@Composable fun Option(icon: (@Composable BoxScope.() -> Unit)?, name: String, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = Modifier
            .padding(0.dp)
            .fillMaxWidth(1f),
        shape = RectangleShape,
        color = Color.Transparent
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            // The icon slot keeps its size even when no icon is given
            Box(Modifier.size(DimenMedium)) {
                icon?.invoke(this)
            }
            // weight(1f) makes the name fill the space between the icon slot and the arrow,
            // keeping the arrow at the row's end for short and long names alike.
            Text(
                name,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 8.dp, end = 16.dp)
                    .weight(1f),
                color = MaterialTheme.colorScheme.onSurface
            )
            // The arrow button runs the row's action; taps elsewhere on the row go to the surrounding
            // Surface's onClick.
            IconButton(onClick = onClick, modifier = Modifier.size(DimenMedium, DimenMedium)) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
        }
    }
}
