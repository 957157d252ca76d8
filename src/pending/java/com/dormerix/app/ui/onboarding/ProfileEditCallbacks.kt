/*
 * Sends one profile-edit event to EditProfileViewModel. The selector is fixed at construction and
 * picks both the expected argument type and the target method. Selectors 0 and 5 take a String
 * name. Selectors 1 to 4 take an avatar Uri, each with its own NotificationCallback number.
 * Selectors 6, 7 and every other value take a Boolean for one notification toggle.
 */
package com.dormerix.app.ui.onboarding

import android.net.Uri
import com.dormerix.app.ui.notifications.NotificationCallback
import com.dormerix.app.ui.profile.EditProfileViewModel

// Forwards a profile edit to the view model action chosen by [selector].
class ProfileEditCallbacks(private val viewModel: EditProfileViewModel, private val selector: Int) :
    Function1<Any, Unit> {
    /**
     * A value of the wrong type for the selector fails its cast with ClassCastException.
     */
    override fun invoke(value: Any) = when (selector) {
        0 -> {
            val it = value as String
            viewModel.onChangeName(it)
        }

        1 -> {
            val it = value as Uri
            viewModel.saveAvatar(it, NotificationCallback(6))
        }

        2 -> {
            val it = value as Uri
            viewModel.saveAvatar(it, NotificationCallback(17))
        }

        3 -> {
            val it = value as Uri
            viewModel.saveAvatar(it, NotificationCallback(18))
        }

        4 -> {
            val it = value as Uri
            viewModel.saveAvatar(it, NotificationCallback(19))
        }

        5 -> {
            val it = value as String
            viewModel.onChangeName(it)
        }

        6 -> {
            val it = value as Boolean
            viewModel.onCheckNotificationNewIdeas(it)
        }

        7 -> {
            val it = value as Boolean
            viewModel.onCheckNotificationQuestionEnds(it)
        }

        else -> {
            val it = value as Boolean
            viewModel.onCheckNotificationFeedbacks(it)
        }
    }
}
