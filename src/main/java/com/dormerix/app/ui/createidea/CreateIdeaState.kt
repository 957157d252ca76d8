/*
 * Holds one snapshot of the idea-creation flow: the current step, the chosen poster tab, and the
 * choices made so far, each null until it is made.
 */
package com.dormerix.app.ui.createidea

import com.dormerix.app.model.PhotoModel
import com.dormerix.app.ui.createidea.model.CreateIdeaStep
import com.dormerix.app.ui.createidea.model.IdeaFilter
import com.dormerix.app.ui.createidea.model.IdeaPosterTab
import com.dormerix.app.ui.createidea.model.IdeaTypeface

data class CreateIdeaState(
    val step: CreateIdeaStep,

    val ideaCategory: String?,
    val ideaText: String?,
    val ideaPhoto: PhotoModel?,
    val ideaFilter: IdeaFilter?,
    val ideaTypeface: IdeaTypeface?,
    val tab: IdeaPosterTab
) {
    /**
     * Starting value: the Text step with the Photo tab and every choice unset.
     */
    constructor() : this(
        CreateIdeaStep.Text,
        ideaCategory = null,
        ideaText = null,
        ideaPhoto = null,
        ideaFilter = null,
        ideaTypeface = null,
        tab = IdeaPosterTab.Photo
    )
}
