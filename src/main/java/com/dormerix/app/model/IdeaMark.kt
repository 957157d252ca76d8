/*
 * Declares an empty class with no members, state or behavior.
 */
package com.dormerix.app.model

class IdeaMark
