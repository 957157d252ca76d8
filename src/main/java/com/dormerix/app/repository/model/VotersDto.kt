/*
 * Mutable holder for a list of UserDto voters, starting as an empty ArrayList.
 */
package com.dormerix.app.repository.model

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.service.dto.UserDto
import java.util.ArrayList

@KeepForKoin
class VotersDto {

  var voters: ArrayList<UserDto> = arrayListOf()

}
