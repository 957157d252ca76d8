package com.dormerix.app.repository.service.dto

/**
 * A suggested story intro, as plain text and as HTML.
 */
class SuggestedHtmlDto {
    /**
     * The plain and HTML versions are separate fields, and either can be null.
     */
    var suggestion: String? = null
    var suggestion_html: String? = null
}
