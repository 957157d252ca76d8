/*
 * Pairs a command type with an optional page and gives the pair value semantics: two commands are
 * equal, and hash alike, when their types match and their pages are equal or both null.
 */
package com.dormerix.app.ui.createstory.model

class EditStoryCommand(val type: EditStoryCommandType, val page: EditStoryPage?) {
    override
    fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditStoryCommand) return false
        if (type != other.type) return false
        if (page != other.page) return false
        return true
    }

    override
    fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (page?.hashCode() ?: 0)
        return result
    }

    override
    fun toString(): String {
        return "EditStoryCommand(type=$type, page=$page)"
    }
}
