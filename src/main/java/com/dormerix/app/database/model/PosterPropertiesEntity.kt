/*
 * Mutable set of poster display properties, all nullable strings defaulting to null: blur hash,
 * dominant colour, font, license, origin and text edges.
 */
package com.dormerix.app.database.model

class PosterPropertiesEntity {
    var blur_hash: String? = null
    /**
     * Each colour channel is held as a String rather than a number.
     */
    var dominant_color_alpha: String? = null
    var dominant_color_blue: String? = null
    var dominant_color_green: String? = null

    var dominant_color_origin: String? = null
    var dominant_color_red: String? = null
    var font_name: String? = null


    var poster_license: String? = null
    var poster_origin: String? = null

    var text_bottom: String? = null
    var text_left: String? = null
    var text_right: String? = null
    var text_top: String? = null
}
