/*
 * Renders EntityStatsScreen in a preview with a randomly filled histogram and an empty top-user
 * list. The tab and range callbacks write back into local state, so both selectors can be clicked
 * in interactive mode.
 */
package com.dormerix.app.ui.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.dormerix.app.model.EntityDataByDate
import com.dormerix.app.model.GameStatsEntryModel
import com.dormerix.app.ui.Mock

@Preview(
    showBackground = true
)
@Composable
fun EntityStatsScreenPreview() {
    // Remembered states survive recomposition, so the callbacks below change tab and since, and
    // the screen redraws with the new selection.
    var tab = remember {
        mutableStateOf(GameStatsTab.Ideas)
    }
    var since= remember {
        mutableStateOf(GameStatsSince.Week)
    }
    Box(modifier = Modifier.background(Color.White)) {
        // Not remembered: it is rebuilt, with fresh Mock.randomStatsEntry calls for its eleven
        // consecutive day keys, each time the Box recomposes, for example after a tab click.
        val history =
            EntityDataByDate().apply {
                put("2024-06-11", Mock.randomStatsEntry())
                put("2024-06-12", Mock.randomStatsEntry())
                put("2024-06-13", Mock.randomStatsEntry())
                put("2024-06-14", Mock.randomStatsEntry())
                put("2024-06-15", Mock.randomStatsEntry())
                put("2024-06-16", Mock.randomStatsEntry())
                put("2024-06-17", Mock.randomStatsEntry())
                put("2024-06-18", Mock.randomStatsEntry())
                put("2024-06-19", Mock.randomStatsEntry())
                put("2024-06-20", Mock.randomStatsEntry())
                put("2024-06-21", Mock.randomStatsEntry())
            }
        EntityStatsScreen(tab = tab.value,
            history =  history,
            since = since.value,
            false,
            tops = GameStatsEntryModel(data = buildList { }), on_click_tab = { tab.value = it }, on_select_since = { since.value = it },
            on_click_user = {}
        ) {}
    }
}
