/*
 * Empty class with no state or members; an instance carries only its type.
 */
package com.dormerix.app.repository.model

class WebAppStatus {
}
