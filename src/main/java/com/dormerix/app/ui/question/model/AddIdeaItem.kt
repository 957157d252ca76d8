/*
 * Holds one flag telling whether this add-idea entry comes first.
 */
package com.dormerix.app.ui.question.model

data class AddIdeaItem(val isFirstItem: Boolean)
