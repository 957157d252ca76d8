/*
 * Holds a report record whose fields, including id, are all nullable strings that default to null.
 */
package com.dormerix.app.repository.service.dto

class ReportDto
{
    var created_at: String? = null
    var entity_id: String? = null
    var flaggable_id: String? = null
    var flaggable_type: String? = null
    var id: String? = null
    var updated_at: String? = null
    var user_id: String? = null
    var value: String? = null
}
