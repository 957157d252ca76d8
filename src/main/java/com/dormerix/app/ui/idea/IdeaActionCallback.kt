/*
 * Wraps a two-argument callback as a one-argument function: kind 0 passes the argument cast to
 * IdeaModel plus null, and any other kind casts it to a Float animation scope and passes its value
 * and velocity.
 */
package com.dormerix.app.ui.idea

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import com.dormerix.app.model.IdeaModel

class IdeaActionCallback(val kind: Int, val callback: (Any?, Any?) -> Unit): (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> { p1.let { callback(it as IdeaModel, null) } }
      else -> {
        p1.let {
          @Suppress("UNCHECKED_CAST")
          val scope = it as AnimationScope<Float, AnimationVector1D>
          callback(scope.value, Float.VectorConverter.convertFromVector(scope.velocityVector))
        }
      }
    }
  }
}
