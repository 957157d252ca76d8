/*
 * Immutable record of one photo: large and small URLs, origin, license.
 */
package com.dormerix.app.model

data class PhotoModel(
  val id: String,
  val type: String,
  val largeUrl: String,
  val smallUrl: String,
  val origin: String,
  val license: String,
)
