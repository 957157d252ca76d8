/*
 * BaseException fixed to status code 403, with no message.
 */
package com.dormerix.app.repository.model

class ApiAccessDeniedException : BaseException(403) {
}
