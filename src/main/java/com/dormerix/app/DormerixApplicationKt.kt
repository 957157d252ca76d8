package com.dormerix.app
