/*
 * Holds a flat set of nullable strings for kotlinx.serialization, each staying null when absent
 * from the input.
 */
package com.dormerix.app.model

import com.dormerix.app.di.KeepForKoin
import kotlinx.serialization.Serializable

@KeepForKoin
@Serializable
class Uploader {
    /**
     * Property names act as the serialized keys, so renaming any property changes the key it
     * matches.
     */
    var real_key: String? = null
    var acl: String? = null
    var policy: String? = null
    var signature: String? = null
    var key: String? = null
    var aws_access_key_id: String? = null
    var success_action_status: String? = null
    var algorithm: String? = null
    var credential: String? = null
    var date: String? = null
    var action: String? = null
    var method: String? = null
    var enctype: String? = null
}
