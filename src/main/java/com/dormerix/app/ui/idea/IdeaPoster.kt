/*
 * Draws a square idea poster from stacked layers: a blurhash placeholder, the poster image, a mask
 * image and a text layer, each drawn over the one before. Load callbacks from the image layers set
 * loading states, which feed derived alpha targets that fade the mask and text in over 150 ms. The
 * text layer scales its padding and font sizes from the measured poster width against a 320 dp
 * reference. A separate filter layer fills the area with a Color or Brush and reports the filter
 * to a callback after a 50 ms delay.
 */
package com.dormerix.app.ui.idea

import com.dormerix.app.R
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.ui.LocalContentLocalization
import com.dormerix.app.ui.createidea.model.IdeaFilter
import com.dormerix.app.ui.createidea.model.IdeaTypeface
import com.dormerix.app.ui.createidea.model.typefaces
import com.dormerix.app.extension.localizedText
import com.dormerix.app.ui.shared.AutoSizeTextString
import com.dormerix.app.ui.theme.DarkColorScheme
import com.dormerix.app.ui.theme.typography
import com.dormerix.app.util.blurhash.rememberBlurHashPainter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Layers inside the Box are drawn in source order, so the text always sits above the mask, which
 * sits above the poster and the blurhash placeholder.
 */
@Composable
fun IdeaPoster(
	modifier: Modifier = Modifier,
	idea: IdeaModel,
	showText: Boolean = true,
	blurred: Boolean = false,
	cornerRadius: Float = 0f,
	onDescriptionClick: (() -> Unit)? = null,
) {
	val localization = LocalContentLocalization.current
	// Tracks the latest showText value, so later changes of the parameter are seen.
	val textVisible = rememberUpdatedState(showText)
	// The derived value re-reads localizedText on each read, and the whole holder is rebuilt
	// whenever idea, blurred or localization changes.
	val displayText = remember(idea, blurred, localization) {
		derivedStateOf { idea.localizedText(localization) }
	}

	// `subtitle` of the poster properties holds the typeface id
	val typeface = remember(idea.id) {
		val typefaceId = idea.posterProperties?.subtitle
		// find yields null when the subtitle is null or matches no known typeface id, and the text
		// layer then falls back to the bold Montserrat font; keyed only on idea.id, so a changed
		// subtitle under the same id keeps the earlier typeface.
		mutableStateOf(typefaces.find { it.id == typefaceId })
	}
	val onPosterLoaded = rememberUpdatedState<(() -> Unit)?>(null)
	val onPosterFailed = rememberUpdatedState<(() -> Unit)?>(null)
	val onMaskLoaded = rememberUpdatedState<(() -> Unit)?>(null)
	// Each loading state starts as Loading and resets to Loading whenever its remember key
	// changes, which hides the related layer again until a new load result arrives.
	val maskLoadingState = remember(idea.poster) { mutableStateOf(PosterLoadingState.Loading) }
	val posterLoadingState = remember(idea.posterMask) { mutableStateOf(PosterLoadingState.Loading) }

	// Text fades in once the poster image has finished loading, the mask once the mask has
	val textAlphaTarget = remember {
		// The target is 1 only while showText is true and a load result has arrived; with showText
		// false it stays 0 whatever the loading state is.
		derivedStateOf {
			if (textVisible.value && posterLoadingState.value != PosterLoadingState.Loading) 1f else 0f
		}
	}
	val maskAlphaTarget = remember {
		derivedStateOf {
			if (textVisible.value && maskLoadingState.value != PosterLoadingState.Loading) 1f else 0f
		}
	}
	// animateFloatAsState moves toward each new target over 150 ms, so a target flipping from 0 to
	// 1 fades the layer in rather than popping it.
	val textAlpha by animateFloatAsState(
		targetValue = textAlphaTarget.value,
		animationSpec = tween(durationMillis = 150),
		label = "ideaTextAnimation" + idea.id,
	)
	val maskAlpha by animateFloatAsState(
		targetValue = maskAlphaTarget.value,
		animationSpec = tween(durationMillis = 150),
		label = "ideaMaskAnimation" + idea.id,
	)

	// The dark scheme is forced here, so the surface background and the text layer's default
	// onSurface colour never follow the system theme.
	MaterialTheme(colorScheme = DarkColorScheme, typography = typography) {
		Box(
			modifier =
				modifier
					.aspectRatio(1f)
					.clip(RoundedCornerShape(cornerRadius))
					.background(MaterialTheme.colorScheme.surface),
		) {
			val blurhash = idea.posterBlurhash
			if (!blurhash.isNullOrEmpty()) {
				// The hash is decoded at 100 by 100 and cropped to fill the square; a null painter
				// draws nothing and leaves the plain surface.
				blurhash.rememberBlurHashPainter(100, 100)?.let { painter ->
					Image(
						painter = painter,
						contentDescription = null,
						modifier = Modifier.fillMaxSize(),
						contentScale = ContentScale.Crop,
					)
				}
			}
			Box(modifier = Modifier.fillMaxSize()) {
				PosterImageLayer(
					model = idea.poster,
					onSuccess = {
						posterLoadingState.value = PosterLoadingState.Loaded
						onPosterLoaded.value?.invoke()
					},
					onError = {
						posterLoadingState.value = PosterLoadingState.Loaded
						onPosterFailed.value?.invoke()
					},
				)
			}
			Box(modifier = Modifier.fillMaxSize().alpha(maskAlpha)) {
				PosterImageLayer(
					model = idea.posterMask,
					onSuccess = {
						maskLoadingState.value = PosterLoadingState.Loaded
						onMaskLoaded.value?.invoke()
					},
					onError = {
						maskLoadingState.value = PosterLoadingState.Loaded
					},
				)
			}
			Box(modifier = Modifier.fillMaxSize().alpha(textAlpha)) {
				IdeaPosterTextLayer(
					text = idea.contentText,
					ideaText = displayText.value,
					typeface = typeface.value,
				)
			}
		}
	}
}

// Scrim layer only (no text).
@Composable
fun IdeaPosterScrim() {
	// Covers the whole parent with black at 30 percent opacity.
	Box(
		modifier =
			Modifier
				.fillMaxSize()
				.background(Color.Black.copy(alpha = 0.3f)),
	)
}

@Composable
fun IdeaPosterFilterLayer(
	filter: IdeaFilter?,
	onFilterChange: ((IdeaFilter) -> Unit)?,
) {
	// The effect restarts for each new filter; the delayed callback runs in its own CoroutineScope
	// on the main dispatcher, so it is not cancelled when this effect restarts or leaves
	// composition.
	LaunchedEffect(filter) {
		if (onFilterChange != null && filter != null) {
			// Small delay to ensure the view is rendered before triggering the filter
			CoroutineScope(Dispatchers.Main).launch {
				delay(50)
				onFilterChange(filter)
			}
		}
	}
	if (filter != null) {
		val fill = filter.filter
		// Only Color and Brush values paint a fill; any other value of filter.filter gives an
		// empty full-size box.
		val layerModifier =
			when (fill) {
				is Color -> Modifier.fillMaxSize().background(fill)
				is Brush -> Modifier.fillMaxSize().background(fill)
				else -> Modifier.fillMaxSize()
			}
		Box(modifier = layerModifier)
	}
}

// Loads one poster image layer and reports the load result
@Composable
fun PosterImageLayer(
	model: String?,
	onSuccess: () -> Unit,
	onError: () -> Unit,
) {
	// Holding the latest lambdas lets the AsyncImage callbacks call current code without
	// rebuilding the request.
	val currentOnSuccess by rememberUpdatedState(onSuccess)
	val currentOnError by rememberUpdatedState(onError)
	val context = LocalContext.current
	// The request is rebuilt only when model changes; FILL scaling plus Crop content scale make
	// the image cover the square, trimming the overflow.
	val request = remember(model) {
		ImageRequest
			.Builder(context)
			.data(model)
			// Use FILL so image fully covers poster area (no letterboxing)
			.scale(Scale.FILL)
			.build()
	}
	AsyncImage(
		model = request,
		contentDescription = null,
		modifier = Modifier.fillMaxSize(),
		onSuccess = { currentOnSuccess() },
		onError = { currentOnError() },
		contentScale = ContentScale.Crop,
	)
}

@Composable
fun IdeaPosterTextLayer(
	modifier: Modifier = Modifier,
	text: String?,
	ideaText: String,
	textColor: Color = MaterialTheme.colorScheme.onSurface,
	typeface: IdeaTypeface? = null,
	onDescriptionClick: (() -> Unit)? = null,
) {
	// These defaults match a 320 dp wide poster and are replaced after the first size measurement.
	var padding by remember { mutableFloatStateOf(32f) }
	val density = LocalDensity.current
	var subtitleFontSize by remember { mutableFloatStateOf(13f) }
	var maxFontSize by remember { mutableFloatStateOf(40f) }
	var minFontSize by remember { mutableFloatStateOf(6f) }
	// Notify shortly after the text or typeface changes
	LaunchedEffect(ideaText, typeface) {
		if (onDescriptionClick != null) {
			CoroutineScope(Dispatchers.Main).launch {
				delay(50)
				onDescriptionClick()
			}
		}
	}
	Box(
		modifier =
			modifier
				.fillMaxSize()
				.aspectRatio(1f)
				.onSizeChanged { size ->
					// Scale paddings and font sizes with the rendered poster width
					val scale = with(density) { size.width.toDp().value } / 320f
					padding = 32f * scale
					subtitleFontSize = 13f * scale
					maxFontSize = 40f * scale
					minFontSize = 6f * scale
				},
	) {
		// The subtitle sits in a strip whose height equals the padding, so it fits in the top
		// margin above the main text without overlapping it.
		if (!text.isNullOrEmpty()) {
			Box(
				modifier =
					Modifier
						.fillMaxWidth()
						.padding(start = padding.dp, top = 0.dp, end = padding.dp, bottom = 0.dp)
						.height(padding.dp),
				contentAlignment = Alignment.Center,
			) {
				AutoSizeTextString(
					text = text,
					modifier = Modifier.wrapContentSize(),
					fontSize = subtitleFontSize.sp,
					maxLines = 1,
					style =
						TextStyle.Default.copy(
							color = textColor,
							fontWeight = FontWeight.Medium,
							textAlign = TextAlign.Center,
						),
				)
			}
		}
		// Equal padding on all sides keeps the main text inside the square margin that the
		// subtitle strip also uses.
		Box(
			modifier = Modifier.fillMaxSize().padding(padding.dp),
			contentAlignment = Alignment.Center,
		) {
			val fontFamily =
				if (typeface != null) {
					FontFamily(Font(typeface.fontResId))
				} else {
					FontFamily(Font(R.font.montserrat_bold))
				}
			// A line height of 1.2 em is relative to the chosen font size, so spacing scales along
			// with the text.
			val style =
				LocalTextStyle.current.copy(
					color = textColor,
					fontFamily = fontFamily,
					textAlign = TextAlign.Center,
					lineHeight = 1.2.em,
				)
			// The scaled minimum and maximum sizes are passed as the bounds for
			// AutoSizeTextString, so both change with the poster width.
			AutoSizeTextString(
				text = ideaText,
				minTextSize = minFontSize.sp,
				fontSize = maxFontSize.sp,
				fontFamily = fontFamily,
				style = style,
			)
		}
	}
}
