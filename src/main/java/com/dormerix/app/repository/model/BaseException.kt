/*
 * Exception carrying a status code. The constructors without a code default statusCode to 500; the
 * others store the code they are given.
 */
package com.dormerix.app.repository.model

open class BaseException: Exception {

    val statusCode: Int

    constructor(): super() {
        statusCode = 500
    }

    constructor(message: String): super(message) {
        statusCode = 500
    }

    constructor(statusCode: Int): super() {
        this.statusCode = statusCode
    }

    constructor(statusCode: Int, message: String): super(message) {
        this.statusCode = statusCode
    }
}
