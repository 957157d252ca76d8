/*
 * Onboarding screen where the user picks a value for each segment that the loaded entity defines,
 * then moves on. SegmentsScreen gets EditProfileViewModel from Koin and collects its entity, user
 * and validity state. It starts one load and hands plain values and callbacks to
 * SegmentScreenInternal, which draws them. Each row shows the user's current choice, looked up by
 * segment name, and reports changes to the view model's onSelectSegment. Continue stays disabled
 * until the view model reports the segments as valid.
 */
package com.dormerix.app.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.createidea.CreateIdeaDefaults
import com.dormerix.app.ui.profile.EditProfileViewModel
import com.dormerix.app.ui.profile.UserSegment
import com.dormerix.app.ui.shared.StatusBarColor
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.DormerixButtonsDefaults
import com.dormerix.app.ui.theme.surfaceColor
import com.dormerix.app.ui.theme.ButtonHeight
import org.koin.androidx.compose.koinViewModel

@Composable
fun SegmentsScreen(onClickContinue: () -> Unit) {
    // Viewmodel
    val viewModel = koinViewModel<EditProfileViewModel>()
    // Each collected value recomposes the screen when its flow emits; entity and user can be null
    // until load has produced them, and the internal composable tolerates both.
    val entity by viewModel.entity.collectAsState()
    val user by viewModel.user.collectAsState()
    val areSegmentsValid by viewModel.areSegmentsValid.collectAsState()

    // Analytics
    trackScreen("OnboardingLanding")

    // Side effects
    LaunchedEffect(Unit) { viewModel.load() }

    // Receives only values and lambdas, so it can be rendered without a view model.
    SegmentScreenInternal(
        model = entity,
        user = user,
        areSegmentsValid = areSegmentsValid,
        onSegmentChange = viewModel::onSelectSegment,
        onClickContinue = onClickContinue
    )
}

@Composable
fun SegmentScreenInternal(
    model: EntityModel?,
    user: UserModel?,
    areSegmentsValid: Boolean,
    onSegmentChange: (segment: String, selection: String) -> Unit,
    onClickContinue: () -> Unit
) {
    // Read once here for the button label; the title below reads the same composition local again.
    val context = LocalContext.current
    StatusBarColor(surfaceColor, true)
    // System bar insets are applied outside the Scaffold, then the Scaffold's own content padding
    // is applied to the inner Box.
    Scaffold(modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars).fillMaxSize()) { padding ->
        Box(modifier = Modifier
            .fillMaxSize()
            .background(surfaceColor)
            .padding(padding)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = LocalContext.current.getString(R.string.settings_segments_title),
                    style = MaterialTheme.typography.headlineMedium,
                )

                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    shape = RoundedCornerShape(24.dp),
                    color = CreateIdeaDefaults.containerColor,
                ) {
                    // A null entity or null segment list gives a count of 0, so the list is simply
                    // empty; an entity with 3 segments gives 3 rows.
                    val segmentsCount = model?.segments?.size.intOrZero()
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // getOrNull keeps an index outside the list from throwing; a missing
                        // segment renders nothing for that row.
                        items(count = segmentsCount) { index ->
                            val segment = model?.segments?.getOrNull(index)
                            if (segment != null) {
                                val segmentName = segment.name
                                val segmentValues = segment.values
                                val segmentTranslations = segment.translations
                                // The user's selection is keyed by segment name; it is null when
                                // the user is not loaded or has no value for this segment, and
                                // that null is passed on as the selected value.
                                val userSegment = user?.segments?.get(segmentName)

                                UserSegment(
                                    name = segmentName,
                                    selectedValue = userSegment,
                                    translations = segmentTranslations,
                                    values = segmentValues,
                                    onSelectSegment = onSegmentChange
                                )
                            }
                        }
                    }
                }
                // Takes all leftover height in the column, pushing the Continue button to the
                // bottom.
                Spacer(modifier = Modifier.weight(1f))
                // The button only calls onClickContinue and passes no data; selections reach the
                // view model solely through onSegmentChange handed to each row, and the button's
                // enabled state follows areSegmentsValid.
                Button(
                    onClick = onClickContinue,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ButtonHeight),
                    enabled = areSegmentsValid,
                ) {
                    Text(text = context.getString(R.string.continue_action))
                }
            }

        }
    }
}
