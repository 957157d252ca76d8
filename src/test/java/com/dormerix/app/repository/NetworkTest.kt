/*
 * Each test runs startNetwork, then its body, then stopNetwork. startNetwork starts the server if
 * the companion holds none, resets its switches, opens a fresh in-memory database and starts Koin.
 * stopNetwork stops Koin and closes the database, while the server is stopped only by stopServer
 * after the class. Tests resolve repositories through get, and signIn waits for the login to
 * appear in the repository before returning. The objects at the end of the file give fixed answers
 * for analytics, push and localization.
 */
package com.dormerix.app.repository

import android.app.Application
import android.content.ContentValues
import android.os.Bundle
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.di.RetryInterceptor
import app.di.ScopeInterceptor
import app.di.ServiceDefinition
import com.dormerix.app.R
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.deeplink.AppDeeplink
import com.dormerix.app.deeplink.AppDeeplinkImpl
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.manager.DeviceManager
import com.dormerix.app.manager.DeviceManagerImpl
import com.dormerix.app.manager.FileManager
import com.dormerix.app.manager.FileManagerImpl
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.manager.OpenItemHandlerImpl
import com.dormerix.app.manager.PushManager
import com.dormerix.app.manager.RateLimiter
import com.dormerix.app.manager.RateLimiterImpl
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.LocalizedStrings
import com.dormerix.app.model.LoginModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.service.AuthService
import com.dormerix.app.repository.service.ChatService
import com.dormerix.app.repository.service.CreateStoryService
import com.dormerix.app.repository.service.ExploreService
import com.dormerix.app.repository.service.IdeaService
import com.dormerix.app.repository.service.MatchService
import com.dormerix.app.repository.service.ModerationService
import com.dormerix.app.repository.service.NotifMessageService
import com.dormerix.app.repository.service.QuestionsService
import com.dormerix.app.repository.service.StatsService
import com.dormerix.app.repository.service.StoriesService
import com.dormerix.app.repository.service.UploaderService
import com.dormerix.app.repository.service.UserService
import com.dormerix.app.repository.service.VotingService
import com.dormerix.server.StubServer
import com.dormerix.server.locked
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * Base of the repository tests: the stub server runs in-process on the port of the app's
 * R.string.dormerix_server_address setting (started once per class), and each test gets the
 * app's own network definitions (ServiceDefinition, the OkHttp client with the app's interceptors)
 * over an in-memory Room database, in a Koin container like the app's. Every test is a new device,
 * since Robolectric starts each test with empty preferences.
 */
abstract class NetworkTest {

    /**
     * Robolectric's application, used as the string resource source, the Room context and the Koin
     * Android context.
     */
    protected val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Assigned in startNetwork before Koin starts, because the module's database single returns
     * this field.
     */
    protected lateinit var db: DormerixDatabase
    /**
     * Throws through !! if read before startNetwork has started a server.
     */
    protected val server: StubServer get() = running!!

    @Before
    fun startNetwork() {
        // The stub listens on the port from the app's server address resource. It starts only when
        // the companion holds no server, so the tests of one class share it.
        if (running == null) running = StubServer.start(URL(app.getString(R.string.dormerix_server_address)).port)
        // The server outlives each test, so switches that a test changes (push validation, minimum
        // version, request limit) are reset here to permissive values.
        server.locked { requirePushValidation = false; minAppVersion = null; requestsPerMinute = 600 }
        // A new in-memory database per test keeps rows from one test out of the next; main-thread
        // queries are allowed because tests read DAOs directly.
        db = Room.inMemoryDatabaseBuilder(app, DormerixDatabase::class.java).allowMainThreadQueries().build()
        // The database gets the same AllLanguages localization that the container provides.
        db.contentLocalization = AllLanguages
        // Koin is started per test and stopped in stopNetwork, because a second start while one is
        // running fails.
        startKoin {
            androidContext(app)
            modules(networkModule())
        }
    }

    @After
    fun stopNetwork() {
        // Stopping Koin here lets the next test's startKoin succeed; the database is closed after
        // it.
        stopKoin()
        db.close()
    }

    /**
     * Resolves from the global Koin container, so it works only between startNetwork and
     * stopNetwork.
     */
    protected inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    /**
     * Signs this device in (it registers on its first start) and returns the login, once the
     * repository's login state (published on the main thread) shows it.
     */
    protected fun signIn(): LoginModel {
        // The login is awaited on the test thread, but the repository's login state is published
        // on the main looper, which Robolectric runs only when it is idled.
        val login = runBlocking { get<AuthRepository>().login().getOrThrow() }
        val deadline = System.currentTimeMillis() + 5_000
        // Polls for up to 5 000 ms, idling the main looper and sleeping 10 ms each turn, until
        // getCurrentUser has the login's id. On timeout the login is returned anyway.
        while (get<AuthRepository>().getCurrentUser()?.id != login.id && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return login
    }

    /**
     * ServiceDefinition picks one of the app's definitions by index. The cast is unchecked, so
     * nothing here checks that the index and T correspond.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> def(index: Int) = ServiceDefinition(index) as Definition<T>

    private fun networkModule(): Module = module {
        single<DormerixDatabase> { db }
        single<DeviceManager> { DeviceManagerImpl(app) }
        single<RateLimiter> { RateLimiterImpl() }
        // Analytics, push and localization are replaced by the inert objects below.
        single<AnalyticsManager> { NoAnalytics }
        single<PushManager> { NoPush }
        single<OpenItemHandler> { OpenItemHandlerImpl() }
        single<AppDeeplink> { AppDeeplinkImpl(app) }
        single<ContentLocalization> { AllLanguages }
        single<FileManager> { FileManagerImpl(app) }
        // Connect and read timeouts are 5 seconds. RetryInterceptor is added before
        // ScopeInterceptor, which receives this definition's Koin scope.
        single<OkHttpClient> {
            OkHttpClient.Builder().apply {
                connectTimeout(5L, TimeUnit.SECONDS)
                readTimeout(5L, TimeUnit.SECONDS)
                interceptors().add(RetryInterceptor())
                interceptors().add(ScopeInterceptor(this@single))
            }.build()
        }
        // Retrofit comes from the app's definition, and the services below without an index are
        // created from it.
        single<Retrofit>(definition = def(5))
        single<AuthService>(definition = def(16))
        single<StoriesService>(definition = def(26))
        single<StatsService>(definition = def(27))
        single<ModerationService>(definition = def(28))
        single<UserService>(definition = def(29))
        single<MatchService>(definition = def(0))
        single<NotifMessageService>(definition = def(1))
        single<CreateStoryService>(definition = def(4))
        single<QuestionsService> { get<Retrofit>().create(QuestionsService::class.java) }
        single<VotingService> { get<Retrofit>().create(VotingService::class.java) }
        single<IdeaService> { get<Retrofit>().create(IdeaService::class.java) }
        single<UploaderService> { get<Retrofit>().create(UploaderService::class.java) }
        single<ExploreService> { get<Retrofit>().create(ExploreService::class.java) }
        single<ChatService> { get<Retrofit>().create(ChatService::class.java) }
        single<AuthRepository>(definition = def(6))
        single<StoryRepository>(definition = def(7))
        single<LocalStorage>(definition = def(8))
        single<ModerationRepository>(definition = def(9))
        single<UserRepository>(definition = def(10))
        single<UploaderRepository>(definition = def(11))
        single<QuestionRepository>(definition = def(12))
        single<VotingRepository>(definition = def(13))
        single<IdeaRepository>(definition = def(17))
        single<ExploreRepository>(definition = def(18))
        single<ChatRepository>(definition = def(19))
        single<RecommendRepository>(definition = def(20))
        single<NotifMessageRepository>(definition = def(21))
        single<CreateStoryRepository>(definition = def(24))
        single<StatsRepository>(definition = def(25))
    }

    companion object {
        /**
         * Held in the companion, so every test of a class shares it until stopServer clears it
         * after the class; the next class then starts a new one.
         */
        private var running: StubServer? = null

        @JvmStatic
        @AfterClass
        fun stopServer() {
            running?.stop()
            running = null
        }
    }
}

/** Analytics go nowhere in the tests. */
private object NoAnalytics : AnalyticsManager {
    override fun identify(uuid: String) {}
    override fun login(user: UserModel, entity: EntityModel) {}
    override fun setLang(lang: String) {}
    override fun trackEvent(event: String, params: ContentValues?) {}
    override fun trackScreen(screen: String, params: ContentValues?) {}
}

/** No push service runs in the tests. */
private object NoPush : PushManager {
    /**
     * The push token stays null.
     */
    override val authorizationToken = MutableStateFlow<String?>(null)
    override suspend fun initializePushs() {}
    /**
     * Push messages are reported as not handled, while subscribing reports success.
     */
    override suspend fun processMessageSync(data: Bundle) = false
    override fun subscribePushs(user: LoginModel) = true
    override fun resetAuthorizationToken() {}
}

/** Shows every language, in the text's default form. */
private object AllLanguages : ContentLocalization {
    /**
     * Every lookup returns the caller's default text and no default language is chosen; flag and
     * display name are the language code itself.
     */
    override val preferredLanguage = MutableStateFlow("en")
    override fun defaultLanguage(languages: List<String>?): String? = null
    override val systemLanguage = "en"
    override fun getLocalizedString(localizedStrings: LocalizedStrings?, default: String) = default
    override fun getLocalizedStringOrNull(localizedStrings: LocalizedStrings?, default: String?) = default
    override suspend fun setPreferredLanguage(language: String) {}
    override fun toFlagEmoji(language: String) = language
    override fun displayName(language: String) = language
}
