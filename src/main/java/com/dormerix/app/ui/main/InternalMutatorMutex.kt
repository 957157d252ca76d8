/*
 * Declares an empty mutex class with an empty nested Mutator class.
 */
package com.dormerix.app.ui.main

class InternalMutatorMutex {
    class Mutator
}
