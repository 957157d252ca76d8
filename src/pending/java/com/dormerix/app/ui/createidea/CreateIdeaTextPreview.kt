/*
 * Preview of the text step inside mock local providers, using a sample question. The text is kept
 * in remembered state, so input sent through onUpdate recomposes the preview with the new value.
 */
package com.dormerix.app.ui.createidea

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.ui.MockLocalProviders

@Preview
@Composable
private fun TextPreviewWithProviders() = MockLocalProviders {
  var text: String? by remember { mutableStateOf(null) }
  val question = QuestionModel("", "preview Comment ?", null, null, null, null, null)
  // Reads the delegated state once into a plain local for this composition.
  val value = text
  val onUpdate = remember { { newValue: String? -> text = newValue } }
  CreateIdeaText(question, value, onUpdate)
}
