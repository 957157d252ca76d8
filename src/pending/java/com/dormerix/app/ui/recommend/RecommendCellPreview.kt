/*
 * Shows RecommendCell in the Compose preview with a random user: a fresh UUID id, random
 * reputation and counts, and one mock URL for both images. Both callbacks do nothing.
 */
package com.dormerix.app.ui.recommend

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.Mock
import reporting.ErrorReporterHolder
import java.util.Random
import java.util.UUID

@Preview
@Composable
fun RecommendCellPreview() {
    // the same mock url is used for avatar and background
    val url = Mock.randomAvatarUrl()
    ErrorReporterHolder.reporter.log()
    // mod keeps each count non-negative even when the random value is negative, because -5.mod(99)
    // is 94. So peopleHelped stays within 0 to 98 and wordCount within 0 to 8.
    RecommendCell(recommend = UserModel(id = UUID.randomUUID().toString(),
                                        userName = "JaneDoe",
                                        reputation = Random().nextFloat(),
                                        peopleHelped = Random().nextInt().mod(99),
                                        wordCount = Random().nextInt().mod(9),
                                        ideaCount = Random().nextLong().mod(999L),
                                        avatarUrl = url,
                                        backgroundUrl = url),
            onAction = {},
            onClick = {})
}
