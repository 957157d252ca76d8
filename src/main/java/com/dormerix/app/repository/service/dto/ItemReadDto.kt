/*
 * Carries one non-nullable msg string that callers overwrite after construction.
 */
package com.dormerix.app.repository.service.dto

class ItemReadDto {
    var msg: String = ""
}
