/*
 * Mutable holder for logId, table_name, action and id, starting at zero or empty.
 */
package com.dormerix.app.database.model

class LogOperation() {
    var logId: Long = 0
    var table_name: String = ""
    var action: String = ""
    var id: String = ""

}
