/*
 * Builds one Koin definition on demand. An instance of this class is a (Scope, ParametersHolder)
 * -> Any? function, and its index, fixed at construction, picks a single branch of a when
 * expression each time the function is invoked. Indices 0 to 2 turn the Retrofit found in the
 * scope into an HTTP service, and 3 to 28 build a view model from dependencies looked up in the
 * same scope. Every other value falls through to the statistics view model. Nothing is kept
 * between calls, so each invocation constructs a new view model or service proxy.
 */
package app.di

import com.dormerix.app.deeplink.AppDeeplink
import com.dormerix.app.di.moduleFour
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.manager.PushManager
import com.dormerix.app.manager.TutorialManager
import com.dormerix.app.repository.AuthRepository
import com.dormerix.app.repository.ChatRepository
import com.dormerix.app.repository.CreateStoryRepository
import com.dormerix.app.repository.IdeaRepository
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.repository.MasksRepository
import com.dormerix.app.repository.NotifMessageRepository
import com.dormerix.app.repository.PhotoRepository
import com.dormerix.app.repository.QRCodeRepository
import com.dormerix.app.repository.QuestionRepository
import com.dormerix.app.repository.RecommendRepository
import com.dormerix.app.repository.StatsRepository
import com.dormerix.app.repository.StoryRepository
import com.dormerix.app.repository.UserRepository
import com.dormerix.app.repository.service.QuestionsService
import com.dormerix.app.repository.service.UploaderService
import com.dormerix.app.repository.service.VotingService
import com.dormerix.app.ui.chat.ChatViewModel
import com.dormerix.app.ui.chat.UserChatsListViewModel
import com.dormerix.app.ui.core.DormerixViewModel
import com.dormerix.app.ui.createstory.CreateHtmlParagraphViewModel
import com.dormerix.app.ui.createstory.CreateMediaParagraphViewModel
import com.dormerix.app.ui.createstory.CreateQuestionsViewModel
import com.dormerix.app.ui.createstory.CreateStoryCoverImageViewModel
import com.dormerix.app.ui.createstory.CreateStoryCoverTextViewModel
import com.dormerix.app.ui.createstory.CreateStoryViewModel
import com.dormerix.app.ui.createstory.EditStoryViewModel
import com.dormerix.app.ui.idea.ExploreIdeasListViewModel
import com.dormerix.app.ui.misc.PrivacyPolicyViewModel
import com.dormerix.app.ui.notifications.NotificationsViewModel
import com.dormerix.app.ui.onboarding.AvatarEditionViewModel
import com.dormerix.app.ui.onboarding.OnboardingViewModel
import com.dormerix.app.ui.onboarding.UserJoinViewModel
import com.dormerix.app.ui.photo.SearchPhotoViewModel
import com.dormerix.app.ui.profile.EditProfileViewModel
import com.dormerix.app.ui.pushs.PushsValidationViewModel
import com.dormerix.app.ui.recommend.RecommendedPerStoryViewModel
import com.dormerix.app.ui.recommend.RecommendedViewModel
import com.dormerix.app.ui.shared.QRCodeViewModel
import com.dormerix.app.ui.stats.EntityStatsViewModel
import com.dormerix.app.ui.stats.QuestionStatsViewModel
import com.dormerix.app.ui.stats.StoryStatsViewModel
import com.dormerix.app.ui.stories.StoriesViewModel
import com.dormerix.app.ui.story.StoryViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** Koin definition body; [index] selects which service or view model is built. */
class ViewModelDefinition(val index: Int) : Function2<Scope, ParametersHolder, Any?> {
  /**
   * The result is typed Any?, so the caller gets it unchecked and must know from the index which
   * type it is. For example, ViewModelDefinition(12) yields a QuestionStatsViewModel, while
   * ViewModelDefinition(29) and ViewModelDefinition(-1) both yield an EntityStatsViewModel through
   * the else branch.
   */
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any? = when (index) {
    0 -> with(moduleFour) {
      // Retrofit.create returns a proxy that implements the service interface from its annotated
      // methods. The Retrofit registered in the scope, with its base URL and client, decides where
      // these calls go.
      scope.get<Retrofit>().create(UploaderService::class.java)
    }
    1 -> with(moduleFour) {
      scope.get<Retrofit>().create(QuestionsService::class.java)
    }
    2 -> with(moduleFour) {
      scope.get<Retrofit>().create(VotingService::class.java)
    }
    3 -> with(moduleFour) {
      // Dependencies are looked up when this branch runs, not when the definition is made. A type
      // absent from the scope makes Koin throw here, and androidApplication() fails the same way
      // if Koin was started without an Android context.
      DormerixViewModel(
        scope.androidApplication(),
        scope.get<AuthRepository>(),
        scope.get<LocalStorage>(),
        scope.get<OpenItemHandler>(),
        scope.get<AppDeeplink>(),
        scope.get<NotifMessageRepository>(),
        scope.get<ErrorManager>()
      )
    }
    4 -> with(moduleFour) {
      // Arguments are passed by position, so the order of the get calls must follow the
      // constructor's parameter order. Swapping two arguments of different types stops
      // compilation, but a swap of two arguments of the same type would not be caught.
      ChatViewModel(
        scope.androidApplication(),
        scope.get<AuthRepository>(),
        scope.get<ChatRepository>(),
        scope.get<LocalStorage>(),
        scope.get<ErrorManager>()
      )
    }
    5 -> with(moduleFour) {
      UserChatsListViewModel(
        scope.get<AuthRepository>(),
        scope.get<ChatRepository>(),
        scope.get<LocalStorage>(),
        scope.get<ErrorManager>()
      )
    }
    6 -> with(moduleFour) {
      RecommendedViewModel(
        scope.get<AuthRepository>(),
        scope.get<RecommendRepository>(),
        scope.get<LocalStorage>(),
        scope.get<ErrorManager>(),
        scope.get<TutorialManager>()
      )
    }
    7 -> with(moduleFour) {
      RecommendedPerStoryViewModel(
        scope.get<RecommendRepository>(),
        scope.get<ErrorManager>()
      )
    }
    8 -> with(moduleFour) {
      // OnboardingViewModel takes AuthRepository last, unlike DormerixViewModel where it comes
      // second, so the two constructors cannot be filled by copying one argument list into the
      // other.
      OnboardingViewModel(
        scope.androidApplication(),
        scope.get<LocalStorage>(),
        scope.get<OpenItemHandler>(),
        scope.get<ErrorManager>(),
        scope.get<AuthRepository>()
      )
    }
    9 -> with(moduleFour) {
      EditProfileViewModel(
        scope.androidApplication(),
        scope.get<UserRepository>(),
        scope.get<ErrorManager>()
      )
    }
    10 -> with(moduleFour) {
      NotificationsViewModel(
        scope.get<AuthRepository>(),
        scope.get<NotifMessageRepository>(),
        scope.get<ErrorManager>()
      )
    }
    11 -> with(moduleFour) {
      PrivacyPolicyViewModel(
        scope.get<AuthRepository>(),
        scope.get<ErrorManager>()
      )
    }
    12 -> with(moduleFour) {
      QuestionStatsViewModel(
        scope.androidApplication(),
        scope.get<QuestionRepository>(),
        scope.get<ErrorManager>()
      )
    }
    13 -> with(moduleFour) {
      StoryStatsViewModel(
        scope.androidApplication(),
        scope.get<StoryRepository>(),
        scope.get<ErrorManager>()
      )
    }
    14 -> with(moduleFour) {
      // StoriesViewModel has the longest list here: eight dependencies from the scope and no
      // Application. Each get is a separate lookup, so all eight must be resolvable or the branch
      // fails before the constructor runs.
      StoriesViewModel(
        scope.get<AuthRepository>(),
        scope.get<StoryRepository>(),
        scope.get<ContentLocalization>(),
        scope.get<RecommendRepository>(),
        scope.get<LocalStorage>(),
        scope.get<TutorialManager>(),
        scope.get<ErrorManager>(),
        scope.get<OpenItemHandler>()
      )
    }
    15 -> with(moduleFour) {
      QRCodeViewModel(
        scope.get<QRCodeRepository>(),
        scope.get<ErrorManager>()
      )
    }
    16 -> with(moduleFour) {
      PushsValidationViewModel(
        scope.get<AuthRepository>(),
        scope.get<PushManager>(),
        scope.get<ErrorManager>()
      )
    }
    17 -> with(moduleFour) {
      AvatarEditionViewModel(
        scope.androidApplication(),
        scope.get<MasksRepository>(),
        scope.get<UserRepository>(),
        scope.get<ErrorManager>()
      )
    }
    18 -> with(moduleFour) {
      SearchPhotoViewModel(
        scope.get<PhotoRepository>(),
        scope.get<ErrorManager>()
      )
    }
    19 -> with(moduleFour) {
      // The story-creation view models from here through index 26 each ask the scope for
      // CreateStoryRepository. Whether they receive one shared instance depends on how that type
      // is defined in Koin, not on this code.
      CreateStoryViewModel(
        scope.get<AuthRepository>(),
        scope.get<ErrorManager>(),
        scope.get<CreateStoryRepository>()
      )
    }
    20 -> with(moduleFour) {
      CreateStoryCoverTextViewModel(
        scope.androidApplication(),
        scope.get<ErrorManager>(),
        scope.get<CreateStoryRepository>()
      )
    }
    21 -> with(moduleFour) {
      CreateHtmlParagraphViewModel(
        scope.get<AuthRepository>(),
        scope.get<ErrorManager>(),
        scope.get<CreateStoryRepository>()
      )
    }
    22 -> with(moduleFour) {
      // CreateQuestionsViewModel takes ErrorManager before AuthRepository, the reverse of
      // CreateStoryViewModel and CreateHtmlParagraphViewModel. Its argument list therefore cannot
      // be copied from theirs.
      CreateQuestionsViewModel(
        scope.androidApplication(),
        scope.get<ErrorManager>(),
        scope.get<AuthRepository>(),
        scope.get<CreateStoryRepository>()
      )
    }
    23 -> with(moduleFour) {
      CreateStoryCoverImageViewModel(
        scope.androidApplication(),
        scope.get<ErrorManager>(),
        scope.get<CreateStoryRepository>()
      )
    }
    24 -> with(moduleFour) {
      EditStoryViewModel(
        scope.get<AuthRepository>(),
        scope.get<CreateStoryRepository>(),
        scope.get<ErrorManager>(),
        scope.get<TutorialManager>()
      )
    }
    25 -> with(moduleFour) {
      StoryViewModel(
        scope.get<StoryRepository>(),
        scope.get<LocalStorage>(),
        scope.get<ContentLocalization>(),
        scope.get<ErrorManager>(),
        scope.get<TutorialManager>()
      )
    }
    26 -> with(moduleFour) {
      CreateMediaParagraphViewModel(
        scope.androidApplication(),
        scope.get<ErrorManager>(),
        scope.get<CreateStoryRepository>()
      )
    }
    27 -> with(moduleFour) {
      // ExploreIdeasListViewModel draws on both IdeaRepository and QuestionRepository;
      // QuestionRepository is the same type QuestionStatsViewModel at index 12 receives.
      ExploreIdeasListViewModel(
        scope.androidApplication(),
        scope.get<IdeaRepository>(),
        scope.get<QuestionRepository>(),
        scope.get<LocalStorage>(),
        scope.get<ErrorManager>(),
        scope.get<TutorialManager>()
      )
    }
    28 -> with(moduleFour) {
      UserJoinViewModel(
        scope.get<AuthRepository>(),
        scope.get<ErrorManager>(),
        scope.get<OpenItemHandler>()
      )
    }
    else -> with(moduleFour) {
      // Any index not matched above, whether negative or above 28, lands here and builds an
      // EntityStatsViewModel. A new branch must take an unused number, since when picks the first
      // matching branch and a second branch with the same number would never be reached.
      EntityStatsViewModel(
        scope.get<StatsRepository>(),
        scope.get<ErrorManager>()
      )
    }
  }
}
