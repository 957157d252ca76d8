/*
 * Provides callbacks for Compose lambdas, selected by kind. Most branches only cast the argument
 * and return Unit. A wrong type throws ClassCastException, and the branches using !! throw on
 * null. Kind 17 returns the constant content type "voter_type", which IdeaGridAction passes for
 * voter grid items. Kind 22 rebuilds an Animatable from a saved list. Any kind above 28 falls into
 * the last branch.
 */
package com.dormerix.app.ui.idea

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.geometry.Offset
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.NotifMessageModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.stats.GameStatsTab
import reporting.ErrorReporterHolder

class IdeaCallback(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any = when (kind) {
        0 -> {
            p0 as UserModel
            Unit
        }

        1 -> {
            p0 as Int
            Unit
        }

        2 -> {
            p0 as Int
            Unit
        }

        3 -> {
            p0!!
            Unit
        }

        4 -> {
            p0 as UserModel
            Unit
        }

        5 -> {
            p0 as Int
            Unit
        }

        6 -> {
            p0 as Int
            Unit
        }

        7 -> {
            p0!!
            Unit
        }

        8 -> {
            p0 as UserModel
            Unit
        }

        9 -> {
            p0 as Int
            Unit
        }

        10 -> {
            p0 as Int
            Unit
        }

        11 -> {
            p0!!
            Unit
        }

        12 -> {
            p0 as UserModel
            Unit
        }

        13 -> {
            p0 as UserModel
            Unit
        }

        14 -> {
            p0 as IdeaModel
            Unit
        }

        15 -> {
            p0!!
            Unit
        }

        16 -> {
            p0 as Int
            Unit
        }

        17 -> {
            // The index is ignored. Every voter item gets the same content type, which lets the
            // lazy grid reuse compositions between them.
            p0 as Int
            "voter_type"
        }

        18 -> {
            // Only this branch has a side effect beyond the cast: it calls ErrorReporterHolder.warn() after the
            // cast.
            p0 as m7.e_2
            ErrorReporterHolder.warn()
            Unit
        }

        19 -> {
            p0 as UserModel
            Unit
        }

        20 -> {
            // The nullable cast lets a null tab through without throwing.
            p0 as GameStatsTab?
            Unit
        }

        21 -> {
            p0 as EntityModel
            Unit
        }

        // Restores an Animatable from its saved value list
        22 -> {
            val values = p0 as List<*>
            // Only the first list element is read, as the starting value. 0.01f is the visibility
            // threshold, below which the animation counts as settled.
            Animatable(values[0] as Float, Float.VectorConverter, 0.01f)
        }

        23 -> {
            p0 as Offset
            throw NullPointerException()
        }

        24 -> {
            p0 as g.a_2
            Unit
        }

        25 -> {
            p0 as g.a_2
            Unit
        }

        26 -> {
            p0 as NotifMessageModel
            Unit
        }

        27 -> {
            p0 as NotifMessageModel
            Unit
        }

        28 -> {
            p0 as NotifMessageModel
            Unit
        }

        else -> {
            // Kinds 26 to 28 and every unlisted kind all expect this same type.
            p0 as NotifMessageModel
            Unit
        }
    }
}
