package com.dormerix.app.di

/**
 * Marque une classe pour qu'elle soit conservée lors de la minification.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class KeepForKoin
