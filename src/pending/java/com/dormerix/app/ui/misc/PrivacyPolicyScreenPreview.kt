/*
 * Renders the privacy policy layout with a hard-coded model holding a fixed id and content URL.
 */
package com.dormerix.app.ui.misc

import androidx.compose.runtime.Composable
import com.dormerix.app.model.PrivacyPolicyModel

@Composable
internal fun PrivacyPolicyScreenPreview() {
    PrivacyPolicyScreenLayout(
        model = PrivacyPolicyModel(
            id = "eid",
            contentUrl = "fds"
        )
    )
}
