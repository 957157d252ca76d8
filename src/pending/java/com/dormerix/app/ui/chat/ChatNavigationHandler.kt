/*
 * Turns a tapped model into a navigation call on a NavController, with the target chosen by kind.
 * Most kinds build a string route from a model id: user/, chat/, edit_story/ or question/. Kind 11
 * goes home with navigation options that a second handler of kind 12 fills in. Any unlisted kind
 * opens the recommended route with a story_id query. Each branch casts its argument first, so a
 * wrong model type throws ClassCastException before any navigation happens.
 */
package com.dormerix.app.ui.chat

import com.dormerix.app.model.ChatMessageModel
import com.dormerix.app.model.LoginModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.explore.Spacing
import com.dormerix.app.ui.main.model.HomeTab
import com.dormerix.app.ui.notifications.NotificationCallback
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

class ChatNavigationHandler(
    val navigator: NavController,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                val message = param as ChatMessageModel
                var messageUser = message.sender
                // A locked sender is swapped for the receiver. For example, a locked sender with
                // receiver id 7 leads to chat/7. If the sender is null, the receiver is never
                // tried.
                if (messageUser != null && messageUser.locked) {
                    messageUser = message.receiver
                }
                // A null result here means no navigation at all, including when the sender is
                // locked and the receiver is null.
                if (messageUser != null) {
                    val userId = messageUser.id
                    // The route is plain string concatenation, so the id's string form becomes the
                    // path segment. For id 15 the route is chat/15.
                    navigator.navigate("chat/" + userId)
                }
                return Unit
            }
            1 -> {
                val user = param as UserModel
                val userId = user.id
                navigator.navigate("user/" + userId)
                return Unit
            }
            2 -> {
                val user = param as UserModel
                val userId = user.id
                navigator.navigate("user/" + userId)
                return Unit
            }
            3 -> {
                val story = param as StoryModel
                val storyId = story.id
                navigator.navigate("edit_story/" + storyId)
                return Unit
            }
            4 -> {
                val user = param as UserModel
                val userId = user.id
                navigator.navigate("user/" + userId)
                return Unit
            }
            5 -> {
                val user = param as UserModel
                val userId = user.id
                navigator.navigate("chat/" + userId)
                return Unit
            }
            6 -> {
                val user = param as UserModel
                val spacing = Spacing
                val userId = user.id
                navigator.navigate("user/" + userId)
                return Unit
            }
            7 -> {
                val user = param as UserModel
                val spacing = Spacing
                val userId = user.id
                navigator.navigate("chat/" + userId)
                return Unit
            }
            8 -> {
                val user = param as UserModel
                val userId = user.id
                navigator.navigate("user/" + userId)
                return Unit
            }
            9 -> {
                val user = param as UserModel
                val userId = user.id
                navigator.navigate("user/" + userId)
                return Unit
            }
            10 -> {
                val user = param as UserModel
                val userId = user.id
                navigator.navigate("chat/" + userId)
                return Unit
            }
            11 -> {
                val login = param as LoginModel
                val tab = HomeTab.Explore
                // navOptions runs this kind-12 handler against its NavOptionsBuilder, which is why
                // kind 12 casts its argument to the builder.
                val action = ChatNavigationHandler(navigator, 12)
                // The tab is fixed in the route string itself.
                navigator.navigate("home?tab=Explore", navOptions(action))
                return Unit
            }
            12 -> {
                val router = param as NavOptionsBuilder
                val image = navigator.graph.id
                val block = NotificationCallback(5)
                // Popping up to the root graph's id removes the entries stacked above it before
                // home opens. The popUpTo options come from NotificationCallback kind 5.
                router.popUpTo(image, block)
                return Unit
            }
            13 -> {
                val user = param as UserModel
                val userId = user.id
                navigator.navigate("chat/" + userId)
                return Unit
            }
            14 -> {
                val question = param as QuestionModel
                val questionId = question.id
                navigator.navigate("question/" + questionId)
                return Unit
            }
            15 -> {
                val user = param as UserModel
                val userId = user.id
                navigator.navigate("user/" + userId)
                return Unit
            }
            16 -> {
                val user = param as UserModel
                val userId = user.id
                navigator.navigate("user/" + userId)
                return Unit
            }
            else -> {
                // Any kind above 16 or below 0 ends here and must receive a StoryModel.
                val story = param as StoryModel
                val storyId = story.id
                val parameters = ArrayList<String>()
                parameters.add("story_id=$storyId")
                // Parameters are joined with &. With the single entry for storyId 42, the route
                // becomes recommended?story_id=42.
                val query = parameters.joinToString("&")
                navigator.navigate("recommended?$query")
                return Unit
            }
        }
    }
}
