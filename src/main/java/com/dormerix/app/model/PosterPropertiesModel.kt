/*
 * Gives a poster's twelve nullable display strings value equality: equals compares every field and
 * hashCode folds the same fields in the same order, so equal instances hash alike; a new field
 * must go into both methods.
 */
package com.dormerix.app.model

import com.dormerix.app.extension.intOrZero

class PosterPropertiesModel(
  val id: String?,
  val title: String?,
  val subtitle: String?,
  val imageUrl: String?,
  val backgroundColor: String?,
  val textColor: String?,
  val fontFamily: String?,
  val logoUrl: String?,
  val footer: String?,
  val link: String?,
  val category: String?,
  val label: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Also rejects null; as the class is final, only exact PosterPropertiesModel instances pass.
    if (other !is PosterPropertiesModel) return false
    // String == treats two nulls as equal, so a field absent on both sides matches.
    return id == other.id &&
      title == other.title &&
      subtitle == other.subtitle &&
      imageUrl == other.imageUrl &&
      backgroundColor == other.backgroundColor &&
      textColor == other.textColor &&
      fontFamily == other.fontFamily &&
      logoUrl == other.logoUrl &&
      footer == other.footer &&
      link == other.link &&
      category == other.category &&
      label == other.label
  }

  // Missing values count as a hash of zero
  override fun hashCode(): Int {
    // Each step multiplies the running total by 31 before adding the next field, so field position
    // matters; Int overflow wraps silently.
    var result = id?.hashCode().intOrZero()
    result = 31 * result + title?.hashCode().intOrZero()
    result = 31 * result + subtitle?.hashCode().intOrZero()
    result = 31 * result + imageUrl?.hashCode().intOrZero()
    result = 31 * result + backgroundColor?.hashCode().intOrZero()
    result = 31 * result + textColor?.hashCode().intOrZero()
    result = 31 * result + fontFamily?.hashCode().intOrZero()
    result = 31 * result + logoUrl?.hashCode().intOrZero()
    result = 31 * result + footer?.hashCode().intOrZero()
    result = 31 * result + link?.hashCode().intOrZero()
    result = 31 * result + category?.hashCode().intOrZero()
    result = 31 * result + label?.hashCode().intOrZero()
    return result
  }
}
