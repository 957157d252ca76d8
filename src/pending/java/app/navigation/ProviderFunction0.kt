/*
 * Supplies a lazily computed value chosen by the integer kind and reads everything from the single
 * target captured at construction. Kind 0 yields the SavedStateHandle of a back-stack entry. The
 * other kinds fetch a service, create state, set a ContentHelper's totalDuration, build input
 * objects, run a PendingAction or build a UriPatternMatcher.
 */
package app.navigation

import android.app.Service
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.g1_2
import androidx.lifecycle.p_2

import factories.ProviderFactories

import input.FieldRef
import input.TextInputHost

import motion.ContentHelper
import motion.StateFactory

import org.koin.android.scope.ServiceExtKt

import providers.ViewModelLookup

import reflection.ClassNames

import savedstate.SavedStateViewModel

import streams.ValueStream

class ProviderFunction0(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val entryState = (target as HeaderInterceptor).entryState
            // Both checks run before any ViewModel is created, so a handle is produced only for an
            // entry that is added and whose lifecycle is not DESTROYED.
            check(entryState.isAdded) { "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state)." }
            check(entryState.lifecycle.currentState != p_2.DESTROYED) { "You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed." }
            val provider = ProviderFactories.create(entryState.owner, entryState.defaultFactory.value as g1_2, 4)
            val modelClass = SavedStateViewModel::class
            val lookup = provider.a as ViewModelLookup
            // The lookup key joins the default-key prefix with the canonical name; local and
            // anonymous classes have no canonical name, so they are rejected.
            val canonicalName = ClassNames.canonicalName(modelClass)
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            (lookup.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName") as SavedStateViewModel).handle
        }
        1 -> ServiceExtKt.a(target as Service)
        2 -> StateFactory.createState((target as ValueStream).currentValue())
        3 -> {
            val e = target as ContentHelper
            val contentTypeProvider = e.transition
            // Without a transition the duration becomes 0, and with 0 DispatchFunction1 kind 8
            // creates no new animation.
            e.totalDuration = if (contentTypeProvider != null) (contentTypeProvider.totalDurationState.value as Number).toLong() else 0L
            Unit
        }
        4 -> {
            val view = (target as FieldRef).hostView as View
            // Looks up the input-method service through the host view's context.
            view.context.getSystemService("input_method") as InputMethodManager
        }
        5 -> {
            val e = target as TextInputHost
            // The false argument marks the connection as not a full editor.
            BaseInputConnection(e.view, false)
        }
        6 -> {
            (target as PendingAction).invoke()
            Unit
        }
        else -> UriPatternMatcher(target as String)
    }
}
