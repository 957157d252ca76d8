/*
 * Marker exception with no message, cause or additional state.
 */
package com.dormerix.app.repository.model

class TooMuchCallsException : Exception() {
}
