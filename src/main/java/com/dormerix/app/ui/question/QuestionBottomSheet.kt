/*
 * Builds the options sheet shown for a question: an optional author row, a grid for choosing among
 * the question's languages, and a grid of action buttons. The composable only renders and forwards
 * taps. Every action goes out through the callbacks, carrying the model, the author or a language
 * code. The default language is looked up once in a background effect and written to remembered
 * state, which recomposes the language grid with the matching button marked. Both grids share one
 * column cap, and action buttons appear in the order they are added to a list.
 */
package com.dormerix.app.ui.question

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.ui.LocalEntity
import com.dormerix.app.ui.LocalUser
import com.dormerix.app.ui.dialog.BottomSheetButton
import com.dormerix.app.ui.dialog.BottomSheetLanguageButton
import com.dormerix.app.ui.shared.DefaultUserRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/**
 * The caller owns all behaviour. onBlockContent receives either the author object or the whole
 * QuestionModel, so it has to tell the two apart by their type.
 */
@Composable
fun QuestionBottomSheet(
    model : QuestionModel,
    onChangedPreferredLanguage : (String) -> Unit,
    onReportContent : (QuestionModel) -> Unit,
    onBlockContent : (Any) -> Unit,
    onClickUser : (String) -> Unit,
    onClickUserChat : (String) -> Unit,
    onClickInvite : (QuestionModel) -> Unit,
    onClickQuestionStats : (QuestionModel) -> Unit,
    onClickShare : (QuestionModel) -> Unit
){
    val contentLocalization: ContentLocalization by KoinJavaComponent.inject(ContentLocalization::class.java)
    val entity = LocalEntity.current
    val login = LocalUser.current
    val context = LocalContext.current
    // remember has no key, so this holds the languages of the model present when the sheet first
    // composed, or null when the question has none.
    val languages = remember{ mutableStateOf(model.supportedLanguages?.toList()) }
    val maxVisibleLanguages = remember { mutableStateOf(4) } // Maximum number of grid columns
    // This stays null until the effect finishes, and while it is null no language button is marked
    // as selected.
    val defaultLang = remember{ mutableStateOf<String?>(null) }
    // The effect is keyed on Unit, so the lookup runs once when the sheet enters composition and
    // is not repeated on recomposition.
    LaunchedEffect(Unit) {
        // Resolve the default language on the IO dispatcher
        withContext(Dispatchers.IO) {
            // The argument can be null when the question lists no supported languages.
            defaultLang.value = contentLocalization.defaultLanguage(languages.value)
        }
    }
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = 16.dp,
            top = 24.dp,
            end = 16.dp,
            bottom = 16.dp
        )
        ,horizontalAlignment = Alignment.CenterHorizontally){
        val sentByUser = model.user
        // Without an author, the row, its divider and the block-user button are all left out.
        if(sentByUser != null){
            DefaultUserRow(
                model = sentByUser,
                MaterialTheme.colorScheme.onSurface,
                onClickUser = { onClickUser(sentByUser.id) },
                onChat = { onClickUserChat(it.id) }
            )
            Spacer(modifier = Modifier.height(8.dp))
            Divider()
            Spacer(modifier = Modifier.height(8.dp))
        }
        val languageList = languages.value
        // A picker with one language offers no choice, so the section is shown only for two or
        // more languages.
        if(languageList != null && languageList.size > 1){
            val lang = context.getString(R.string.question_language)
            Text(
                text = lang,
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                style = MaterialTheme.typography.labelMedium.copy(textAlign = TextAlign.Center)
            )
            // Columns are min(count, 4). Two languages give two columns, and seven give four
            // columns over two rows.
            LazyVerticalGrid(
                columns = GridCells.Fixed(minOf(languageList.size, maxVisibleLanguages.value)),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start)
            ) {
                items(languageList.size) { index ->
                    val language = languageList[index]
                    // A button is highlighted when its code equals the resolved default. Tapping
                    // it reports the language code, not the display name.
                    BottomSheetLanguageButton(
                        Modifier.aspectRatio(1f),
                        contentLocalization.toFlagEmoji(language),
                        contentLocalization.displayName(language),
                        language == defaultLang.value,
                        { onChangedPreferredLanguage(language) }
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Divider()
            Spacer(modifier = Modifier.height(8.dp))
        }
        // Each entry holds an icon resource, a label and an action, and the list order is the grid
        // order.
        val buttons = mutableListOf<Triple<Int,String,() -> Unit>>()
        // Invite is offered to the question's author. Anyone else sees it only when both the
        // question and the entity enable invite promotion.
        if (login.id == model.user?.id || (model.promoteInvit && entity.promoteInvit)) {
            val title = context.getString(R.string.question_invitation)
            buttons.add(Triple(R.drawable.round_person_add_24,title,{onClickInvite(model)}))
        }
        if (entity.promoteShare) {
            val title = context.getString(R.string.question_card_share)
            buttons.add(Triple(R.drawable.baseline_share_24,title,{onClickShare(model)}))
        }
        // Stats are shown to the author. Everyone else sees them only when the entity does not
        // limit stats to owners.
        if (model.user?.id == login.id || !entity.statsForOwnerOnly) {
            val title = context.getString(R.string.question_stats)
            buttons.add(Triple(R.drawable.baseline_query_stats_24,title,{onClickQuestionStats(model)}))
        }
        // Reporting has no condition, so it is added for every question.
        run {
            val title = context.getString(R.string.question_options_report_content)
            buttons.add(Triple(R.drawable.baseline_report_24,title,{onReportContent(model)}))
        }
        if (sentByUser != null) {
            // The label is filled with the author's name, and the action passes the author rather
            // than the question.
            val title = context.getString(R.string.put_dynamic_you_want_to_block, sentByUser.name)
            buttons.add(Triple(R.drawable.baseline_block_24,title,{onBlockContent(sentByUser)}))
        }
        // This entry is also unconditional, and it passes the question model to the same block
        // callback used for the author.
        run {
            val title = context.getString(R.string.question_block_language)
            buttons.add(Triple(R.drawable.baseline_block_24,title,{onBlockContent(model)}))
        }
        if(buttons.isNotEmpty()){
            Spacer(modifier = Modifier.height(8.dp))
            val options = context.getString(R.string.question_options)
            Text(
                text = options,
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .fillMaxWidth(),
                style = MaterialTheme.typography.labelMedium.copy(textAlign = TextAlign.Center)
            )
            // This grid uses the same column cap as the language grid, so six buttons lay out as a
            // row of four and a row of two.
            LazyVerticalGrid(
                columns = GridCells.Fixed(minOf(buttons.size, maxVisibleLanguages.value)),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start)
            ) {
                items(buttons.size) { index ->
                    val (icon, title, onClick) = buttons[index]
                    BottomSheetButton(Modifier.aspectRatio(1f), icon, Color.Unspecified, title, onClick)
                }
            }
        }


    }
}
