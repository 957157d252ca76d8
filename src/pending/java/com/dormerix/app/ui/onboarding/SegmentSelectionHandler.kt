/*
 * Adapts an EditProfileViewModel into a two-string callback, so segment selections can be passed
 * where a Function2 is expected.
 */
package com.dormerix.app.ui.onboarding

import com.dormerix.app.ui.profile.EditProfileViewModel

class SegmentSelectionHandler(
    private val model: EditProfileViewModel,
    private val kind: Int
) : Function2<String, String, Unit> {

    companion object {
        const val ENSURE_SELECTED = 0
    }

    override fun invoke(
        segment: String,
        value: String
    ) {
        // Both branches forward to onSelectSegment with the same arguments.
        when (kind) {
            ENSURE_SELECTED -> model.onSelectSegment(segment, value)
            else -> model.onSelectSegment(segment, value)
        }
    }
}
