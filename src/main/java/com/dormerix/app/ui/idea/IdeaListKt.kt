/*
 * Compose UI for a horizontally paged list that mixes idea pages with previous-page, next-page and
 * add-idea tiles, plus a few small widgets. ItemsList measures its own height to size the pager
 * area and shows each page with a tile chosen by the item's runtime type. It reports the centered
 * page, scroll start and end, and finished programmatic scrolls back to the caller through
 * callbacks. IdeaInfo, IdeaStatusLabel and LanguageButton are standalone pieces, and the spacing
 * constants at the end size the tiles and the pager.
 */
package com.dormerix.app.ui.idea

import com.dormerix.app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.model.VoteModel
import com.dormerix.app.ui.question.model.NextPageItem
import com.dormerix.app.ui.question.model.PrevPageItem
import com.dormerix.app.ui.LocalAnalytics
import com.dormerix.app.ui.LocalContentLocalization
import com.dormerix.app.ui.question.NavigationIconHeight
import com.dormerix.app.ui.question.Voting
import com.dormerix.app.ui.shared.TextPlaceholder
import com.dormerix.app.ui.shared.TextWithAnimatedChange
import com.dormerix.app.ui.theme.IdeaAnsweredColor
import com.dormerix.app.ui.theme.IdeaDoneColor
import com.dormerix.app.ui.theme.IdeaMarkTextColor
import com.dormerix.app.ui.theme.IdeaStartedColor
import com.dormerix.app.ui.theme.IdeaTodoColor
import com.dormerix.app.ui.theme.LightColorScheme
import com.dormerix.app.ui.theme.DormerixButtonsDefaults
import com.dormerix.app.ui.theme.typography
import com.dormerix.app.extension.localizedText
import com.dormerix.app.ui.tuto.TutorialAnchor
import kotlinx.coroutines.launch

@Composable
fun IdeaInfo(
    icon: Int,
    text: String?,
    previousText: String? = null,
    color: Color,
    onClick: () -> Unit,
) {
    // Holds the text to animate from. The effect below sets it from previousText and onChangeShown
    // clears it to null, so a previous value is passed as changeText only until its change has
    // been shown.
    val animatedFrom = remember { mutableStateOf<String?>(null) }
    // Keyed on previousText, so it reruns only when a different value arrives. Passing the same
    // value again after it was cleared does not show the change again.
    LaunchedEffect(previousText) {
        animatedFrom.value = previousText
    }
    Box(modifier = Modifier.clickable { onClick() }) {
        Row(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is drawn at 0.4 alpha while text is null, which is when the placeholder
            // shows, and fully opaque once text exists. The tint applies in both cases.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .height(NavigationIconHeight)
                    .padding(top = 4.dp, bottom = 4.dp),
                alpha = if (text != null) 1.0f else 0.4f,
                colorFilter = ColorFilter.tint(color),
            )
            Spacer(modifier = Modifier.width(4.dp))
            if (text != null) {
                TextWithAnimatedChange(
                    text = text,
                    color = color,
                    fontSize = 13.sp,
                    changeText = animatedFrom.value,
                    lineHeight = 13.sp,
                    fontWeight = FontWeight.Medium,
                    onChangeShown = { animatedFrom.value = null },
                )
            } else {
                // Shown while the text is not loaded yet
                TextPlaceholder(modifier = Modifier.height(10.dp).width(40.dp))
            }
        }
    }
}

/**
 * Square tile filled with color at 20% alpha, clipped to rounded corners and wrapped in a tutorial
 * anchor keyed for the add-idea tile. A tap calls onClickAddIdea.
 */
@Composable
fun IdeaListAddIdea(color: Color, onClickAddIdea: () -> Unit) {
    // The anchor is given PageCornerRadius as its offset, the same value that rounds the tile's
    // corners.
    TutorialAnchor(
        modifier = Modifier.fillMaxSize().aspectRatio(1.0f),
        key = "com.dormerix.app.anchor_add_idea",
        offset = PageCornerRadius,
        visible = true,
    ) {
        // Clipping comes before background and clickable, so both the tint and the press
        // indication stay inside the rounded shape.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(PageCornerRadius))
                .background(color.copy(alpha = 0.2f))
                .clickable { onClickAddIdea() },
            contentAlignment = Alignment.Center,
        ) {
            Icon(imageVector = Icons.Default.Add, contentDescription = null, tint = color)
        }
    }
}

/**
 * Same layout as IdeaListAddIdea with a forward arrow. Only the anchor key, the icon and the
 * callback differ.
 */
@Composable
fun IdeaListNextPage(color: Color, onClick: () -> Unit) {
    TutorialAnchor(
        modifier = Modifier.fillMaxSize().aspectRatio(1.0f),
        key = "com.dormerix.app.anchor_next_page",
        offset = PageCornerRadius,
        visible = true,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(PageCornerRadius))
                .background(color.copy(alpha = 0.2f))
                .clickable { onClick() },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = null,
                tint = color,
            )
        }
    }
}

/**
 * Unlike the other two tiles, this one has no tutorial anchor. Both a tap anywhere on the tile and
 * the bottom button call the same onClick.
 */
@Composable
fun IdeaListPrevPage(color: Color, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .layoutId(2131362100)
            .padding(4.dp)
            .fillMaxSize()
            .clip(RoundedCornerShape(PageCornerRadius))
            .clickable { onClick() }
            .background(color.copy(alpha = 0.2f), RoundedCornerShape(PageCornerRadius))
            .aspectRatio(1.0f),
        contentAlignment = Alignment.Center,
    ) {
        // The bottom padding lifts the icon 24dp so it sits above the button at the tile's bottom.
        Icon(
            painter = painterResource(R.drawable.ic_cmd_prev_page),
            contentDescription = null,
            modifier = Modifier.padding(bottom = 24.dp),
            tint = color.copy(alpha = 0.67f),
        )
        // The button spans the tile minus PageCornerRadius / 2 on each side, which is 8dp with the
        // 16dp radius. Its disabled container color matches the enabled one, so it looks the same
        // either way.
        Button(
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(PageCornerRadius / 2)
                .fillMaxWidth(),
            colors = DormerixButtonsDefaults.secondaryButtonColors().copy(
                containerColor = color.copy(alpha = 0.16f),
                disabledContainerColor = color.copy(alpha = 0.16f),
            ),
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                tint = color,
            )
        }
    }
}

@Composable
fun IdeaStatusLabel(
    modifier: Modifier,
    padding: PaddingValues = PaddingValues(0.dp),
    ideaMark: String,
    textAlign: TextAlign = TextAlign.Center,
    fontSize: TextUnit = 11.sp,
) {
    val backgroundColor = when (ideaMark) {
        "started" -> IdeaStartedColor
        "answered" -> IdeaAnsweredColor
        "done" -> IdeaDoneColor
        "todo" -> IdeaTodoColor
        else -> Color.White
    }
    // Only Center, End and Start are matched. Other values such as Left, Right or Justify fall
    // back to centering the text in the box.
    val contentAlignment = when (textAlign) {
        TextAlign.Center -> Alignment.Center
        TextAlign.End -> Alignment.CenterEnd
        TextAlign.Start -> Alignment.CenterStart
        else -> Alignment.Center
    }
    // The caller's modifier comes first, then the background, then the padding, so the padding
    // lies inside the colored area.
    Box(
        modifier = modifier.then(
            Modifier
                .background(backgroundColor, RectangleShape)
                .padding(padding)
        ),
        contentAlignment = contentAlignment,
    ) {
        // Unknown marks are shown as they are
        val label = when (ideaMark) {
            "started" -> stringResource(2131886869)
            "answered" -> stringResource(2131886867)
            "done" -> stringResource(2131886868)
            "todo" -> stringResource(2131886870)
            else -> ideaMark
        }
        // Known marks use white text on their status color. Unknown marks use IdeaMarkTextColor on
        // the white background.
        val textColor = when (ideaMark) {
            "started" -> Color.White
            "answered" -> Color.White
            "done" -> Color.White
            "todo" -> Color.White
            else -> IdeaMarkTextColor
        }
        // The line height equals the font size, for example 11.sp text on an 11.sp line, so the
        // label is only as tall as one line of text.
        Text(
            text = label,
            color = textColor,
            fontSize = fontSize,
            textAlign = textAlign,
            lineHeight = fontSize,
        )
    }
}

/**
 * Shows one idea: an optional user icon, an options icon, and the idea text. Tapping the text
 * switches between the original text and its localized translation.
 */
@Composable
fun ItemListIdeaPage(
    model: IdeaModel,
    user: UserModel?,
    voting: Voting?,
    isVisible: Boolean,
    onClickUser: (UserModel) -> Unit,
    onClickOptions: (IdeaModel) -> Unit,
    onClickIdea: (IdeaModel) -> Unit,
) {
    val localization = LocalContentLocalization.current
    // Starts false, so the original text shows first. Each tap on the text flips it.
    var showTranslation by remember { mutableStateOf(false) }
    // The translation is recomputed only when model or localization changes. Between those changes
    // the derived value stays cached.
    val translation = remember(model, localization) { derivedStateOf { model.localizedText(localization) } }
    // Reads showTranslation inside derivedStateOf, so toggling it updates the shown text. It is
    // null when the translation is hidden.
    val displayedTranslation = remember(translation) {
        derivedStateOf { if (showTranslation) translation.value else null }
    }
    // Forces the light color scheme and the app typography on this page, whatever theme surrounds
    // it.
    MaterialTheme(colorScheme = LightColorScheme, typography = typography) {
        // A tap anywhere on the column opens the idea. The user icon, options icon and text have
        // their own clickables, which take taps on those elements.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable { onClickIdea(model) },
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The user icon is shown only when a user is given.
                if (user != null) {
                    Icon(
                        imageVector = Icons.Default.Person,
                        contentDescription = null,
                        modifier = Modifier.clickable { onClickUser(user) },
                    )
                }
                // The weighted spacer pushes the options icon to the far end of the row.
                Spacer(modifier = Modifier.weight(1.0f))
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = null,
                    modifier = Modifier.clickable { onClickOptions(model) },
                )
            }
            // When the translation is off or missing, the idea's own text shows, or an empty
            // string if that is null.
            Text(
                text = displayedTranslation.value ?: model.text.orEmpty(),
                modifier = Modifier.clickable { showTranslation = !showTranslation },
            )
        }
    }
}

@Composable
fun ItemsList(
    modifier: Modifier = Modifier,
    items: List<Any>,
    ideaId: String? = null,
    user: UserModel? = null,
    scrollToItemEvent: State<Int?>,
    currentIdea: IdeaModel?,
    voting: State<Voting?>,
    vote: VoteModel?,
    animateReorder: State<Boolean>,
    onPageCentered: (Int) -> Unit,
    onScrolledToPage: (Int) -> Unit,
    onScrollStarts: () -> Unit,
    onScrollEnds: () -> Unit,
    onClickAddIdea: () -> Unit,
    onClickPreviousPage: () -> Unit,
    onClickNextPage: () -> Unit,
    onClickIdea: (IdeaModel, Int) -> Unit,
    onClickOptions: (IdeaModel) -> Unit,
    onClickUser: (UserModel) -> Unit,
    onCurrentIdeaChanged: ((IdeaModel?) -> Unit)? = null,
) {
    // Read from the surrounding theme. It colors every navigation and add-idea tile.
    val onSurface = MaterialTheme.colorScheme.onSurface
    val density = LocalDensity.current
    // The page count is the number of items, so every item gets exactly one page.
    val pagerState = rememberPagerState(pageCount = { items.size })
    // Stays 0.dp until the first layout pass reports this box's size.
    var listHeight by remember { mutableStateOf(0.dp) }
    val headerHeight by remember { mutableStateOf(IdeaHeaderHeight) }
    val contentHeight by remember { mutableStateOf(IdeaContentMinHeight) }
    val analyticsManager = LocalAnalytics.current
    var isIdeaOpened by remember { mutableStateOf(currentIdea != null) }
    // Runs on first composition and on every change of currentIdea, including a change to null,
    // and passes the new value to onCurrentIdeaChanged.
    LaunchedEffect(currentIdea) {
        isIdeaOpened = currentIdea != null
        onCurrentIdeaChanged?.invoke(currentIdea)
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                with(density) {
                    // For example, a 600dp box gives 600 - 72 = 528dp, above the 200dp floor, so
                    // listHeight is 528dp. A 250dp box gives 178dp, so the floor of 200dp is used
                    // instead.
                    val height = coordinates.size.height.toDp()
                    listHeight = maxOf(height - headerHeight, contentHeight)
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        // The callbacks are wrapped with rememberUpdatedState, so effects keyed on pager state
        // call the latest lambdas without restarting when the caller passes new ones.
        val currentOnPageCentered by rememberUpdatedState(onPageCentered)
        // Reports the page on first composition and each time the pager's current page changes.
        // That can happen several times during one swipe.
        LaunchedEffect(pagerState.currentPage) {
            currentOnPageCentered(pagerState.currentPage)
        }
        val currentOnScrollStarts by rememberUpdatedState(onScrollStarts)
        val currentOnScrollEnds by rememberUpdatedState(onScrollEnds)
        // On first composition no scroll is running, so onScrollEnds is called once before any
        // scroll starts.
        LaunchedEffect(pagerState.isScrollInProgress) {
            if (pagerState.isScrollInProgress) {
                currentOnScrollStarts()
            } else {
                currentOnScrollEnds()
            }
        }
        // Keyed on the event value, so sending the same index twice in a row does not scroll
        // again. Null and out-of-range indexes are ignored: with 5 items, index 5 does nothing.
        LaunchedEffect(scrollToItemEvent.value) {
            val page = scrollToItemEvent.value ?: return@LaunchedEffect
            if (page !in items.indices) return@LaunchedEffect
            // Launched in the composition scope rather than the effect's own, so a new event value
            // cancels the effect but not an animation already running. onScrolledToPage is called
            // only after the animation finishes.
            coroutineScope.launch {
                pagerState.animateScrollToPage(page)
                onScrolledToPage(page)
            }
        }
        // Height is listHeight plus 36 + 16 + 24 = 76dp. With listHeight at 528dp, that gives
        // 604dp.
        TutorialAnchor(
            modifier = Modifier
                .fillMaxWidth()
                .height(listHeight + LargeSpacing + DefaultSpacing + ItemBottomSpacing),
            key = "com.dormerix.app.anchor_idea_list",
            offset = 0.dp,
        ) {
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                val item = items[page]
                // Idea items are checked first, so an idea never shows as a navigation page. Any
                // other item shows as its own tile: previous page, next page, or add idea.
                when {
                    item is IdeaModel -> ItemListIdeaPage(
                        model = item,
                        user = user,
                        voting = voting.value,
                        isVisible = true,
                        onClickUser = onClickUser,
                        onClickOptions = onClickOptions,
                        onClickIdea = { onClickIdea(it, page) },
                    )
                    // Previous-page and next-page tiles get their own callbacks. Any item that is
                    // not an idea or one of these two page items falls through to the add-idea
                    // tile.
                    item is PrevPageItem -> IdeaListPrevPage(color = onSurface, onClick = onClickPreviousPage)
                    item is NextPageItem -> IdeaListNextPage(color = onSurface, onClick = onClickNextPage)
                    else -> IdeaListAddIdea(color = onSurface, onClickAddIdea = onClickAddIdea)
                }
            }
        }
    }
}

/**
 * Shows a flag text in a circular button. Pressing calls onTouchDown and releasing calls
 * onTouchUp. The click itself does nothing.
 */
@Composable
fun LanguageButton(
    flag: String,
    size: Dp,
    padding: Dp,
    onTouchDown: () -> Unit,
    onTouchUp: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val coroutineScope = rememberCoroutineScope()
    // Zero means the button has not been pressed yet. This stops onTouchUp from firing on the
    // first composition, when isPressed starts out false.
    val pressedAt = remember { mutableLongStateOf(0L) }
    // Reruns on each press-state change. onTouchUp runs in a separate coroutine, so it is not
    // cancelled if a new press restarts this effect.
    LaunchedEffect(isPressed) {
        if (isPressed) {
            pressedAt.longValue = System.currentTimeMillis()
            onTouchDown()
        } else if (pressedAt.longValue != 0L) {
            coroutineScope.launch { onTouchUp() }
        }
    }
    // The clickable has an empty onClick. It exists to feed press interactions into
    // interactionSource and to draw the indication; the effect above reacts to those presses.
    Surface(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = true,
                onClick = {},
            ),
        shape = CircleShape,
        color = Color.Transparent,
    ) {
        Text(text = flag, modifier = Modifier.padding(padding))
    }
}

/**
 * Header height that ItemsList subtracts from its measured height before sizing the pager.
 */
val IdeaHeaderHeight = 72.dp
val LargeSpacing = 36.dp
val DefaultSpacing = 16.dp
val ItemBottomSpacing = 24.dp
/**
 * Lower bound for listHeight, so the pager area never gets shorter than this, however small the
 * box is.
 */
val IdeaContentMinHeight = 200.dp
/**
 * The tile corner radius equals DefaultSpacing, which is 16dp.
 */
val PageCornerRadius = DefaultSpacing
