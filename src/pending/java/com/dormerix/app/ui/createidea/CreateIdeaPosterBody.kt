/*
 * Builds the poster editor panel as a column: a title naming the current tab, a weighted area
 * showing that tab's content, and a secondary tab row at the bottom for switching tabs. One
 * MutableIntState carries the selected index for all of them. The title, the content switch, the
 * row's selectedTabIndex, the indicator and each tab label read it, and TabRowContent passes it on
 * to each tab's click action. The class holds no state of its own. Photos, typefaces and filters
 * arrive as constructor values, and picks go back only through the onPhotoClick, onTypefaceClick
 * and onFilterClick callbacks, so the caller has to supply new values to show a new selection.
 */
package com.dormerix.app.ui.createidea

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.model.PhotoModel
import com.dormerix.app.ui.createidea.model.IdeaFilter
import com.dormerix.app.ui.createidea.model.IdeaTypeface

@OptIn(ExperimentalMaterial3Api::class)
internal class CreateIdeaPosterBody(
    private val context: Context,
    private val pagerState: MutableIntState,
    private val showTabs: Boolean,
    private val photos: List<PhotoModel>,
    private val photo: PhotoModel?,
    private val onPhotoClick: (PhotoModel) -> Unit,
    private val typefaces: List<IdeaTypeface>,
    private val selectedTypeface: IdeaTypeface,
    private val onTypefaceClick: (IdeaTypeface) -> Unit,
    private val filters: List<IdeaFilter>,
    private val filter: IdeaFilter?,
    private val onFilterClick: (IdeaFilter?) -> Unit,
    private val analyticsManager: AnalyticsManager
) {

    @Composable
    operator fun invoke() {
        // The children stack in order: title, an 8dp spacer, the content box, then the tab row.
        // Because the box has weight(1f), it takes all height the other children leave, which
        // keeps the 42dp tab row pinned to the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.d,
            horizontalAlignment = Alignment.r,
            content = {
                Text(
                    text = {
                        when (pagerState.intValue) {
                            // Indexes 0, 1 and 2 map to the same preview, typeface and filter
                            // strings that TabLabelContent uses as icon descriptions. Any other
                            // index falls to the else branch and shows an empty title.
                            0 -> context.getString(R.string.preview)
                            1 -> context.getString(R.string.typeface)
                            2 -> context.getString(R.string.filter)

                            else -> ""
                        }
                    }.invoke(),
                    modifier = Modifier,
                    style = MaterialTheme.typography.e.copy(
                        textAlign = TextAlign.Center
                    )
                )

                Spacer(modifier = Modifier.height(8.dp))

                Box(
                    modifier = Modifier
                        .weight(1f),
                    contentAlignment = Alignment.d
                ) {
                    // This when has no else branch, so an index outside 0..2 leaves the box empty,
                    // matching the blank title.
                    when (pagerState.intValue) {
                        0 -> {
                            // showTabs goes only to the photo tab, and the other two tabs never
                            // see it.
                            PhotoTabContent(
                                showTabs,
                                photos,
                                photo,
                                onPhotoClick
                            )
                        }

                        1 -> {
                            TypefaceTabContent(
                                typefaces,
                                selectedTypeface,
                                onTypefaceClick
                            )
                        }

                        2 -> {
                            // Both the current filter and the callback's parameter are nullable,
                            // so the filter tab can work with no filter selected.
                            FilterTabContent(
                                filters,
                                filter,
                                onFilterClick
                            )
                        }
                    }
                }

                SecondaryTabRow(
                    selectedTabIndex = pagerState.intValue,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(42.dp),
                    containerColor = Color.Transparent,
                    indicator = {
                        with(SecondaryTabIndicatorContent(pagerState = pagerState)) { invoke() }
                    },
                    tabs = {
                        TabRowContent(
                            analyticsManager = analyticsManager, pagerState = pagerState, context = context
                        ).invoke()
                    }
                )
            })
    }
}
