package app.database.dispatch

import app.di.RetryInterceptor
import app.di.ScopeInterceptor
import app.di.modules.ElapsedTime
import app.di.modules.IntPair
import app.di.modules.ViewportState
import app.lazylist.CommentThreadState
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.di.moduleFour
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.manager.AnalyticsManagerImpl
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.manager.ContentLocalizationImpl
import com.dormerix.app.manager.DeviceManager
import com.dormerix.app.manager.ErrorManagerImpl
import com.dormerix.app.manager.FileManagerImpl
import com.dormerix.app.manager.OpenItemHandlerImpl
import com.dormerix.app.manager.PushManagerImpl
import com.dormerix.app.manager.RateLimiterImpl
import com.dormerix.app.manager.ThemeManagerImpl
import com.dormerix.app.manager.TutorialManagerImpl
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.repository.service.ChatService
import com.dormerix.app.repository.service.CreateIdeaService
import com.dormerix.app.repository.service.ExploreService
import com.dormerix.app.repository.service.IdeaService
import com.dormerix.app.repository.service.PhotoService
import measure.DensityScope
import animation.AnimatableState
import timing.TimestampValue
import options.CountOption
import options.HeightOption
import options.IntOptionA
import options.IntOptionB
import options.ItemResult
import options.ItemSnapshot
import saving.ResolveContext
import layout.Constraints
import layout.DurationValue
import layout.LayoutDirection
import cursor.CursorUtil
import kotlin.collections.b0_2
import java.util.concurrent.TimeUnit
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import androidx.room.Room
import okhttp3.OkHttpClient

// caseIndex에 따라 상태 저장, 레이아웃 계산, Koin 정의 람다 중 하나로 동작
class DefinitionLambda(val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {

        // Every case casts p1 and p2 to fixed types, so a caller passing the wrong pair for its
        // caseIndex fails with ClassCastException before any work is done.
        return when (caseIndex) {
            0 -> {
                val context = p1 as ResolveContext

                val data = p2 as WrappedValue

                data.value
            }

            // Saves preferences as a positional array. Restoring reads by index, so the order of
            // these nine entries must not change without changing the reader too.
            1 -> {
                val context = p1 as ResolveContext

                val prefs = p2 as UserPreferences

                b0_2.d(
                    arrayOf<Any?>(
                        IntOptionA(prefs.intOptionA),
                        IntOptionB(prefs.intOptionB),
                        SaverRegistry.save(DurationValue(prefs.duration), SaverRegistry.durationSaver, context),
                        SaverRegistry.save(prefs.sortOrder, SaverRegistry.sortOrderSaver, context),
                        SaverRegistry.save(prefs.displayOption, ExtraSavers.displayOptionSaver, context),
                        SaverRegistry.save(prefs.themeOption, SaverRegistry.themeOptionSaver, context),
                        SaverRegistry.save(CountOption(prefs.countOption), ExtraSavers.countOptionSaver, context),
                        HeightOption(prefs.heightOption),
                        SaverRegistry.save(prefs.filterOption, ExtraSavers.filterOptionSaver, context),
                    )
                )
            }

            // Fourteen positional entries. The literal -1 at index 5 is stored as is, so readers
            // must expect a slot that never depends on the session.
            2 -> {
                val context = p1 as ResolveContext

                val info = p2 as SessionState

                b0_2.d(
                    arrayOf<Any?>(
                        SaverRegistry.save(TimestampValue(info.clock.now()), SaverRegistry.timestampSaver, context),
                        SaverRegistry.save(DurationValue(info.timeout), SaverRegistry.durationSaver, context),
                        SaverRegistry.save(info.displayMode, SaverRegistry.displayModeSaver, context),
                        info.sessionToken,
                        info.locale,
                        -1,
                        info.tokenState,
                        SaverRegistry.save(DurationValue(info.expiresIn), SaverRegistry.durationSaver, context),
                        SaverRegistry.save(info.filterOption, SaverRegistry.filterOptionSaver, context),
                        SaverRegistry.save(info.sortConfig, SaverRegistry.sortConfigSaver, context),
                        SaverRegistry.save(info.permissions, SaverRegistry.permissionsSaver, context),
                        SaverRegistry.save(TimestampValue(info.createdAt), SaverRegistry.timestampSaver, context),
                        SaverRegistry.save(info.avatarUrl, SaverRegistry.avatarUrlSaver, context),
                        SaverRegistry.save(info.status, SaverRegistry.statusSaver, context)
                    )
                )
            }

            // All four fields go through the same sessionStateSaver, so each of session, nickname,
            // bio and settings must be something that saver accepts.
            3 -> {
                val context = p1 as ResolveContext

                val state = p2 as ProfileState

                val saver = SaverRegistry.sessionStateSaver
                b0_2.d(
                    arrayOf<Any?>(
                        SaverRegistry.save(state.session, saver, context),
                        SaverRegistry.save(state.nickname, saver, context),
                        SaverRegistry.save(state.bio, saver, context),
                        SaverRegistry.save(state.settings, saver, context),
                    )
                )
            }

            4 -> {
                val context = p1 as ResolveContext

                val data = p2 as ItemWrapper

                b0_2.d(
                    arrayOf<Any?>(
                        data.value,
                        HeaderInterceptor()
                    )
                )
            }

            5 -> {
                val context = p1 as ResolveContext

                val option = p2 as CountOption

                option.value
            }

            6 -> {
                val context = p1 as ResolveContext

                val item = p2 as ItemResult

                b0_2.d(
                    arrayOf<Any?>(
                        ItemSnapshot(item.id),
                        item.payload,
                    )
                )
            }

            // Only checks whether the direction is Ltr. Ltr gives (1 + -1) * point/2 = 0. Any
            // other direction gives (1 + 1) * point/2 = point. For point 100, that is 0 for Ltr
            // and 100 otherwise.
            7 -> {
                val point = p1 as Int

                val direction = p2 as LayoutDirection

                // 레이아웃 방향에 따라 편향값을 뒤집어 가로 위치를 계산
                Math.round(
                    (1 + (if (direction != LayoutDirection.Ltr) -1.0f * -1 else -1.0f)) * (point / 2.0f)
                )
            }

            8 -> {
                val scope = p1 as DensityScope

                val constraints = p2 as Constraints

                scope.measureWidth(constraints)
            }

            9 -> {
                val scope = p1 as DensityScope

                val constraints = p2 as Constraints

                scope.measureHeight(constraints)
            }

            // The animation value must be a Float at runtime, or the cast throws.
            10 -> {
                val context = p1 as ResolveContext

                val anim = p2 as AnimatableState

                anim.animation.value() as Float
            }

            // The range start is stored before the end, so the reader must take index 0 as start
            // and index 1 as end.
            11 -> {
                val context = p1 as ResolveContext

                val state = p2 as CommentThreadState

                b0_2.h(
                    arrayOf(
                        state.range.start.value(),
                        state.range.end.value()
                    )
                )
            }

            // Both arguments are ignored, so every call returns the same ElapsedTime built from
            // durationMillis(1).
            12 -> {
                val message = p1 as ViewportState

                val value = p2 as Int

                ElapsedTime(CursorUtil.durationMillis(1))
            }

            // Uses the same start-then-end layout as case 11, so both must be read back the same
            // way.
            13 -> {
                val context = p1 as ResolveContext

                val state = p2 as IntPair

                b0_2.h(
                    arrayOf(
                        state.range.start.value(),
                        state.range.end.value()
                    )
                )
            }

            // From here on, the cases are Koin definitions. Each p.get call with a null qualifier
            // needs a matching unqualified definition in the graph, or Koin throws when this
            // instance is resolved.
            14 -> {
                val p = p1 as Scope

                val d = p2 as ParametersHolder

                moduleFour
                // LocalStorage is resolved first, so this definition can only be created once
                // LocalStorage is available in the same scope.
                ContentLocalizationImpl(
                    application = p.androidApplication(),
                    localStorage = (p.get(
                        clazz = LocalStorage::class,
                        qualifier = null,
                        parameters = null
                    ) as LocalStorage)
                )
            }

            15 -> {
                val p = p1 as Scope

                val d = p2 as ParametersHolder

                moduleFour
                FileManagerImpl(p.androidApplication())
            }

            16 -> {
                val p = p1 as Scope

                val d = p2 as ParametersHolder

                moduleFour
                ErrorManagerImpl(p.androidApplication())
            }

            17 -> {
                val p = p1 as Scope

                val d = p2 as ParametersHolder

                moduleFour
                ThemeManagerImpl()
            }

            18 -> {
                val p = p1 as Scope

                val d = p2 as ParametersHolder

                moduleFour
                TimeUnit.SECONDS
                RateLimiterImpl()
            }

            19 -> {
                val p = p1 as Scope

                val d = p2 as ParametersHolder

                moduleFour
                AnalyticsManagerImpl(p.androidApplication())
            }

            20 -> {
                val p = p1 as Scope

                val d = p2 as ParametersHolder

                moduleFour
                // PushManagerImpl depends on DeviceManager, so its definition must be registered
                // wherever this one is loaded.
                PushManagerImpl(
                    application = p.androidApplication(),
                    deviceManager = (p.get(
                        clazz = DeviceManager::class,
                        qualifier = null,
                        parameters = null
                    ) as DeviceManager)
                )
            }

            21 -> {
                val p = p1 as Scope

                val d = p2 as ParametersHolder

                moduleFour
                OpenItemHandlerImpl()
            }

            22 -> {
                val handle = p1 as Scope

                val field = p2 as ParametersHolder

                moduleFour
                // Needs both LocalStorage and AnalyticsManager. AnalyticsManager is defined in
                // case 19, so these two must be loaded together.
                TutorialManagerImpl(
                    localStorage = (handle.get(
                        clazz = LocalStorage::class,
                        qualifier = null,
                        parameters = null
                    ) as LocalStorage),
                    analyticsManager = (handle.get(
                        clazz = AnalyticsManager::class,
                        qualifier = null,
                        parameters = null
                    ) as AnalyticsManager)
                )
            }

            23 -> {
                val grouped = p1 as Scope

                val target = p2 as ParametersHolder

                moduleFour
                // The database file name is this literal string. Changing it points the builder at
                // a different file, and existing stored data would not be opened.
                Room.databaseBuilder(grouped.androidApplication(), DormerixDatabase::class.java, "com.dormerix.app.database")
                    .also { roomBuilder ->
                        // These builder flags are set before build() builds the database. They
                        // have no effect if set after.
                        roomBuilder.fallbackToDestructiveMigration(dropAllTables = true)
                    }.build()
                    .apply {
                        // Runs on the built database, so ContentLocalization (case 14) is resolved
                        // only after building. Case 14 in turn needs LocalStorage, so the whole
                        // chain must resolve without a cycle back to the database.
                        setContentLocalization(
                            grouped.get(
                                clazz = ContentLocalization::class,
                                qualifier = null,
                                parameters = null
                            ) as ContentLocalization
                        )
                    }
            }

            24 -> {
                val parent = p1 as Scope

                val parameter = p2 as ParametersHolder

                moduleFour
                // The interceptor keeps the resolving Scope, so it can look up definitions later,
                // at request time.
                val scopeInterceptor = ScopeInterceptor(parent)
                val retryInterceptor = RetryInterceptor()
                OkHttpClient.Builder().apply {
                    // Connect and read use the same timeout value. Changing one does not change
                    // the other.
                    connectTimeout(5L, TimeUnit.SECONDS)
                    readTimeout(5L, TimeUnit.SECONDS)
                    // Interceptors run in list order, so retryInterceptor comes before
                    // scopeInterceptor. Swapping the two adds changes which one wraps the other.
                    interceptors().add(retryInterceptor)
                    interceptors().add(scopeInterceptor)
                }
                    .let{ config ->
                        config.build()
                    }
            }

            // Cases 25 through else all create their service from the shared Retrofit definition,
            // which must be registered, or resolution throws.
            25 -> {
                val p = p1 as Scope

                val parameters = p2 as ParametersHolder

                moduleFour
                (p.get(Retrofit::class, null, null) as Retrofit)
                    .create(PhotoService::class.java)
            }

            26 -> {
                val p = p1 as Scope

                val parameters = p2 as ParametersHolder

                moduleFour
                (p.get(Retrofit::class, null, null) as Retrofit)
                    .create(CreateIdeaService::class.java)
            }

            27 -> {
                val p = p1 as Scope

                val parameters = p2 as ParametersHolder

                moduleFour
                (p.get(Retrofit::class, null, null) as Retrofit)
                    .create(IdeaService::class.java)

            }

            28 -> {
                val p = p1 as Scope

                val parameters = p2 as ParametersHolder

                moduleFour
                (p.get(Retrofit::class, null, null) as Retrofit)
                    .create(ExploreService::class.java)
            }

            else -> {
                val p = p1 as Scope

                val parameters = p2 as ParametersHolder

                moduleFour
                (p.get(Retrofit::class, null, null) as Retrofit)
                    .create(ChatService::class.java)
            }
        }
    }
}
