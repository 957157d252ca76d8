package com.dormerix.app.ui.question
