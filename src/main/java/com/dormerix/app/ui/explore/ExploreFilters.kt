/*
 * Builds the explore screen's filter controls in Compose: a horizontally scrolling bar of active
 * filter chips and a modal bottom sheet for editing them. The sheet is shown only while
 * FiltersBottomSheetState.filter holds a non-null ExploreFilter, and dismissing it writes null
 * back to hide it. Inside the sheet, ExploreFilterContent keeps its own copy of the filter plus
 * one expanded-section marker. Each pick or reset updates that copy, reports it through
 * onFilterChanged and collapses the section. WithFilterBottomSheet passes each change to its
 * caller and stores it back into the shared state, so edits apply at once while the sheet stays
 * open.
 */
package com.dormerix.app.ui.explore

import com.dormerix.app.R
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormerix.app.extension.lighten
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.repository.model.ExploreContentFilter
import com.dormerix.app.repository.model.ExploreFilter
import com.dormerix.app.repository.model.ExploreQuestionFilter
import com.dormerix.app.ui.shared.SmallButton
import com.dormerix.app.ui.shared.SmallButtonColors
import com.dormerix.app.ui.theme.LightColorScheme
import com.dormerix.app.ui.theme.ChipContainerColor
import com.dormerix.app.ui.theme.ChipContentColor
import com.dormerix.app.ui.theme.ControlSize
import com.dormerix.app.ui.theme.TitleMinHeight
import com.dormerix.app.ui.theme.DormerixSmallButtonDefaults

/**
 * Shows the filter button followed by one removable chip per non-default filter. Removing a chip
 * builds a copy of the incoming filter with that part reset and hands it to onFilterChanged; this
 * composable holds no filter state of its own.
 */
@Composable
fun ExploreFilterBar(
    filter: ExploreFilter,
    onClickFilters: () -> Unit,
    onFilterChanged: (ExploreFilter) -> Unit
) {
    // The row scrolls sideways when the button and chips are wider than the screen.
    val scrollState = rememberScrollState()
    Surface {
        ProvideTextStyle(MaterialTheme.typography.labelSmall) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 8.dp, vertical = 0.dp)
                    .horizontalScroll(scrollState),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                verticalAlignment = Alignment.Bottom
            ) {
                // Opening the sheet is left to the caller through onClickFilters. The icon has no
                // content description.
                SmallButton(
                    onClick = onClickFilters,
                    modifier = Modifier.padding(0.dp),
                    colors = DormerixSmallButtonDefaults.containedColors(),
                    shape = DormerixSmallButtonDefaults.shape(),
                    contentPadding = DormerixSmallButtonDefaults.contentPadding
                ) {
                    Image(painter = painterResource(R.drawable.ic_filter), contentDescription = null)
                }
                // A question chip appears only while a question filter is set, and removing it
                // clears the question filter to null.
                if (filter.questionFilter != null) {
                    RemovableFilter(
                        modifier = Modifier.padding(0.dp),
                        text = stringResource(R.string.explore_question_filter),
                        onClickRemove = { onFilterChanged(filter.copy(questionFilter = null)) }
                    )
                }
                // IdeasAndVotes is the default content filter, so it gets no chip. Removing any
                // other content chip resets the content filter back to IdeasAndVotes.
                with(filter.contentFilter) { if (this != ExploreContentFilter.IdeasAndVotes) {
                    RemovableFilter(
                        modifier = Modifier.padding(0.dp),
                        text = contentFilterLabel(this),
                        onClickRemove = {
                            onFilterChanged(filter.copy(contentFilter = ExploreContentFilter.IdeasAndVotes))
                        }
                    )
                }}
            }
        }
    }
}

/**
 * Edits the filter inside the sheet. Each section has a title row with a close or reset action and
 * a body that is either the expanded option list or one summary row. Every selection is reported
 * at once; there is no separate apply step.
 */
@Composable
private fun ExploreFilterContent(filter: ExploreFilter, list: List<QuestionModel>?, onFilterChanged: (ExploreFilter) -> Unit) {

    // The remember call has no key, so the incoming filter is copied only on first composition.
    // Later changes to the filter parameter do not reseed this copy while the sheet content stays
    // composed.
    var selectedFilters by remember { mutableStateOf(filter.copy()) }
    // Only one section can be expanded at a time. None collapses both sections, and picking an
    // option or pressing reset sets it back to None.
    var expendedState by remember { mutableStateOf(ExpendedExploreFilter.None) }

    // Expanded lists sit on a faint onSurface tint, and the item rows use a stronger one.
    val expandedBackground = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f)
    val itemBackground = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .verticalScroll(scrollState)
            .padding(top = 16.dp, bottom = 24.dp)
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(R.drawable.ic_filter), contentDescription = null)
            Text(
                text = stringResource(R.string.explore_filters),
                modifier = Modifier,
                style = MaterialTheme.typography.labelMedium.copy(textAlign = TextAlign.Center)
            )
        }

        // The title action depends on the state: close while the question list is open, reset
        // while a question is chosen, and nothing when no question filter is set.
        ExploreFilterTitle(
            title = stringResource(R.string.explore_question_title),
            content = {
                if (expendedState == ExpendedExploreFilter.Question) {
                    ExploreFilterIconAction(
                        iconRes = R.drawable.ic_filter_close,
                        contentDescription = stringResource(R.string.close_filter),
                        onClick = { expendedState = ExpendedExploreFilter.None }
                    )
                } else if (selectedFilters.questionFilter != null) {
                    // The local copy is written before onFilterChanged is called, so the callback
                    // gets the new value when it reads selectedFilters back.
                    ExploreFilterTextAction(
                        text = stringResource(R.string.explore_reset),
                        onClick = {
                            selectedFilters = selectedFilters.copy(questionFilter = null)
                            onFilterChanged(selectedFilters)
                            expendedState = ExpendedExploreFilter.None
                        }
                    )
                }
            }
        )

        // Three bodies are possible: the full question list when expanded, the chosen question
        // with an edit icon, or the all-questions row with an add icon.
        if (expendedState == ExpendedExploreFilter.Question) {
            Surface(color = expandedBackground) {
                Column(
                    modifier = Modifier.padding(vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // A null list renders an empty expanded section, and a question with null text
                    // shows as an empty row.
                    list?.forEach {
                        ExploreFilterItem(
                            text = it.text ?: "",
                            color = itemBackground,
                            onClick = {
                                selectedFilters = selectedFilters.copy(questionFilter = ExploreQuestionFilter(it))
                                onFilterChanged(selectedFilters)
                                expendedState = ExpendedExploreFilter.None
                            }
                        )
                    }
                }
            }
        } else if (selectedFilters.questionFilter != null) {
            // selectedFilters is a delegated state property, so the compiler cannot smart-cast it
            // after the null check above. The branch condition has already confirmed
            // questionFilter is non-null at this point.
            ExploreFilterItem(
                text = selectedFilters.questionFilter!!.question.text ?: "",
                color = itemBackground,
                onClick = { expendedState = ExpendedExploreFilter.Question },
                icon = {
                    ExploreFilterIconAction(
                        iconRes = R.drawable.ic_filter_edit,
                        contentDescription = stringResource(R.string.change_filter),
                        onClick = { expendedState = ExpendedExploreFilter.Question }
                    )
                }
            )
        } else {
            // Tapping the row or its icon both open the question list.
            ExploreFilterItem(
                text = stringResource(R.string.explore_all_questions),
                color = itemBackground,
                onClick = { expendedState = ExpendedExploreFilter.Question },
                icon = {
                    ExploreFilterIconAction(
                        iconRes = R.drawable.ic_filter_add,
                        contentDescription = stringResource(R.string.explore_choose_question),
                        onClick = { expendedState = ExpendedExploreFilter.Question }
                    )
                }
            )
        }

        // The content section follows the question section's pattern. Here reset is offered
        // whenever the content filter differs from the IdeasAndVotes default.
        ExploreFilterTitle(
            title = stringResource(R.string.explore_content_title),
            content = {
                if (expendedState == ExpendedExploreFilter.Content) {
                    ExploreFilterIconAction(
                        iconRes = R.drawable.ic_filter_close,
                        contentDescription = stringResource(R.string.close_filter),
                        onClick = { expendedState = ExpendedExploreFilter.None }
                    )
                } else if (selectedFilters.contentFilter != ExploreContentFilter.IdeasAndVotes) {
                    ExploreFilterTextAction(
                        text = stringResource(R.string.explore_reset),
                        onClick = {
                            selectedFilters = selectedFilters.copy(contentFilter = ExploreContentFilter.IdeasAndVotes)
                            onFilterChanged(selectedFilters)
                            expendedState = ExpendedExploreFilter.None
                        }
                    )
                }
            }
        )

        if (expendedState == ExpendedExploreFilter.Content) {
            Surface(color = expandedBackground) {
                Column(
                    modifier = Modifier.padding(vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Every entry is listed in declaration order, and each is labelled through
                    // contentFilterLabel.
                    ExploreContentFilter.entries.forEach {
                        ExploreFilterItem(
                            text = contentFilterLabel(it),
                            color = itemBackground,
                            onClick = {
                                selectedFilters = selectedFilters.copy(contentFilter = it)
                                onFilterChanged(selectedFilters)
                                expendedState = ExpendedExploreFilter.None
                            }
                        )
                    }
                }
            }
        } else {
            // The content filter always has a value, so there is no "all" row. The summary shows
            // the current label with an edit icon.
            ExploreFilterItem(
                text = contentFilterLabel(selectedFilters.contentFilter),
                color = itemBackground,
                onClick = { expendedState = ExpendedExploreFilter.Content },
                icon = {
                    ExploreFilterIconAction(
                        iconRes = R.drawable.ic_filter_edit,
                        contentDescription = stringResource(R.string.change_filter),
                        onClick = { expendedState = ExpendedExploreFilter.Content }
                    )
                }
            )
        }
    }
}

/**
 * Square icon button of ControlSize with an 8dp inner padding.
 */
@Composable
private fun ExploreFilterIconAction(iconRes: Int, contentDescription: String, onClick: () -> Unit) {
    SmallButton(
        modifier = Modifier.size(ControlSize),
        onClick = onClick,
        colors = DormerixSmallButtonDefaults.colors(),
        contentPadding = PaddingValues(8.dp)
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(ControlSize)
        )
    }
}

/**
 * Shows the filter sheet while state.filter is non-null and removes it when the value is null. The
 * caller opens the sheet by putting a filter into the state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WithFilterBottomSheet(
    state: FiltersBottomSheetState,
    list: List<QuestionModel>?,
    onFilterChanged: (ExploreFilter) -> Unit
) {

    // Skipping the partially expanded state makes the sheet open straight to full height.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val filter by state.filter.collectAsState()

    // The sheet is composed only while a filter is held. Setting the value to null takes it out on
    // the next recomposition.
    if (filter != null) {
        // Forces the light color scheme on the sheet regardless of the surrounding theme.
        MaterialTheme(colorScheme = LightColorScheme) {
            // Dismissing the sheet by swipe or scrim tap clears the state, which hides the sheet.
            ModalBottomSheet(
                onDismissRequest = { state.filter.value = null },
                sheetState = bottomSheetState,
                containerColor = MaterialTheme.colorScheme.surface,
                dragHandle = null,
                contentWindowInsets = { BottomSheetDefaults.windowInsets },
                properties = ModalBottomSheetDefaults.properties
            ) {
                // filter is a delegated State, so !! is needed even inside the null check. It is
                // read within this branch only.
                ExploreFilterContent(filter!!, list) {
                    // The caller hears about the change first, and then the shared state takes the
                    // new filter so that it still matches the edits.
                    onFilterChanged(it)
                    state.filter.value = it
                }
            }
        }
    }
}

/**
 * One tappable row: an 8dp leading gap, the text taking the remaining width, and an optional
 * trailing icon. The text colour is onSurface lightened by 0.2.
 */
@Composable
private fun ExploreFilterItem(
    text: String,
    color: Color,
    onClick: (() -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
) {
    ProvideTextStyle(
        MaterialTheme.typography.labelMedium.copy(color = MaterialTheme.colorScheme.onSurface.lighten(0.2f))
    ) {
        // A null onClick turns into a no-op, so the surface still takes clicks but nothing
        // happens.
        Surface(
            onClick = onClick ?: {},
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
            shape = RoundedCornerShape(12.dp),
            color = color
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = ControlSize)
                    .padding(horizontal = 8.dp, vertical = 12.dp)
            ) {
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = text, modifier = Modifier.weight(1f))
                // Without an icon, a 24dp spacer fills the trailing slot instead.
                icon?.invoke() ?: Spacer(modifier = Modifier.width(24.dp))
            }
        }
    }
}

// Labels follow the declaration order of ExploreContentFilter.
@Composable
private fun contentFilterLabel(filter: ExploreContentFilter): String = when (filter.ordinal) {
    // The label is picked by ordinal rather than by entry, so reordering ExploreContentFilter
    // changes which label each filter gets. An ordinal above 2 falls to the else branch and throws
    // NoWhenBranchMatchedException.
    0 -> stringResource(R.string.explore_ideas_and_votes)
    1 -> stringResource(R.string.explore_ideas_only)
    2 -> stringResource(R.string.explore_votes_only)
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Text-only small button of ControlSize height, used for reset. Its text colour defaults to the
 * theme primary.
 */
@Composable
private fun ExploreFilterTextAction(text: String, color: Color = MaterialTheme.colorScheme.primary, onClick: () -> Unit) {
    SmallButton(
        onClick = onClick,
        modifier = Modifier.height(ControlSize),
        colors = DormerixSmallButtonDefaults.colors(),
        contentPadding = PaddingValues(8.dp)
    ) {
        Text(text = text, color = color)
    }
}

/**
 * Section header row with the title at the start and the caller's action slot at the end, pushed
 * apart by SpaceBetween.
 */
@Composable
private fun ExploreFilterTitle(title: String, content: @Composable () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
    ) {
        // The title takes titleMedium through LocalTextStyle instead of a style argument on Text.
        CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.titleMedium) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .heightIn(min = TitleMinHeight),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(text = title)
            }
        }
        content()
    }
}

/**
 * Chip whose whole surface triggers onClickRemove, not only the close icon.
 */
@Composable
fun RemovableFilter(
    modifier: Modifier,
    text: String,
    onClickRemove: () -> Unit
) {

    // Both the chip container colour and the chip content colour are passed twice.
    val colors = SmallButtonColors(
        ChipContainerColor,
        ChipContentColor,
        ChipContainerColor,
        ChipContentColor
    )

    SmallButton(
        onClick = onClickRemove,
        modifier = modifier,
        shape = DormerixSmallButtonDefaults.shape(),
        colors = colors,
        contentPadding = DormerixSmallButtonDefaults.contentPadding
    ) {
        Text(text = text)
        Spacer(modifier = Modifier.width(8.dp))
        // The close icon is tinted with the chip content colour so it matches the text.
        Image(
            painter = painterResource(R.drawable.ic_filter_close),
            contentDescription = stringResource(R.string.remove_filter),
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(ChipContentColor)
        )
    }
}

@Composable
fun rememberFiltersBottomSheetState() = remember {
    FiltersBottomSheetState(null)
}
