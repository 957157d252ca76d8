/*
 * recommended starts empty and can never be null; recommended_count is a separate field and is not
 * derived from the list's size.
 */
package com.dormerix.app.repository.service.dto

import java.util.ArrayList

class RecommendDto
{
    var recommended_count: Int = 0
    var recommended :ArrayList<RecommendedDto> = ArrayList()
}
