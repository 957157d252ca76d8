/*
 * Marks onboarding steps as openable items that share one fixed uuid.
 */
package com.dormerix.app.ui.main.model

import com.dormerix.app.manager.OpenableItem

sealed class OnboardingItem : OpenableItem {
    final override fun uuid(): String = "onboarding_push_permission"
    class OnboardingPushPermission : OnboardingItem()
}
