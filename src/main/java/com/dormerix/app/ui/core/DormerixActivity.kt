package com.dormerix.app.ui.core

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The app's start: signs in, hands each launch or new intent to the root view model and draws
 * DormerixApp.
 */
class DormerixActivity : ComponentActivity() {

    private val viewModel: DormerixViewModel by viewModel()

    /** True while the root is signing in, switching or joining. */
    val isLoadingState get() = viewModel.isLoading

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sign-in starts on every onCreate, including recreation. onNewIntent passes only the new
        // intent and does not sign in again.
        viewModel.login()
        viewModel.parseIntent(intent)
        setContent { DormerixApp(intent, viewModel) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewModel.parseIntent(intent)
    }
}
