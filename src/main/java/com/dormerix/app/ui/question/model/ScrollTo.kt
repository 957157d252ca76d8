/*
 * Scroll targets: each Idea instance is distinct, while First and Last are singletons.
 */
package com.dormerix.app.ui.question.model

sealed class ScrollTo {
    class Idea : ScrollTo()
    object First : ScrollTo()
    object Last : ScrollTo()
}
