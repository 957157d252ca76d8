/*
 * Declares an empty class that has no fields or behaviour.
 */
package com.dormerix.app.model

class StoryStatus
