/*
 * Declares the internal class UploaderConverter, which has no members or methods.
 */
package com.dormerix.app.database.converters

internal class UploaderConverter {
}
