/*
 * Provides five single-argument lambdas for the create-story screens, chosen by kind over one
 * captured value: a lazy-list key lookup, a media import forwarder, two builders that emit header
 * and body items into a LazyListScope, and a navigation to the story preview route. Item keys join
 * a paragraph id or content Uri with a suffix, so each key differs from the others in the same
 * list.
 */
package com.dormerix.app.ui.createstory

import android.net.Uri
import com.dormerix.app.extension.hasHeader
import com.dormerix.app.extension.hasHtml
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.createstory.model.EditStoryPage
import com.dormerix.app.ui.story.model.PageItemType
import com.dormerix.app.util.getOrNull
import kotlin.Unit
import kotlin.jvm.functions.Function1
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavController

class CreateStoryItemsFunction(
    val captured: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            3 -> {
                val pages = captured as List<*>
                val index = p1 as Int?
                val page = getOrNull(index, pages) as EditStoryPage?
                return page?.key ?: index
            }

            2 -> {
                val viewModel = captured as CreateMediaParagraphViewModel
                val uri = p1 as Uri
                viewModel.didImport(uri)
                return Unit
            }

            1 -> {
                val page = captured as EditStoryPage.HtmlParagraph
                val items = p1 as LazyListScope
                val paragraph = page.paragraph
                // Up to two items are emitted in order, header then html, each only when the
                // paragraph has that part; an id of p7 gives the keys p7_header and p7_html.
                if (paragraph.hasHeader()) {
                    (items as j0.i_2).p(
                        paragraph.id + "_header",
                        PageItemType.Header(),
                        ComposableLambdaImpl(
                            -750493432,
                            `EditStoryScreenKt$EditStoryPageHtml$1$1$1$1`(page),
                            true
                        ),
                    )
                }
                if (paragraph.hasHtml()) {
                    (items as j0.i_2).p(
                        paragraph.id + "_html",
                        PageItemType.Html(),
                        ComposableLambdaImpl(
                            -677627855,
                            `EditStoryScreenKt$EditStoryPageHtml$1$1$1$2`(page),
                            true
                        ),
                    )
                }
                return Unit
            }

            0 -> {
                val contentUri = captured as Uri?
                val items = p1 as LazyListScope
                // A Uri gives a header keyed by its text plus _header and built around that Uri;
                // without one a fixed placeholder header is used.
                if (contentUri != null) {
                    (items as j0.i_2).p(
                        "${contentUri}_header",
                        PageItemType.Header(),
                        ComposableLambdaImpl(
                            1406914550,
                            `CreateMediaParagraphScreenKt$PreviewHeader$1$1$1$1`(contentUri),
                            true
                        ),
                    )
                } else {
                    (items as j0.i_2).p(
                        "placeholder_header",
                        PageItemType.Header(),
                        `ComposableSingletons$CreateMediaParagraphScreenKt`.a,
                    )
                }
                // The second item is added in both cases, after the header.
                LazyListScope.b(
                    items,
                    null,
                    `ComposableSingletons$CreateMediaParagraphScreenKt`.b,
                    3
                )
                return Unit
            }

            else -> {
                val navController = captured as NavController
                val storyModel = p1 as StoryModel
                val storyId = storyModel.id
                // The query is built from fixed flags, so story id 42 navigates to
                // story/42?preview=true&show_cover=true.
                val query = buildList {
                    add("preview=true")
                    add("show_cover=true")
                }.joinToString(separator = "&")
                navController.navigate("story/$storyId?$query")
                return Unit
            }
        }
    }
}
