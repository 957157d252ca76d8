/*
 * Declares an empty class carrying no fields or behavior of its own.
 */
package com.dormerix.app.model

class RecommendModel
