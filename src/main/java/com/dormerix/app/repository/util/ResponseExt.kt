/*
 * Returns the body of a successful Retrofit response; throws BaseException with the HTTP code on
 * failure or a null body.
 */
package com.dormerix.app.repository.util

import com.dormerix.app.repository.model.BaseException
import retrofit2.Response

internal fun <T : Any> Response<T>.getBodyOrThrow(): T {
    if (isSuccessful) {
        return body() ?: throw BaseException(code())
    }
    throw BaseException(code())
}
