/*
 * Declares Ref, an empty class with no state or members.
 */
package com.dormerix.app.ui.shared

class Ref
