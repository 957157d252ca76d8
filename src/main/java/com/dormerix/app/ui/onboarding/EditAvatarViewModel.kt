/*
 * A ViewModel subclass with no state, fields or methods of its own.
 */
package com.dormerix.app.ui.onboarding

import androidx.lifecycle.ViewModel

class EditAvatarViewModel : ViewModel()
