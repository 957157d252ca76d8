package com.dormerix.app.ui.chat

import androidx.media3.common.util.h_2
import com.dormerix.app.model.ChatMessageModel
import com.dormerix.app.model.LoginModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.explore.Spacing
import com.dormerix.app.ui.main.model.HomeTab
import com.dormerix.app.ui.notifications.NotificationCallback
import navigation.AppNavigator
import navigation.ConverterRegistry
import navigation.PopUpOptions
import navoptions.CursorUtil

/**
 * Each kind expects a certain model type in param and throws ClassCastException on any other. Most
 * build a route from a prefix and an id, like "user/" or "chat/" followed by the user id.
 */
class ChatNavigationHandler(
    val navigator: AppNavigator,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                val message = param as ChatMessageModel
                // A locked sender is swapped for the receiver, so the chat opens with the other
                // party.
                var messageUser = message.sender
                if (messageUser != null && messageUser.locked) {
                    messageUser = message.receiver
                }
                // If the chosen user is null, nothing happens and no navigation takes place.
                if (messageUser != null) {
                    val userId = messageUser.id
                    h_2.t(userId, "userId", "chat/", userId, navigator)
                }
                return Unit
            }
            1 -> {
                val user = param as UserModel
                val userId = user.id
                h_2.t(userId, "userId", "user/", userId, navigator)
                return Unit
            }
            2 -> {
                val user = param as UserModel
                val userId = user.id
                h_2.t(userId, "userId", "user/", userId, navigator)
                return Unit
            }
            3 -> {
                val story = param as StoryModel
                val storyId = story.id
                h_2.t(storyId, "storyId", "edit_story/", storyId, navigator)
                return Unit
            }
            4 -> {
                val user = param as UserModel
                val userId = user.id
                h_2.t(userId, "userId", "user/", userId, navigator)
                return Unit
            }
            5 -> {
                val user = param as UserModel
                val userId = user.id
                h_2.t(userId, "userId", "chat/", userId, navigator)
                return Unit
            }
            6 -> {
                val user = param as UserModel
                val spacing = Spacing
                val userId = user.id
                h_2.t(userId, "userId", "user/", userId, navigator)
                return Unit
            }
            7 -> {
                val user = param as UserModel
                val spacing = Spacing
                val userId = user.id
                h_2.t(userId, "userId", "chat/", userId, navigator)
                return Unit
            }
            8 -> {
                val user = param as UserModel
                val userId = user.id
                h_2.t(userId, "userId", "user/", userId, navigator)
                return Unit
            }
            9 -> {
                val user = param as UserModel
                val userId = user.id
                h_2.t(userId, "userId", "user/", userId, navigator)
                return Unit
            }
            10 -> {
                val user = param as UserModel
                val userId = user.id
                h_2.t(userId, "userId", "chat/", userId, navigator)
                return Unit
            }
            11 -> {
                // The login is cast only as a type check, and its fields are not read.
                val login = param as LoginModel
                val tab = HomeTab.Explore
                // Kind 12 of this same class builds the navigation options, so kinds 11 and 12
                // must stay paired.
                val action = ChatNavigationHandler(navigator, 12)
                // The tab value is written into the route string itself, so changing tab alone
                // does not change the destination.
                navigator.controller.navigate("home?tab=Explore", CursorUtil.buildOptions(action))
                return Unit
            }
            12 -> {
                val router = param as ConverterRegistry
                // The pop target is the id read from the current graph, so the pop reaches back to
                // the graph's own destination.
                val image = navigator.controller.graph().destinationInfo.id
                val block = NotificationCallback(5)
                router.popUpDestinationId = image
                val builder = PopUpOptions()
                // The inclusive flag comes from running NotificationCallback(5) on a fresh
                // builder, not from this class.
                block.invoke(builder)
                router.popUpInclusive = builder.inclusive
                return Unit
            }
            13 -> {
                val user = param as UserModel
                val userId = user.id
                h_2.t(userId, "userId", "chat/", userId, navigator)
                return Unit
            }
            14 -> {
                val question = param as QuestionModel
                val questionId = question.id
                h_2.t(questionId, "questionId", "question/", questionId, navigator)
                return Unit
            }
            15 -> {
                val user = param as UserModel
                val userId = user.id
                h_2.t(userId, "userId", "user/", userId, navigator)
                return Unit
            }
            16 -> {
                val user = param as UserModel
                val userId = user.id
                h_2.t(userId, "userId", "user/", userId, navigator)
                return Unit
            }
            else -> {
                // Every kind above 16 ends here and expects a StoryModel.
                val story = param as StoryModel
                val storyId = story.id
                val parameters = ArrayList<String>()
                parameters.add("story_id=$storyId")
                // With one parameter the query is just "story_id=<id>", so story 42 gives
                // "recommended?story_id=42".
                val query = parameters.joinToString("&")
                navigator.navigate("recommended?$query")
                return Unit
            }
        }
    }
}
