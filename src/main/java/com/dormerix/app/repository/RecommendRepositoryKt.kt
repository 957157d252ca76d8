package com.dormerix.app.repository
