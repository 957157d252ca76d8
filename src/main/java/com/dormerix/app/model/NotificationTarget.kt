/*
 * Declares an empty class with no properties or methods.
 */
package com.dormerix.app.model

class NotificationTarget
