/*
 * Builds one tab per idea detail section, each with an icon whose drawable and tint change when
 * that tab is selected. A click only reports the tab upward, so the caller keeps the selection
 * state.
 */
package com.dormerix.app.ui.idea

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.ui.idea.model.IdeaDetailTab
import com.dormerix.app.ui.theme.PrimaryColor

@Composable
internal fun IdeaDetailDialogTabsContent(
    tabs: List<IdeaDetailTab>,
    selectedIndex: Int,
    onTabSelect: (IdeaDetailTab) -> Unit,
    selectedTab: IdeaDetailTab
) {
    // The tab highlight follows selectedIndex, while the icon and tint follow selectedTab. Callers
    // must pass the position of selectedTab within tabs, or the two will disagree.
    tabs.forEachIndexed { index, tab ->
        Tab(
            selected = selectedIndex == index,
            onClick = { onTabSelect(tab) },
            icon = {
                val isSelected = selectedTab == tab
                Icon(
                    painter = painterResource(
                        id = when (tab) {
                            // This when must cover every IdeaDetailTab entry, so a new tab needs
                            // both its selected and unselected drawables here.
                            IdeaDetailTab.Detail -> if (isSelected) R.drawable.ic_tab_detail_selected else R.drawable.ic_tab_detail
                            IdeaDetailTab.Comments -> if (isSelected) R.drawable.ic_tab_comments_selected else R.drawable.ic_tab_comments
                            IdeaDetailTab.Voters -> if (isSelected) R.drawable.ic_tab_voters_selected else R.drawable.ic_tab_voters
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(vertical = 4.dp),
                    tint = if (isSelected) PrimaryColor else Color.Gray
                )
            }
        )
    }
}
