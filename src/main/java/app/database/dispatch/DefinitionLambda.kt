/*
 * Acts as a dependency definition: given a Scope and a ParametersHolder, it returns one ready
 * instance chosen by caseIndex. Cases 14 to 22 build manager implementations, and some of them
 * resolve their collaborators from the same Scope. Case 23 builds the Room database and then
 * assigns a ContentLocalization to it. Case 24 assembles an OkHttpClient. Cases 25 to 28 and the
 * fallback branch turn a Retrofit instance from the Scope into service proxies, so each of those
 * needs a Retrofit definition that can be resolved.
 */
package app.database.dispatch

import app.di.RetryInterceptor
import app.di.ScopeInterceptor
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
import java.util.concurrent.TimeUnit
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import androidx.room.Room
import okhttp3.OkHttpClient

// caseIndex에 따라 상태 저장, 레이아웃 계산, Koin 정의 람다 중 하나로 동작
class DefinitionLambda(val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Before any object is built, p1 is cast to Scope and p2 to ParametersHolder, so a caller that
     * passes other types gets a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {

        // caseIndex selects the product. For example, 20 yields a PushManagerImpl and 25 yields a
        // PhotoService proxy. Any value outside 14 to 28, such as 0 or 99, reaches the else branch
        // and yields a ChatService.
        return when (caseIndex) {
            14 -> {
                val p = p1 as Scope

                val d = p2 as ParametersHolder

                moduleFour
                // Calling get with a null qualifier and null parameters resolves the default
                // LocalStorage binding. Resolution fails at this point if no such binding exists.
                ContentLocalizationImpl(
                    appContext = p.androidApplication(),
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
                // This case can only succeed if the Scope can supply a DeviceManager, which is
                // resolved each time this case runs.
                PushManagerImpl(
                    appContext = p.androidApplication(),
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
                // The TutorialManagerImpl needs two resolvable bindings, a LocalStorage and an
                // AnalyticsManager. They are looked up in argument order, so a missing
                // LocalStorage fails before AnalyticsManager is requested.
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
                // The database is opened under a fixed file name tied to the application context.
                // Because destructive fallback is on, a schema change with no matching migration
                // drops and recreates every table instead of failing, which discards the stored
                // rows.
                Room.databaseBuilder(grouped.androidApplication(), DormerixDatabase::class.java, "com.dormerix.app.database")
                    .also { roomBuilder ->
                        // These builder flags are set before build() builds the database. They
                        // have no effect if set after.
                        roomBuilder.fallbackToDestructiveMigration(dropAllTables = true)
                    }.build()
                    .apply {
                        // contentLocalization is assigned on the instance that build() returns.
                        // Code that runs inside build() therefore cannot see it yet. Every run of
                        // this case resolves a ContentLocalization from the Scope.
                        contentLocalization = (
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
                // The interceptor is given the same Scope that this definition receives.
                val scopeInterceptor = ScopeInterceptor(parent)
                val retryInterceptor = RetryInterceptor()
                // Connect and read timeouts are both 5 seconds, and the write timeout keeps the
                // OkHttp default. Application interceptors run in the order they are added, so
                // retryInterceptor sees each request first. Every call it makes to proceed then
                // passes through scopeInterceptor. Swapping the two add calls would reverse that
                // nesting.
                OkHttpClient.Builder().apply {
                    connectTimeout(5L, TimeUnit.SECONDS)
                    readTimeout(5L, TimeUnit.SECONDS)
                    interceptors().add(retryInterceptor)
                    interceptors().add(scopeInterceptor)
                }
                    .let{ config ->
                        config.build()
                    }
            }

            25 -> {
                val p = p1 as Scope

                val parameters = p2 as ParametersHolder

                // Retrofit.create returns a dynamic proxy for the PhotoService interface, backed
                // by whichever Retrofit the Scope resolves. Cases 26 to 28 and the else branch
                // follow the same pattern with other interfaces.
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
                // This fallback catches every caseIndex not handled above, so an unexpected index
                // silently produces a ChatService rather than an error.
                val p = p1 as Scope

                val parameters = p2 as ParametersHolder

                moduleFour
                (p.get(Retrofit::class, null, null) as Retrofit)
                    .create(ChatService::class.java)
            }
        }
    }
}
