/*
 * Sealed set of seven data-less page item kinds; being classes, instances compare by identity
 * only.
 */
package com.dormerix.app.ui.story.model

sealed class PageItemType {
    class Header : PageItemType()

    class Spacer : PageItemType()

    class SwipeTutorial : PageItemType()

    class Image : PageItemType()

    class Video : PageItemType()

    class Question : PageItemType()

    class Html : PageItemType()
}
