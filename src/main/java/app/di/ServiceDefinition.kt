/*
 * Builds the objects for the app's Koin dependency graph from one function class, choosing what to
 * build from an integer fixed at construction. Each instance is handed to Koin as a definition
 * lambda; when Koin asks for the bean, invoke looks up the needed collaborators in the given Scope
 * and constructs one object. Some cases create Retrofit service proxies, one assembles the
 * Retrofit client itself, and the rest wire repositories from those services, the database,
 * managers and the Android Application. Collaborators are resolved by type with no qualifier, so
 * every type used here must have exactly one unqualified definition in the same Koin graph.
 */
package app.di

import android.content.Context
import com.dormerix.app.R
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.deeplink.AppDeeplink
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.manager.DeviceManager
import com.dormerix.app.manager.FileManager
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.manager.PushManager
import com.dormerix.app.manager.RateLimiter
import com.dormerix.app.repository.AuthRepository
import com.dormerix.app.repository.AuthRepositoryImpl
import com.dormerix.app.repository.ChatRepositoryImpl
import com.dormerix.app.repository.CreateIdeaRepository
import com.dormerix.app.repository.CreateStoryRepositoryImpl
import com.dormerix.app.repository.ExploreRepositoryImpl
import com.dormerix.app.repository.IdeaRepositoryImpl
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.repository.LocalStorageImpl
import com.dormerix.app.repository.dataStore
import com.dormerix.app.repository.MasksRepositoryImpl
import com.dormerix.app.repository.ModerationRepositoryImpl
import com.dormerix.app.repository.NotifMessageRepositoryImpl
import com.dormerix.app.repository.PhotoRepository
import com.dormerix.app.repository.QRCodeRepositoryImpl
import com.dormerix.app.repository.QuestionRepository
import com.dormerix.app.repository.RecommendRepositoryImpl
import com.dormerix.app.repository.StatsRepositoryImpl
import com.dormerix.app.repository.StoryRepository
import com.dormerix.app.repository.UploaderRepository
import com.dormerix.app.repository.UserRepositoryImpl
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
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/** Koin single definition; [index] selects which dependency is built. */
class ServiceDefinition(private val index: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * Koin calls this whenever it needs a new instance of the definition this object was
     * registered for; the ParametersHolder is never read, so parameters passed through Koin's get
     * or inject have no effect. The return type is Any, so Koin's declared type for the definition
     * is what callers see, and a mismatch between the registered type and the index surfaces only
     * as a cast failure at the injection site.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Indexes 0 to 28 each map to one fixed product; any other value, including negatives,
        // reaches the else branch, so index 42 or -1 both produce a UserService proxy rather than
        // failing.
        return when (index) {
            0 -> {
                // Passing null qualifier and null parameters asks the scope for its default
                // Retrofit definition; the cast throws ClassCastException if that definition
                // returns something else. Retrofit.create returns a dynamic proxy implementing the
                // interface, built fresh on every call, so sharing depends on how Koin registers
                // this definition.
                val retrofit = scope.get(Retrofit::class, null, null) as Retrofit
                retrofit.create(MatchService::class.java)
            }
            1 -> {
                val retrofit = scope.get(Retrofit::class, null, null) as Retrofit
                retrofit.create(NotifMessageService::class.java)
            }
            2 -> {
                val retrofit = scope.get(Retrofit::class, null, null) as Retrofit
                retrofit.create(MasksService::class.java)
            }
            3 -> {
                val retrofit = scope.get(Retrofit::class, null, null) as Retrofit
                retrofit.create(DownloadService::class.java)
            }
            4 -> {
                val retrofit = scope.get(Retrofit::class, null, null) as Retrofit
                retrofit.create(CreateStoryService::class.java)
            }
            5 -> {
                // The Retrofit built here is the one the service cases below receive, provided
                // Koin binds this case to the Retrofit type. Resolving OkHttpClient and the
                // Application happens before the builder runs, so a missing client definition
                // fails before any URL is read.
                val httpClient = scope.get(OkHttpClient::class, null, null) as OkHttpClient
                val androidApplication = scope.androidApplication()
                // The base URL comes from a string resource, so it can differ per build variant or
                // locale resource set; Retrofit rejects a base URL whose path does not end in a
                // slash. Converter factories are consulted in the order added, so Gson is offered
                // each type before the scalars factory.
                Retrofit.Builder()
                .baseUrl(androidApplication.getString(R.string.dormerix_server_address))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
            }
            6 -> {
                // The auth repository pulls ten collaborators at once, including LocalStorage,
                // AuthService and StatsService, which are produced by cases 8, 16 and 27 here when
                // bound to those types. All lookups run eagerly during construction, so any one
                // missing definition makes Koin throw and no repository is created.
                val application = scope.androidApplication()
                AuthRepositoryImpl(
                    application,
                    scope.get(DormerixDatabase::class, null, null) as DormerixDatabase,
                    scope.get(DeviceManager::class, null, null) as DeviceManager,
                    scope.get(LocalStorage::class, null, null) as LocalStorage,
                    scope.get(AuthService::class, null, null) as AuthService,
                    scope.get(StatsService::class, null, null) as StatsService,
                    scope.get(AnalyticsManager::class, null, null) as AnalyticsManager,
                    scope.get(PushManager::class, null, null) as PushManager,
                    scope.get(AppDeeplink::class, null, null) as AppDeeplink,
                    scope.get(OpenItemHandler::class, null, null) as OpenItemHandler
                )
            }
            7 -> {
                // The story repository shares StoriesService, UserService and RateLimiter with
                // other repositories, so if those are registered as singles, rate limiting state
                // is shared across them.
                val application = scope.androidApplication()
                StoryRepository(
                    application,
                    scope.get(DormerixDatabase::class, null, null) as DormerixDatabase,
                    scope.get(StoriesService::class, null, null) as StoriesService,
                    scope.get(UserService::class, null, null) as UserService,
                    scope.get(RateLimiter::class, null, null) as RateLimiter,
                    scope.get(AnalyticsManager::class, null, null) as AnalyticsManager
                )
            }
            8 -> {
                // androidApplication() is called twice and returns the same Application both
                // times; dataStore is an extension property from the repository package read on
                // that Application.
                val application = scope.androidApplication()
                LocalStorageImpl(
                    application,
                    scope.androidApplication().dataStore
                )
            }
            9 -> {
                // Unlike most repositories here, this one takes no Context and depends only on the
                // database and ModerationService (case 28).
                ModerationRepositoryImpl(
                    scope.get(DormerixDatabase::class, null, null) as DormerixDatabase,
                    scope.get(ModerationService::class, null, null) as ModerationService
                )
            }
            10 -> {
                // This case needs both StoriesService and QuestionsService in addition to
                // UserService, so resolving it also triggers creation of those proxies if they
                // have not been built yet.
                UserRepositoryImpl(
                    scope.androidApplication(),
                    scope.get(DormerixDatabase::class, null, null) as DormerixDatabase,
                    scope.get(UserService::class, null, null) as UserService,
                    scope.get(RateLimiter::class, null, null) as RateLimiter,
                    scope.get(ContentLocalization::class, null, null) as ContentLocalization,
                    scope.get(FileManager::class, null, null) as FileManager,
                    scope.get(StoriesService::class, null, null) as StoriesService,
                    scope.get(QuestionsService::class, null, null) as QuestionsService
                )
            }
            11 -> {
                // Depends on the AuthRepository interface rather than a service, so building the
                // uploader first forces the auth repository of case 6, with all its dependencies,
                // to be resolved when it is bound to that interface.
                UploaderRepository(
                    scope.androidApplication(),
                    scope.get(DeviceManager::class, null, null) as DeviceManager,
                    scope.get(AuthRepository::class, null, null) as AuthRepository,
                    scope.get(UploaderService::class, null, null) as UploaderService,
                    scope.get(DormerixDatabase::class, null, null) as DormerixDatabase
                )
            }
            12 -> {
                // Constructor order here is service, database, localization, which differs from
                // neighbouring cases; arguments are positional, so swapping these lines would only
                // compile if the parameter types happened to match.
                QuestionRepository(
                    scope.get(QuestionsService::class, null, null) as QuestionsService,
                    scope.get(DormerixDatabase::class, null, null) as DormerixDatabase,
                    scope.get(ContentLocalization::class, null, null) as ContentLocalization
                )
            }
            13 -> {
                // Voting state uses LocalStorage from case 8 alongside the database, so this
                // repository cannot be built before the DataStore-backed storage is available.
                VotingRepository(
                    scope.get(VotingService::class, null, null) as VotingService,
                    scope.get(LocalStorage::class, null, null) as LocalStorage,
                    scope.get(DormerixDatabase::class, null, null) as DormerixDatabase
                )
            }
            14 -> {
                PhotoRepository(
                    scope.androidApplication(),
                    scope.get(PhotoService::class, null, null) as PhotoService
                )
            }
            15 -> {
                // Needs FileManager and ContentLocalization, the same managers UserRepositoryImpl
                // receives, plus the Application for its first argument.
                CreateIdeaRepository(
                    scope.androidApplication(),
                    scope.get(CreateIdeaService::class, null, null) as CreateIdeaService,
                    scope.get(FileManager::class, null, null) as FileManager,
                    scope.get(ContentLocalization::class, null, null) as ContentLocalization,
                    scope.get(DormerixDatabase::class, null, null) as DormerixDatabase
                )
            }
            16 -> {
                val retrofit = scope.get(Retrofit::class, null, null) as Retrofit
                retrofit.create(AuthService::class.java)
            }
            17 -> {
                // The first argument is resolved through a Context definition rather than
                // androidApplication(), so this case requires a Context binding to exist in the
                // graph and may receive whatever object that binding supplies.
                IdeaRepositoryImpl(
                    scope.get(Context::class, null, null) as Context,
                    scope.get(DormerixDatabase::class, null, null) as DormerixDatabase,
                    scope.get(IdeaService::class, null, null) as IdeaService,
                    scope.get(QuestionsService::class, null, null) as QuestionsService
                )
            }
            18 -> {
                ExploreRepositoryImpl(
                    scope.get(ExploreService::class, null, null) as ExploreService,
                    scope.get(DormerixDatabase::class, null, null) as DormerixDatabase
                )
            }
            19 -> {
                ChatRepositoryImpl(
                    scope.get(ChatService::class, null, null) as ChatService,
                    scope.get(UserService::class, null, null) as UserService,
                    scope.get(RateLimiter::class, null, null) as RateLimiter,
                    scope.get(DormerixDatabase::class, null, null) as DormerixDatabase
                )
            }
            20 -> {
                // Recommendations come from MatchService, the proxy built in case 0, combined with
                // the shared RateLimiter and database.
                RecommendRepositoryImpl(
                    scope.get(DormerixDatabase::class, null, null) as DormerixDatabase,
                    scope.get(MatchService::class, null, null) as MatchService,
                    scope.get(RateLimiter::class, null, null) as RateLimiter
                )
            }
            21 -> {
                // Pairs the notification message service from case 1 with the database; no Context
                // or rate limiter is involved.
                NotifMessageRepositoryImpl(
                    scope.get(NotifMessageService::class, null, null) as NotifMessageService,
                    scope.get(DormerixDatabase::class, null, null) as DormerixDatabase
                )
            }
            22 -> {
                // The only product built without touching the scope, so it cannot fail on missing
                // definitions.
                QRCodeRepositoryImpl()
            }
            23 -> {
                MasksRepositoryImpl(
                    scope.get(MasksService::class, null, null) as MasksService
                )
            }
            24 -> {
                // Uses CreateStoryService from case 4; the Application is taken from
                // androidApplication(), not from a Context lookup as in case 17.
                CreateStoryRepositoryImpl(
                    scope.androidApplication(),
                    scope.get(CreateStoryService::class, null, null) as CreateStoryService,
                    scope.get(FileManager::class, null, null) as FileManager,
                    scope.get(DormerixDatabase::class, null, null) as DormerixDatabase
                )
            }
            25 -> {
                StatsRepositoryImpl(
                    scope.get(StatsService::class, null, null) as StatsService,
                    scope.get(DormerixDatabase::class, null, null) as DormerixDatabase
                )
            }
            26 -> {
                // Cases 26 to 28 and the else branch follow the same pattern as cases 0 to 4:
                // resolve the shared Retrofit, then create a proxy for one interface.
                val retrofit = scope.get(Retrofit::class, null, null) as Retrofit
                retrofit.create(StoriesService::class.java)
            }
            27 -> {
                val retrofit = scope.get(Retrofit::class, null, null) as Retrofit
                retrofit.create(StatsService::class.java)
            }
            28 -> {
                val retrofit = scope.get(Retrofit::class, null, null) as Retrofit
                retrofit.create(ModerationService::class.java)
            }
            else -> {
                // Reached for every index outside 0 to 28, so UserService is the fallback product
                // as well as the intended one for its own index.
                val retrofit = scope.get(Retrofit::class, null, null) as Retrofit
                retrofit.create(UserService::class.java)
            }
        }
    }
}
