package app.di

import com.dormerix.app.deeplink.AppDeeplinkImpl
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.manager.DeviceManagerImpl
import com.dormerix.app.repository.ModerationRepository
import com.dormerix.app.ui.ModerationViewModel
import com.dormerix.app.ui.profile.ProfileViewModel
import com.dormerix.app.ui.createidea.CreateIdeaViewModel
import com.dormerix.app.ui.explore.ExploreViewModel
import com.dormerix.app.ui.idea.IdeaDetailViewModel
import com.dormerix.app.ui.question.QuestionViewModel
import com.dormerix.app.ui.question.VoteViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition body; [index] selects what is built: the Moderation (0), Profile (1), Question (2),
 * Vote (3), CreateIdea (5), IdeaDetail (6) and Explore (7) view models, AppDeeplink (4) and
 * DeviceManager (8). A view model whose class is out of the build gives nothing until its screen
 * joins it.
 */
class KoinDefinitionFactory(val index: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any? = when (index) {
        0 -> ModerationViewModel(
            scope.androidApplication(),
            scope.get<ModerationRepository>(),
            scope.get<AnalyticsManager>()
        )
        1 -> ProfileViewModel(scope.get(), scope.get(), scope.get(), scope.get())
        2 -> QuestionViewModel(scope.androidApplication(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
        3 -> VoteViewModel(scope.get(), scope.get(), scope.get(), scope.get())
        4 -> AppDeeplinkImpl(scope.androidApplication())
        5 -> CreateIdeaViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
        6 -> IdeaDetailViewModel(scope.get(), scope.get(), scope.get())
        7 -> ExploreViewModel(scope.androidApplication(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
        8 -> DeviceManagerImpl(scope.androidApplication())
        else -> null
    }
}
