package com.dormerix.app.ui.onboarding
