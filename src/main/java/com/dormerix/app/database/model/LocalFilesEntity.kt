/*
 * Plain mutable record pairing a uri with its id, type and dst_id.
 */
package com.dormerix.app.database.model

class LocalFilesEntity(
    var id: String,
    var type: String,
    var dst_id: String,
    var uri: String,
    var created_at: String? = null


)
