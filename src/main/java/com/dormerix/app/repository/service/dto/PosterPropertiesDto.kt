/*
 * Holds a poster's text, font, blur hash, licensing and dominant color channels as nullable
 * strings, with value equality over all thirteen fields. equals and hashCode read the same fields,
 * so equal objects hash alike and can serve as map keys or set members. The fields are mutable, so
 * changing one after insertion into a hash-based collection changes its hash.
 */
package com.dormerix.app.repository.service.dto

import com.dormerix.app.extension.intOrZero

class PosterPropertiesDto {
    var text_top          : String? = null
    var blur_hash         : String? = null
    var font_name         : String? = null
    var text_left         : String? = null
    var text_right        : String? = null
    var text_bottom       : String? = null
    var poster_origin     : String? = null
    var poster_license    : String? = null
    /**
     * Color channels are compared as text, so differently written forms of one number are unequal.
     */
    var dominant_color_red   : String? = null
    var dominant_color_blue    : String? = null
    var dominant_color_alpha   : String? = null
    var dominant_color_green    : String? = null
    var poster_license_origin    : String? = null

    /**
     * Identity returns true at once; null or any other type returns false; two null fields count
     * as equal.
     */
    override fun equals( other: Any?): Boolean {
        if (this === other) return true
        if (other !is PosterPropertiesDto) return false
        return text_top == other.text_top &&
                blur_hash == other.blur_hash &&
                font_name == other.font_name &&
                text_left == other.text_left &&
                text_right == other.text_right &&
                text_bottom == other.text_bottom &&
                poster_origin == other.poster_origin &&
                poster_license == other.poster_license &&
                dominant_color_red == other.dominant_color_red &&
                dominant_color_blue == other.dominant_color_blue &&
                dominant_color_alpha == other.dominant_color_alpha &&
                dominant_color_green == other.dominant_color_green &&
                poster_license_origin == other.poster_license_origin
    }

    override fun hashCode() : Int {
        // Each step folds the next field's hash (or 0) into the running result, times 31.
        var result = text_top?.hashCode().intOrZero() * 31
        result = (blur_hash?.hashCode().intOrZero() + result) * 31
        result = (font_name?.hashCode().intOrZero() + result) * 31
        result = (text_left?.hashCode().intOrZero() + result) * 31
        result = (text_right?.hashCode().intOrZero() + result) * 31
        result = (text_bottom?.hashCode().intOrZero() + result) * 31
        result = (poster_origin?.hashCode().intOrZero() + result) * 31
        result = (poster_license?.hashCode().intOrZero() + result) * 31
        result = (dominant_color_red?.hashCode().intOrZero() + result) * 31
        result = (dominant_color_blue?.hashCode().intOrZero() + result) * 31
        result = (dominant_color_alpha?.hashCode().intOrZero() + result) * 31
        result = (dominant_color_green?.hashCode().intOrZero() + result) * 31
        // The last field is added without a final multiply.
        return poster_license_origin?.hashCode().intOrZero() + result
    }
}
