/*
 * Builds the poster-creation screen: a square live preview of the poster, a row of buttons for
 * getting an image, and a tabbed bottom sheet for choosing a photo, typeface or filter. Data comes
 * in as parameters and choices go back out through callbacks, so the caller owns the selected
 * photo, filter and typeface; CreateIdeaPoster itself keeps only the selected tab index. Camera,
 * file import and photo search each get a remembered state object, and its host is composed before
 * the button that triggers it. The preview asks for a screenshot whenever the photo or filter
 * changes and passes the bitmap to onScreenshotTaken.
 */
package com.dormerix.app.ui.createidea

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.PhotoModel
import com.dormerix.app.ui.LocalAnalytics
import com.dormerix.app.ui.createidea.model.IdeaFilter
import com.dormerix.app.ui.createidea.model.IdeaTypeface
import com.dormerix.app.ui.photo.SearchPhotoDialog
import com.dormerix.app.ui.photo.rememberSearchPhotoState
import com.dormerix.app.ui.shared.ImportImageButton
import com.dormerix.app.ui.shared.rememberImportImageState
import com.dormerix.app.ui.shared.WithTakePicture
import com.dormerix.app.ui.shared.rememberTakePictureState
import com.dormerix.app.ui.shared.ScreenshotBox
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.DormerixSmallButtonDefaults

/**
 * Lays out three stacked areas in a Column: the preview, a fixed-height button row, and the bottom
 * sheet. The selected tab decides both whether the button row shows and which list fills the
 * sheet.
 */
@Composable
fun CreateIdeaPoster(
    title: String?,
    description: String?,
    photo: PhotoModel?,
    filter: IdeaFilter?,
    typeface: IdeaTypeface?,
    isLoadingPhoto: Boolean,
    photos: List<PhotoModel>,
    filters: List<IdeaFilter>,
    typefaces: List<IdeaTypeface>,
    onImportImage: (Uri) -> Unit,
    onSelectPhoto: (PhotoModel) -> Unit,
    onSelectTypeface: (IdeaTypeface) -> Unit,
    onSelectFilter: (IdeaFilter) -> Unit,
    onStartScreenshot: () -> Unit,
    onScreenshotFailed: () -> Unit,
    onScreenshotTaken: (Bitmap) -> Unit
) {
    val analyticsManager = LocalAnalytics.current

    // Tab index 0 is photo and 1 is typeface; any other value shows filters. It starts on the
    // photo tab, so the image buttons are visible on first display.
    var selectedTab by remember { mutableIntStateOf(0) }
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on Unit, so it hides the keyboard once when the screen enters composition, not on each
    // recomposition; a null controller is skipped by the safe call.
    LaunchedEffect(Unit) {
        keyboardController?.hide()
    }

    trackScreen("CreateIdeaImage")

    val takePictureState = rememberTakePictureState()
    // A cancelled capture yields a null URI, which is dropped here. A real URI goes to
    // onImportImage, so camera and file images take the same path.
    WithTakePicture(takePictureState) { uri -> uri?.let(onImportImage) }

    val importImageState = rememberImportImageState()
    // Composed once here; the file button below only calls importImageState.launch() on it.
    ImportImageButton(importImageState, onImportImage)

    val searchPhotoState = rememberSearchPhotoState()
    // Opened by searchPhotoState.show(). A photo picked in the dialog goes to onSelectPhoto, the
    // same callback the photo list uses.
    SearchPhotoDialog(searchPhotoState, onSelectPhoto) {}

    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the preview whatever height is left after the button row and the sheet
        // are measured. animateContentSize animates changes in that size.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .weight(1f)
                .padding(defaultPadding.dp)
        ) {
            // aspectRatio(1f) keeps the poster square, centred in the space above.
            Box(
                modifier = Modifier
                    .aspectRatio(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                PosterPreview(
                    title, description, photo, filter, typeface,
                    onStartScreenshot, onScreenshotFailed,
                    onScreenshotTaken
                )

                if (selectedTab == 0) {
                    Row(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                    ) {}
                }
            }
        }

        // The height is fixed at the button height plus 16dp, whether or not the buttons are
        // visible. When they fade out on another tab, the preview above keeps its size.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(DormerixSmallButtonDefaults.minHeight + 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // Shown only on the photo tab, fading in and out instead of jumping.
            androidx.compose.animation.AnimatedVisibility(
                visible = selectedTab == 0,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Row(horizontalArrangement = Arrangement.SpaceBetween) {
                    PhotoButton(
                        painter = painterResource(R.drawable.ic_file_add_24),
                        text = context.getString(R.string.choose_from_file)
                    ) {
                        importImageState.launch()
                    }
                    // padding(8dp) on all sides gives this empty Spacer a 16dp width, so the
                    // buttons sit 16dp apart.
                    Spacer(modifier = Modifier.padding(smallSpacing.dp))
                    PhotoButton(
                        painter = painterResource(R.drawable.ic_camera_24),
                        text = context.getString(R.string.take_picture)
                    ) { takePictureState.takePicture() }
                    Spacer(modifier = Modifier.padding(smallSpacing.dp))
                    PhotoButton(
                        painter = painterResource(R.drawable.ic_search_24),
                        text = context.getString(R.string.search)
                    ) { searchPhotoState.show() }
                }
            }
        }

        // Takes 40% of the screen height for the tab row and the selected list.
        CreateIdeaBottomSheet(modifier = Modifier.fillMaxHeight(0.4f)) {
            // The order of these titles must match the indices the when below switches on.
            // Reordering one without the other shows the wrong list under a tab.
            val tabTitles = listOf(
                context.getString(R.string.photo),
                context.getString(R.string.typeface),
                context.getString(R.string.filter)
            )
            TabRow(selectedTabIndex = selectedTab) {
                tabTitles.forEachIndexed { index, tabTitle ->
                    Tab(
                        selected = selectedTab == index,
                        onClick = { selectedTab = index },
                        text = { Text(tabTitle) }
                    )
                }
            }
            // The else branch covers index 2, the filter tab.
            when (selectedTab) {
                0 -> PhotoList(isLoadingPhoto, photos, photo, onSelectPhoto)
                1 -> TypefaceList(typefaces, typeface, onSelectTypeface)
                else -> FilterList(filters, filter, onSelectFilter)
            }
        }
    }
}

/**
 * Renders the poster inside ScreenshotBox and drives its capture through a shared boolean state.
 */
@Composable
fun PosterPreview(
    title: String?,
    description: String?,
    photo: PhotoModel?,
    filter: IdeaFilter?,
    typeface: IdeaTypeface?,
    onStartScreenshot: () -> Unit,
    onScreenshotFailed: () -> Unit,
    onScreenshotTaken: (Bitmap) -> Unit
) {
    // The state object itself, not its current value, is passed to ScreenshotBox, so setting it to
    // true below reaches the box.
    val captureController = remember { mutableStateOf(false) }
    val analyticsManager = LocalAnalytics.current

    // Keyed on photo and filter, so it runs on first composition and again whenever either
    // changes. Changing the typeface, title or description does not request a new screenshot.
    // onStartScreenshot is called before the flag is raised.
    LaunchedEffect(photo, filter) {
        onStartScreenshot()
        captureController.value = true
    }

    ScreenshotBox(
        Modifier
            .fillMaxSize()
            .aspectRatio(1f),
        16f,
        captureController,
        { screenshot -> onScreenshotTaken(screenshot) }
    ) {
        // Poster content
        Column {
            // A null title or description renders as an empty line rather than failing.
            Text(title.orEmpty())
            Text(description.orEmpty())
        }
    }
}

/**
 * Shows a no-results message for an empty list; otherwise shows one button per filter in a
 * horizontal scrolling row, labelled with its toString().
 */
@Composable
fun FilterList(
    filters: List<IdeaFilter>,
    filter: IdeaFilter?,
    onClickFilter: (IdeaFilter) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        if (filters.isEmpty()) {
            Text(LocalContext.current.getString(R.string.no_results))
        } else {
            // contentPadding insets the first and last items by 16dp while letting scrolled items
            // run to the edges.
            LazyRow(
                modifier = Modifier.padding(vertical = smallSpacing.dp),
                contentPadding = PaddingValues(horizontal = listPadding.dp)
            ) {
                items(filters) { item ->
                    Button(onClick = { onClickFilter(item) }) {
                        Text(item.toString())
                    }
                }
            }
        }
    }
}

/**
 * Same layout as FilterList, for typefaces: a no-results message when empty, otherwise a row of
 * buttons reporting the tapped typeface.
 */
@Composable
fun TypefaceList(
    typefaces: List<IdeaTypeface>,
    typeface: IdeaTypeface?,
    onClickTypeface: (IdeaTypeface) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        if (typefaces.isEmpty()) {
            Text(LocalContext.current.getString(R.string.no_results))
        } else {
            LazyRow(
                modifier = Modifier.padding(vertical = smallSpacing.dp),
                contentPadding = PaddingValues(horizontal = listPadding.dp)
            ) {
                items(typefaces) { item ->
                    Button(onClick = { onClickTypeface(item) }) {
                        Text(item.toString())
                    }
                }
            }
        }
    }
}

/**
 * A clickable surface of fixed minimum button height holding an icon and a label.
 */
@Composable
fun PhotoButton(
    modifier: Modifier = Modifier,
    painter: Painter,
    text: String,
    onClick: () -> Unit
) {
    // The Int passed to RoundedCornerShape is a percentage, so each corner's radius is 21% of the
    // button's shorter side.
    Surface(
        onClick = onClick,
        modifier = modifier.height(DormerixSmallButtonDefaults.minHeight),
        shape = RoundedCornerShape(21),
        color = CreateIdeaDefaults.buttonColor(),
        shadowElevation = 1.dp
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon has no content description because the label text beside it already names
            // the action.
            Icon(painter = painter, contentDescription = null)
            Text(text)
        }
    }
}

/**
 * Loading takes priority over emptiness: while isLoading is true the fetching message shows even
 * if photos is already filled.
 */
@Composable
fun PhotoList(
    isLoading: Boolean,
    photos: List<PhotoModel>,
    photo: PhotoModel?,
    onClickPhoto: (PhotoModel) -> Unit
) {
    // Remembered outside the branches, so the scroll position survives the row leaving and
    // returning during a reload. It is lost when the tab changes, because that removes PhotoList
    // from composition.
    val listState = rememberLazyListState()
    val context = LocalContext.current

    Box(modifier = Modifier.fillMaxSize()) {
        if (isLoading) {
            Text(context.getString(R.string.fetching_photos))
        } else if (photos.isEmpty()) {
            Text(context.getString(R.string.no_results))
        } else {
            LazyRow(
                modifier = Modifier.padding(vertical = smallSpacing.dp),
                state = listState,
                contentPadding = PaddingValues(horizontal = listPadding.dp)
            ) {
                items(photos) { item ->
                    Button(onClick = { onClickPhoto(item) }) {
                        Text(item.toString())
                    }
                }
            }
        }
    }
}

/**
 * These spacing values are Floats, turned into dp where they are used.
 */
private const val defaultPadding = 24f
private const val smallSpacing = 8f
private const val listPadding = 16f
