package com.dormerix.app.ui.core

import nb.c0_2
import nb.z_2

import w5.o_2
import w5.x_2

class NavigationListener(
	val settings: z_2,
	val navObserver: Function0<Unit>,
) {
	// Both arguments are unused; every call launches the listener coroutine in the scope.
	fun onNavigate(navController: o_2, destination: x_2) {
		// The observer is handed to the coroutine, which runs it; the navigation event itself is
		// never passed on.
		c0_2.y(settings, null, null, `DormerixScreenKt$NavigationObserver$1$1$listener$1$1`(navObserver, null), 3)
	}
}
