package com.dormerix.app.ui.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import androidx.navigation.NavController
import androidx.navigation.NavDestination

class NavigationListener(
	val settings: CoroutineScope,
	val navObserver: Function0<Unit>,
) {
	// Both arguments are unused; every call launches the listener coroutine in the scope.
	fun onNavigate(navController: NavController, destination: NavDestination) {
		// The observer is handed to the coroutine, which runs it; the navigation event itself is
		// never passed on.
		settings.launch(block = `DormerixScreenKt$NavigationObserver$1$1$listener$1$1`(navObserver, null))
	}
}
