/*
 * Exception whose only data is the nullable message passed to Exception.
 */
package com.dormerix.app.repository.model

class AWSUploadException(message: String?) : Exception(message)
