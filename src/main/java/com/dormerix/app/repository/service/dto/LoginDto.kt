/*
 * Extends UserDto with a nullable current_entity and an initially empty entities list.
 */
package com.dormerix.app.repository.service.dto

import java.util.ArrayList

class LoginDto : UserDto() {
    var current_entity: EntityDto? = null
    var entities: ArrayList<EntityDto> = arrayListOf()
}
