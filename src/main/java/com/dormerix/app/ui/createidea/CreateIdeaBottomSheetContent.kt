/*
 * Holds a composable lambda whose body is empty, so invoking it draws nothing.
 */
package com.dormerix.app.ui.createidea

import androidx.compose.runtime.Composable

object CreateIdeaBottomSheetContent {
  val instance: @Composable () -> Unit = {
  }
}
