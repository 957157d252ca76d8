/*
 * Acts as one callable whose behavior is chosen by caseId: some cases fill a Koin Module with
 * factory or single definitions for view models, managers, the database, network clients,
 * services, repositories and an upload worker, while others are small converters and character
 * tests. Each registration case builds a definition object from another caseId-indexed callable
 * (ViewModelDefinition, KoinDefinitionFactory, DefinitionLambda, ServiceDefinition) and casts it
 * to a Definition of the target type. Because that cast is unchecked, a wrong index is not caught
 * here; it shows up only when Koin first resolves that type and the object is used. Case 8 makes a
 * second instance with caseId 10 and hands it to Koin as the options block for the worker
 * definition. Instances keep no state besides caseId.
 */
package app.di.modules

import app.database.dispatch.DefinitionLambda
import app.di.KoinDefinitionFactory
import app.di.ServiceDefinition
import app.di.ViewModelDefinition
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.deeplink.AppDeeplink
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.manager.DeviceManager
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.manager.FileManager
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.manager.PushManager
import com.dormerix.app.manager.RateLimiter
import com.dormerix.app.manager.ThemeManager
import com.dormerix.app.manager.TutorialManager
import com.dormerix.app.repository.AuthRepository
import com.dormerix.app.repository.ChatRepository
import com.dormerix.app.repository.CreateIdeaRepository
import com.dormerix.app.repository.CreateStoryRepository
import com.dormerix.app.repository.ExploreRepository
import com.dormerix.app.repository.IdeaRepository
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.repository.MasksRepository
import com.dormerix.app.repository.ModerationRepository
import com.dormerix.app.repository.NotifMessageRepository
import com.dormerix.app.repository.PhotoRepository
import com.dormerix.app.repository.QRCodeRepository
import com.dormerix.app.repository.QuestionRepository
import com.dormerix.app.repository.RecommendRepository
import com.dormerix.app.repository.StatsRepository
import com.dormerix.app.repository.StoryRepository
import com.dormerix.app.repository.UploaderRepository
import com.dormerix.app.repository.UserRepository
import com.dormerix.app.repository.VotingRepository
import com.dormerix.app.repository.service.AuthService
import com.dormerix.app.repository.service.ChatService
import com.dormerix.app.repository.service.CreateIdeaService
import com.dormerix.app.repository.service.CreateStoryService
import com.dormerix.app.repository.service.DownloadService
import com.dormerix.app.repository.service.ExploreService
import com.dormerix.app.repository.service.IdeaService
import com.dormerix.app.repository.service.MasksService
import com.dormerix.app.repository.service.MatchService
import com.dormerix.app.repository.service.ModerationService
import com.dormerix.app.repository.service.NotifMessageService
import com.dormerix.app.repository.service.PhotoService
import com.dormerix.app.repository.service.QuestionsService
import com.dormerix.app.repository.service.StatsService
import com.dormerix.app.repository.service.StoriesService
import com.dormerix.app.repository.service.UploaderService
import com.dormerix.app.repository.service.UserService
import com.dormerix.app.repository.service.VotingService
import com.dormerix.app.ui.ModerationViewModel
import com.dormerix.app.ui.chat.ChatViewModel
import com.dormerix.app.ui.chat.UserChatsListViewModel
import com.dormerix.app.ui.core.DormerixViewModel
import com.dormerix.app.ui.createidea.CreateIdeaViewModel
import com.dormerix.app.ui.createstory.CreateHtmlParagraphViewModel
import com.dormerix.app.ui.createstory.CreateMediaParagraphViewModel
import com.dormerix.app.ui.createstory.CreateQuestionsViewModel
import com.dormerix.app.ui.createstory.CreateStoryCoverImageViewModel
import com.dormerix.app.ui.createstory.CreateStoryCoverTextViewModel
import com.dormerix.app.ui.createstory.CreateStoryViewModel
import com.dormerix.app.ui.createstory.EditStoryViewModel
import com.dormerix.app.ui.explore.ExploreViewModel
import com.dormerix.app.ui.idea.ExploreIdeasListViewModel
import com.dormerix.app.ui.idea.IdeaDetailViewModel
import com.dormerix.app.ui.misc.PrivacyPolicyViewModel
import com.dormerix.app.ui.notifications.NotificationsViewModel
import com.dormerix.app.ui.onboarding.AvatarEditionViewModel
import com.dormerix.app.ui.onboarding.OnboardingViewModel
import com.dormerix.app.ui.onboarding.UserJoinViewModel
import com.dormerix.app.ui.photo.SearchPhotoViewModel
import com.dormerix.app.ui.profile.EditProfileViewModel
import com.dormerix.app.ui.profile.ProfileViewModel
import com.dormerix.app.ui.pushs.PushsValidationViewModel
import com.dormerix.app.ui.question.QuestionViewModel
import com.dormerix.app.ui.question.VoteViewModel
import com.dormerix.app.ui.recommend.RecommendedPerStoryViewModel
import com.dormerix.app.ui.recommend.RecommendedViewModel
import com.dormerix.app.ui.shared.QRCodeViewModel
import com.dormerix.app.ui.stats.EntityStatsViewModel
import com.dormerix.app.ui.stats.QuestionStatsViewModel
import com.dormerix.app.ui.stats.StoryStatsViewModel
import com.dormerix.app.ui.stories.StoriesViewModel
import com.dormerix.app.ui.story.StoryViewModel
import com.dormerix.app.uploader.UploaderWorker
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.module.dsl.DefinitionOptions
import org.koin.core.module.dsl.onOptions
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.ScopeDSL
import org.koin.dsl.bind
import androidx.compose.foundation.lazy.LazyListState
import retrofit2.Retrofit
import okhttp3.OkHttpClient
import com.dormerix.app.di.UploaderWorkerFactory
import androidx.work.ListenableWorker

/**
 * Every branch first casts input to the type its case expects, so a mismatched argument throws
 * instead of returning a value. Case ids without a branch of their own, such as 14 to 18 and 25,
 * fall into else, which expects a ScopeDSL.
 */
class ModuleInitializer(val caseId: Int) : (Any?) -> Any? {
    /**
     * Casting to Definition<T> cannot be checked at runtime because of generic erasure, so the
     * casts in the registration cases compile only with this suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Each branch returns directly, so nothing after the when runs and branches never fall
        // through into each other.
        when (caseId) {
            0 -> {
                // Cases 0, 26 and else add nothing to the scope; they only check that the receiver
                // is a ScopeDSL and return Unit.
                input as ScopeDSL
                return Unit
            }
            1 -> {
                val list = input as List<*>
                // Builds a scroll state from a two-element list of numbers, index first and offset
                // second; for example [3, 120] gives item 3 scrolled by 120, and [2.9, 0] gives
                // item 2 because toInt truncates. A list shorter than two elements throws
                // IndexOutOfBoundsException.
                return LazyListState((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            2 -> {
                // The Int is only type-checked; any value, including 0 or a negative one, yields
                // the same empty list.
                input as Int
                return emptyList<Any>()
            }
            3 -> {
                // Returns -1 for every Int input; the value itself is never read.
                input as Int
                return -1
            }
            4 -> {
                // View model factories
                val module = input as Module
                // factory makes Koin build a new instance on each request. The number passed to
                // each definition class selects its builder in that class's own dispatch, so it
                // must match the type parameter here; swapping 3 and 14 would compile and fail
                // only when one of the two view models is resolved and used.
                module.factory(definition = ViewModelDefinition(3) as Definition<DormerixViewModel>)
                module.factory(definition = ViewModelDefinition(14) as Definition<StoriesViewModel>)
                module.factory(definition = ViewModelDefinition(25) as Definition<StoryViewModel>)
                // KoinDefinitionFactory indices 0 to 3 and 5 to 7 are used here, 4 in case 5 and 8
                // in case 6; each index appears once across all cases, so check existing uses
                // before adding one.
                module.factory(definition = KoinDefinitionFactory(0) as Definition<ModerationViewModel>)
                module.factory(definition = KoinDefinitionFactory(1) as Definition<ProfileViewModel>)
                module.factory(definition = KoinDefinitionFactory(2) as Definition<QuestionViewModel>)
                module.factory(definition = KoinDefinitionFactory(3) as Definition<VoteViewModel>)
                module.factory(definition = KoinDefinitionFactory(5) as Definition<CreateIdeaViewModel>)
                module.factory(definition = KoinDefinitionFactory(6) as Definition<IdeaDetailViewModel>)
                module.factory(definition = KoinDefinitionFactory(7) as Definition<ExploreViewModel>)
                // ViewModelDefinition indices 3 to 29 are all registered in this case, while 0 to
                // 2 are used as singletons in case 9.
                module.factory(definition = ViewModelDefinition(4) as Definition<ChatViewModel>)
                module.factory(definition = ViewModelDefinition(5) as Definition<UserChatsListViewModel>)
                module.factory(definition = ViewModelDefinition(6) as Definition<RecommendedViewModel>)
                module.factory(definition = ViewModelDefinition(7) as Definition<RecommendedPerStoryViewModel>)
                module.factory(definition = ViewModelDefinition(8) as Definition<OnboardingViewModel>)
                module.factory(definition = ViewModelDefinition(9) as Definition<EditProfileViewModel>)
                module.factory(definition = ViewModelDefinition(10) as Definition<NotificationsViewModel>)
                module.factory(definition = ViewModelDefinition(11) as Definition<PrivacyPolicyViewModel>)
                module.factory(definition = ViewModelDefinition(12) as Definition<QuestionStatsViewModel>)
                module.factory(definition = ViewModelDefinition(13) as Definition<StoryStatsViewModel>)
                module.factory(definition = ViewModelDefinition(15) as Definition<QRCodeViewModel>)
                module.factory(definition = ViewModelDefinition(16) as Definition<PushsValidationViewModel>)
                module.factory(definition = ViewModelDefinition(17) as Definition<AvatarEditionViewModel>)
                module.factory(definition = ViewModelDefinition(18) as Definition<SearchPhotoViewModel>)
                module.factory(definition = ViewModelDefinition(19) as Definition<CreateStoryViewModel>)
                module.factory(definition = ViewModelDefinition(20) as Definition<CreateStoryCoverTextViewModel>)
                module.factory(definition = ViewModelDefinition(21) as Definition<CreateHtmlParagraphViewModel>)
                module.factory(definition = ViewModelDefinition(22) as Definition<CreateQuestionsViewModel>)
                module.factory(definition = ViewModelDefinition(23) as Definition<CreateStoryCoverImageViewModel>)
                module.factory(definition = ViewModelDefinition(24) as Definition<EditStoryViewModel>)
                module.factory(definition = ViewModelDefinition(26) as Definition<CreateMediaParagraphViewModel>)
                module.factory(definition = ViewModelDefinition(27) as Definition<ExploreIdeasListViewModel>)
                module.factory(definition = ViewModelDefinition(28) as Definition<UserJoinViewModel>)
                module.factory(definition = ViewModelDefinition(29) as Definition<EntityStatsViewModel>)
                return Unit
            }
            5 -> {
                val module = input as Module
                // single keeps one shared instance per Koin container, built on its first request
                // and reused afterwards.
                module.single(definition = KoinDefinitionFactory(4) as Definition<AppDeeplink>)
                return Unit
            }
            6 -> {
                // Manager singletons
                val module = input as Module
                // DefinitionLambda indices 14 to 22 build these managers, 23 the database in case
                // 7, and 24 to 29 the network client and services in case 9.
                module.single(definition = KoinDefinitionFactory(8) as Definition<DeviceManager>)
                module.single(definition = DefinitionLambda(14) as Definition<ContentLocalization>)
                module.single(definition = DefinitionLambda(15) as Definition<FileManager>)
                module.single(definition = DefinitionLambda(16) as Definition<ErrorManager>)
                module.single(definition = DefinitionLambda(17) as Definition<ThemeManager>)
                module.single(definition = DefinitionLambda(18) as Definition<RateLimiter>)
                module.single(definition = DefinitionLambda(19) as Definition<AnalyticsManager>)
                module.single(definition = DefinitionLambda(20) as Definition<PushManager>)
                module.single(definition = DefinitionLambda(21) as Definition<OpenItemHandler>)
                module.single(definition = DefinitionLambda(22) as Definition<TutorialManager>)
                return Unit
            }
            7 -> {
                val module = input as Module
                // Registered as a single, so every consumer resolved from this container shares
                // the same database object.
                module.single(definition = DefinitionLambda(23) as Definition<DormerixDatabase>)
                return Unit
            }
            8 -> {
                // Upload worker, qualified by its own type
                val module = input as Module
                // The caseId 10 instance serves as the options block; Koin calls it with the
                // BeanDefinition as its receiver, which reaches invoke as its input.
                val options = ModuleInitializer(10)
                // The cast only retypes the factory object for Koin; whether it really yields an
                // UploaderWorker is checked only when the worker is resolved.
                val workerDefinition = UploaderWorkerFactory() as Definition<UploaderWorker>
                // The definition is stored under this qualifier, so a lookup must pass the same
                // TypeQualifier to find it; an unqualified lookup would not match.
                val qualifier = TypeQualifier(UploaderWorker::class)
                // Declared as a factory, so every resolution produces a new worker rather than
                // reusing one.
                val definition = module.factory(qualifier, workerDefinition)
                // bind adds ListenableWorker as a secondary type, so a lookup for ListenableWorker
                // with the same qualifier also returns this worker.
                definition.bind(ListenableWorker::class)
                // onOptions applies the options block to the definition just registered, so it has
                // to follow the factory call.
                definition.onOptions(options as DefinitionOptions<UploaderWorker>)
                return Unit
            }
            9 -> {
                // Network, service and repository singletons
                val module = input as Module
                // Koin resolves dependencies inside definitions lazily, at request time, so the
                // order of these lines does not decide which object gets built first.
                module.single(definition = DefinitionLambda(24) as Definition<OkHttpClient>)
                module.single(definition = ServiceDefinition(5) as Definition<Retrofit>)
                module.single(definition = ServiceDefinition(16) as Definition<AuthService>)
                module.single(definition = ServiceDefinition(26) as Definition<StoriesService>)
                module.single(definition = ServiceDefinition(27) as Definition<StatsService>)
                module.single(definition = ServiceDefinition(28) as Definition<ModerationService>)
                module.single(definition = ServiceDefinition(29) as Definition<UserService>)
                // These three indices of ViewModelDefinition register service singletons, unlike
                // the factories it supplies in case 4.
                module.single(definition = ViewModelDefinition(0) as Definition<UploaderService>)
                module.single(definition = ViewModelDefinition(1) as Definition<QuestionsService>)
                module.single(definition = ViewModelDefinition(2) as Definition<VotingService>)
                module.single(definition = DefinitionLambda(25) as Definition<PhotoService>)
                module.single(definition = DefinitionLambda(26) as Definition<CreateIdeaService>)
                module.single(definition = DefinitionLambda(27) as Definition<IdeaService>)
                module.single(definition = DefinitionLambda(28) as Definition<ExploreService>)
                module.single(definition = DefinitionLambda(29) as Definition<ChatService>)
                // ServiceDefinition uses every index from 0 to 29 exactly once in this case,
                // spread over the client, services and repositories, so a new entry needs an index
                // that class actually dispatches.
                module.single(definition = ServiceDefinition(0) as Definition<MatchService>)
                module.single(definition = ServiceDefinition(1) as Definition<NotifMessageService>)
                module.single(definition = ServiceDefinition(2) as Definition<MasksService>)
                module.single(definition = ServiceDefinition(3) as Definition<DownloadService>)
                module.single(definition = ServiceDefinition(4) as Definition<CreateStoryService>)
                module.single(definition = ServiceDefinition(6) as Definition<AuthRepository>)
                module.single(definition = ServiceDefinition(7) as Definition<StoryRepository>)
                module.single(definition = ServiceDefinition(8) as Definition<LocalStorage>)
                module.single(definition = ServiceDefinition(9) as Definition<ModerationRepository>)
                module.single(definition = ServiceDefinition(10) as Definition<UserRepository>)
                module.single(definition = ServiceDefinition(11) as Definition<UploaderRepository>)
                module.single(definition = ServiceDefinition(12) as Definition<QuestionRepository>)
                module.single(definition = ServiceDefinition(13) as Definition<VotingRepository>)
                module.single(definition = ServiceDefinition(14) as Definition<PhotoRepository>)
                module.single(definition = ServiceDefinition(15) as Definition<CreateIdeaRepository>)
                module.single(definition = ServiceDefinition(17) as Definition<IdeaRepository>)
                module.single(definition = ServiceDefinition(18) as Definition<ExploreRepository>)
                module.single(definition = ServiceDefinition(19) as Definition<ChatRepository>)
                module.single(definition = ServiceDefinition(20) as Definition<RecommendRepository>)
                module.single(definition = ServiceDefinition(21) as Definition<NotifMessageRepository>)
                module.single(definition = ServiceDefinition(22) as Definition<QRCodeRepository>)
                module.single(definition = ServiceDefinition(23) as Definition<MasksRepository>)
                module.single(definition = ServiceDefinition(24) as Definition<CreateStoryRepository>)
                module.single(definition = ServiceDefinition(25) as Definition<StatsRepository>)
                return Unit
            }
            10 -> {
                // Runs as the options block set up in case 8; it accepts only a BeanDefinition and
                // returns Unit.
                input as BeanDefinition<*>
                TypeQualifier(UploaderWorker::class)
                return Unit
            }
            // Yields a Boolean, true only for null; any non-null value, including an empty string
            // or 0, gives false.
            11 -> return input == null
            12 -> {
                // Indents non-blank lines by four spaces; short blank lines become the indent
                val line = input as String
                return if (line.isBlank()) {
                    // A blank line of four or more characters is returned unchanged, so six spaces
                    // stay six spaces, while a one-space line becomes exactly four; "foo" becomes
                    // "    foo".
                    if (line.length < 4) "    " else line
                } else {
                    "    " + line
                }
            }
            // Turns any CharSequence, such as a StringBuilder, into a String holding the same
            // characters.
            13 -> return (input as CharSequence).toString()
            // Cases 19 and 20 apply the same test and both give true only for a hyphen.
            19 -> return (input as Char) == '-'
            20 -> return (input as Char) == '-'
            21 -> {
                val c = input as Char
                // Matches both the upper and lower case letter, so 'T' and 't' both give true.
                return c == 'T' || c == 't'
            }
            // Cases 22 and 23 apply the same test and both give true only for a colon.
            22 -> return (input as Char) == ':'
            23 -> return (input as Char) == ':'
            24 -> {
                val c = input as Char
                // ':' follows '9' directly in Unicode, so this range covers exactly '0' to '9';
                // digits from other scripts give false.
                return '0' <= c && c < ':'
            }
            26 -> {
                // Handles case 26 the same way as case 0: a type check of the scope, then Unit.
                input as ScopeDSL
                return Unit
            }
            else -> {
                // Any caseId not matched above ends here, so calling such an id with anything
                // other than a ScopeDSL throws ClassCastException.
                input as ScopeDSL
                return Unit
            }
        }
    }
}
