/*
 * Builds the bottom sheet shown for one story: an optional author row, a language picker when the
 * story offers more than one language, and a grid of action buttons. Which buttons appear depends
 * on whether the logged-in user owns the story and on flags on the story and on the current
 * entity. Three remembered states drive the layout: the language list, a default language the
 * localizer computes on the IO dispatcher, and an owner flag taken from comparing user ids.
 * Buttons only pass the story, its user or a language code to the caller's callbacks.
 */
package com.dormerix.app.ui.story

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.LocalContentLocalization
import com.dormerix.app.ui.LocalEntity
import com.dormerix.app.ui.LocalUser
import com.dormerix.app.ui.dialog.BottomSheetButton
import com.dormerix.app.ui.dialog.BottomSheetLanguageButton
import com.dormerix.app.ui.shared.DefaultUserRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun StoryBottomSheet(
    story: StoryModel,
    onBlockContent: (Any) -> Unit,
    onReportContent: (StoryModel) -> Unit,
    onClickUser: (UserModel) -> Unit,
    onClickUserChat: (UserModel) -> Unit,
    onClickEdit: (StoryModel) -> Unit,
    onClickInvite: (StoryModel) -> Unit,
    onClickStoryStats: (StoryModel) -> Unit,
    onChangedPreferredLanguage: (String) -> Unit
) {
    // Copies the story's supported languages into a list once, on first composition, because
    // remember has no key; the value is null when the story has no language list.
    var isPreparing = remember { mutableStateOf<List<String>?>(story.supportedLanguages?.toList()) }
    // Starts as null, so no language button is marked selected until the first effect below has
    // stored its result.
    var defaultLanguage = remember { mutableStateOf<String?>(null) }
    val localizer = LocalContentLocalization.current
    val entity = LocalEntity.current
    val loginEntity = LocalUser.current
    val context = LocalContext.current
    var owner = remember { mutableStateOf(false) }

    // Compute default language from the supported languages
    LaunchedEffect(Unit) {
        withContext(Dispatchers.IO){
            // The localizer receives the list as it is, null included, and its answer decides
            // which language button is highlighted.
            defaultLanguage.value = localizer.defaultLanguage(isPreparing.value)
        }
    } 

    // Keyed on story and loginEntity, so owner is recomputed whenever either changes; a story
    // without a user puts null on the right side of the id comparison.
    LaunchedEffect(Unit, story, loginEntity){
        owner.value = loginEntity.id == story.user?.id
    }  

    // Caps both grids at four columns: 3 languages give 3 columns in one row, while 6 menu entries
    // give 4 columns over two rows.
    val minimumMenuItems = remember { mutableIntStateOf(4) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 24.dp, 16.dp, 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The author row and its divider are drawn only when the story has a user.
        story.user?.let {
            DefaultUserRow(
              it,
              MaterialTheme.colorScheme.onSurface,
              { it?.let(onClickUser) },
              onClickUserChat
            )

            Spacer(modifier = Modifier.height(8.dp))

            HorizontalDivider()

            Spacer(modifier = Modifier.height(8.dp))
        }

        isPreparing.value?.let {
            // With a single language there is nothing to choose, so the picker needs at least two
            // entries.
            if (it.size > 1) {
                Text(
                    text = context.getString(R.string.preferred_language),
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.labelMedium.copy(textAlign = TextAlign.Center)
                )

                LazyVerticalGrid(
                    columns = GridCells.Fixed(minOf(it.size, minimumMenuItems.intValue)),
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
                ) {
                    items(it.size) { idx ->
                        val item = it[idx]
                        // The highlight follows defaultLanguage only; a click just reports the
                        // code to onChangedPreferredLanguage and does not change which button is
                        // selected.
                        val isSelected = item == defaultLanguage.value
                        BottomSheetLanguageButton(
                            modifier = Modifier.aspectRatio(1F),
                            flag = localizer.toFlagEmoji(item),
                            text = localizer.displayName(item),
                            selected = isSelected,
                            onClick = {
                                onChangedPreferredLanguage(item)
                            }
                        )
                    }
                }

                Spacer(modifier = Modifier.height(8.dp))

                HorizontalDivider()

                Spacer(modifier = Modifier.height(8.dp))                
            }
        }

        // Rebuilt on every composition, and the order of the adds below is the order of the
        // buttons in the grid.
        val menuList = mutableListOf<Triple<Int, String, () -> Unit>>()

        if(owner.value){
            menuList.add(
                Triple(
                    R.drawable.edit_square_24dp,
                    context.getString(R.string.story_edit),
                    { onClickEdit(story) }
                )
            )
        }

        // Non-owners see Invite only when both the story and the entity have promoteInvit set.
        if(owner.value || (story.promoteInvit && entity.promoteInvit)){
            menuList.add(
                Triple(
                    R.drawable.brand_awareness_24dp,
                    context.getString(R.string.story_invite),
                    { onClickInvite(story) }
                )
            )
        }

        // Stats are hidden from non-owners only when the entity sets statsForOwnerOnly.
        if(owner.value || !entity.statsForOwnerOnly) {
            menuList.add(
                Triple(
                    R.drawable.finance_24dp,
                    context.getString(R.string.story_stats),
                    { onClickStoryStats(story) }
                )
            )
        }

        // Only non-owners get the report and block entries. Example: a non-owner, with
        // promoteInvit false on the entity and statsForOwnerOnly true, on a story that has a user
        // gets three entries (report, block user, block story), laid out as three columns.
        if(!owner.value){
            menuList.add(
                Triple(
                    R.drawable.flag_24dp,
                    context.getString(R.string.story_report),
                    { onReportContent(story) }
                )
            )

            // The user-level entry puts the user's name into its label and passes the UserModel to
            // onBlockContent, which accepts Any.
            story.user?.let {
                menuList.add(
                    Triple(
                        R.drawable.block_24dp,
                        context.getString(R.string.story_delete_contributions, it.name),
                        { onBlockContent(it) }
                    )
                )
            }

            // This entry passes the story itself to onBlockContent rather than its user.
            menuList.add(
                Triple(
                    R.drawable.block_24dp,
                    context.getString(R.string.comment_report),
                    { onBlockContent(story) }
                )
            )
        }

        // The Menu heading and its grid are drawn only when at least one entry was added.
        if(menuList.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = context.getString(R.string.menu),
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .fillMaxWidth(),
                style = MaterialTheme.typography.labelMedium.copy(textAlign = TextAlign.Center)
            )

            LazyVerticalGrid(
                columns = GridCells.Fixed(minOf(menuList.size, minimumMenuItems.intValue)),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
            ) {
                items(menuList.size) { idx ->
                    val item = menuList[idx]
                    BottomSheetButton(
                        modifier = Modifier.aspectRatio(1F),
                        tint = Color.Black,
                        iconRes = item.first,
                        text = item.second,
                        onClick = item.third
                    )
                }
            }
        }
    }
}
