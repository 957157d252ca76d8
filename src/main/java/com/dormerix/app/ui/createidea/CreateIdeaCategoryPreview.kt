/*
 * Preview of the category picker with four fixed categories and the second one preselected.
 */
package com.dormerix.app.ui.createidea

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun CreateIdeaCategoryPreview() {
  // The state is read-only here, and the callback ignores its argument, so a tap never moves the
  // selection away from "category2".
  val selectedCategory by remember { mutableStateOf("category2") }
  val categories = listOf("category1", "category2", "category3", "category4")
  val onUpdateCategory = remember { { _: String -> } }
  CreateIdeaCategory(selectedCategory = selectedCategory, categories = categories, onSelectCategory = onUpdateCategory)
}
