/*
 * Defines eight typefaces in a fixed order, each pairing an id string with a font resource from
 * the generated R class.
 */
@file:JvmName("IdeaTypefaceKt")

package com.dormerix.app.ui.createidea.model

import com.dormerix.app.R

/**
 * Ids are written by hand rather than derived from resource names, so both must be kept in step.
 */
val typefaces = listOf(
    IdeaTypeface("Montserrat-Bold", R.font.montserrat_bold),
    IdeaTypeface("TrashHand", R.font.trashhand),
    IdeaTypeface("PoetsenOne-Regular", R.font.poetsen_one_regular),
    IdeaTypeface("Miso-Light", R.font.miso_light),
    IdeaTypeface("SixCaps", R.font.sixcaps),
    IdeaTypeface("Lekton-Regular", R.font.lekton_regular),
    IdeaTypeface("GoodFoot", R.font.good_fot),
    IdeaTypeface("Serif6Beta-Italic", R.font.serif6beta_italic)
)
