/*
 * Wraps composable content in a full set of composition locals filled with stubs and random sample
 * data, so screens can run without real services. It builds a random logged-in user, a moderation
 * view model over an in-memory repository, a disabled tutorial manager and a localization that
 * always resolves French, then provides them all around content. Only the moderation view model
 * and theme manager are kept with remember here; the user, analytics, file manager, tutorial
 * manager, item handler and local storage are created anew on every recomposition.
 */
package com.dormerix.app.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.navigation.compose.rememberNavController
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.manager.ThemeManagerImpl
import com.dormerix.app.model.LocalizedStrings
import com.dormerix.app.model.LoginModel
import com.dormerix.app.repository.ModerationRepository
import com.dormerix.app.repository.model.Report
import com.dormerix.app.repository.model.ReportType
import com.dormerix.app.ui.main.itemHandlerLocal
import com.dormerix.app.ui.shared.LocalHTMLRenderer
import com.dormerix.app.ui.shared.rememberHtmlRenderer
import java.util.Random
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import reporting.ErrorReporterHolder

@Composable
fun MockLocalProviders(content: @Composable () -> Unit) {
    val view = LocalView.current
    // SideEffect runs after each successful composition; the as? cast yields null outside an
    // Activity, and then the status bar setting is skipped.
    SideEffect {
        (view.context as? Activity)?.window?.let { window ->
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
        }
    }
    // This same instance becomes both currentEntity and the first of entities, and LocalEntity is
    // later fed from user.currentEntity.
    val entityModel = Mock.randomEntityModel(3)
    val avatarUrl = Mock.randomAvatarUrl()
    // Called in the composable body, so it runs again on every recomposition.
    ErrorReporterHolder.reporter.report()
    // Kotlin mod with a positive divisor is never negative, so nextInt() = -5 gives -5.mod(999) =
    // 994; displayName numbers fall in 0..998, balance in 0..98, ticketCount in 0..8 and
    // ticketWinCount in 0..998, and one avatarUrl serves both images.
    val user = LoginModel(
        userId = UUID.randomUUID().toString(),
        displayName = "Rachel ${Random().nextInt().mod(999)}",
        balance = Random().nextInt().mod(99),
        ticketCount = Random().nextInt().mod(9),
        ticketWinCount = Random().nextLong().mod(999L),
        avatarUrl = avatarUrl,
        backgroundUrl = avatarUrl,
        deeplink = "dormerix://user_ffd",
        openEOC = true,
        currentEntity = entityModel,
        entities = listOf(
            entityModel,
            Mock.randomEntityModel(7),
            Mock.randomEntityModel(7)
        )
    )
    val analytics = TestAnalytics()
    val fileManager = TestFileManager()
    val context = LocalContext.current
    // remember has no keys, so the view model keeps the context and analytics instance from the
    // first composition even though later recompositions create new TestAnalytics objects.
    val moderationViewModel = remember {
        // Every report succeeds with a type matching its method and an empty date, every blocked
        // check returns false, and block and unblock change nothing, so content never appears
        // blocked.
        val moderationRepository = object : ModerationRepository {
            override suspend fun reportUser(id: String) = Result.success(
                Report(
                    type = ReportType.User,
                    date = ""
                )
            )

            override suspend fun reportQuestion(id: String) = Result.success(
                Report(
                    type = ReportType.Question,
                    date = ""
                )
            )

            override suspend fun reportIdea(id: String) = Result.success(
                Report(
                    type = ReportType.Idea,
                    date = ""
                )
            )

            override suspend fun reportStory(id: String) = Result.success(
                Report(
                    type = ReportType.Story,
                    date = ""
                )
            )

            override suspend fun reportComment(id: String) = Result.success(
                Report(
                    type = ReportType.Comment,
                    date = ""
                )
            )

            override suspend fun reportChatMessage(id: String) = Result.success(
                Report(
                    type = ReportType.ChatMessage,
                    date = ""
                )
            )

            override suspend fun isUserBlocked(id: String) = false

            override suspend fun isQuestionBlocked(id: String) = false

            override suspend fun isIdeaBlocked(id: String) = false

            override suspend fun isStoryBlocked(id: String) = false

            override suspend fun isCommentBlocked(id: String) = false

            override suspend fun isChatMessageBlocked(id: String) = false

            override suspend fun block(content: Any) {
                // Do nothing for mock
            }

            override suspend fun unblock(content: Any) {
                // Do nothing for mock
            }
        }
        // The application context is passed instead of the composable's own context.
        ModerationViewModel(
            context = context.applicationContext,
            repository = moderationRepository,
            analyticsManager = analytics
        )
    }
    val htmlRenderer = rememberHtmlRenderer(context, "mock")
    val themeManager = remember { ThemeManagerImpl() }
    // apply replaces the four flows with fresh ones: no current or dismissed tutorial, an empty
    // anchor list, and tutorials disabled.
    val tutorialManager = TestTutorialManager().apply {
        currentTutorial = MutableStateFlow(null)
        dismissedTutorial = MutableStateFlow(null)
        anchorsPositions = MutableStateFlow(mutableListOf())
        tutorialsEnabled = MutableStateFlow(false)
    }
    CompositionLocalProvider(
        LocalTheme provides themeManager,
        LocalUser provides user,
        itemHandlerLocal provides TestItemHandler(),
        LocalWebAppSession provides null,
        LocalAnalytics provides analytics,
        LocalHTMLRenderer provides htmlRenderer,
        LocalFileManager provides fileManager,
        LocalEntity provides user.currentEntity,
        LocalModeration provides moderationViewModel,
        LocalNavigation provides rememberNavController(),
        LocalTutorial provides tutorialManager,
        LocalLocalStorage provides TestLocalStorage(),
        LocalContentLocalization provides object : ContentLocalization {
            override val systemLanguage: String
                get() = "en"

            // firstOrNull also gives null for an empty list, so both a null and an empty list fall
            // back to "fr".
            override fun defaultLanguage(availableLanguages: List<String>?): String {
                return availableLanguages?.firstOrNull() ?: "fr"
            }

            override suspend fun setPreferredLanguage(language: String) {
                // no-op
            }

            // The getter builds a new flow on each read, so it always holds "fr" and
            // setPreferredLanguage has no effect on it.
            override val preferredLanguage: StateFlow<String>
                get() = MutableStateFlow("fr")

            override fun getLocalizedString(
                strings: LocalizedStrings?,
                default: String
            ): String {
                // The "fr" entry is looked up regardless of systemLanguage being "en"; default is
                // used when strings is null or get returns null for "fr".
                return strings?.get("fr") ?: default
            }

            override fun getLocalizedStringOrNull(
                strings: LocalizedStrings?,
                default: String?
            ): String? {
                return strings?.get("fr") ?: default
            }

            // Both displayName and toFlagEmoji return "fr" for any language passed in.
            override fun displayName(language: String): String {
                return "fr"
            }

            override fun toFlagEmoji(language: String): String {
                return "fr"
            }
        }
    ) {
        content()
    }
}
