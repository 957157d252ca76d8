/*
 * Calls a() on onDismiss when it is non-null; a null callback does nothing.
 */
package com.dormerix.app.ui.createidea

import v2.o1_2

internal suspend fun createIdeaPosterDismissEffect(onDismiss: o1_2?) {
    onDismiss?.a()
}
