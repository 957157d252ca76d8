/*
 * Implements one function object whose kind, fixed at construction, picks a small action on its
 * argument: setting the type and nullability of a navigation argument builder, stepping a SQLite
 * statement once, collecting a statement's first column into a set of ints, or checking that the
 * argument is a Long. Each kind casts its argument before use, so a caller must pass the type its
 * kind expects or the cast throws ClassCastException. Any kind not listed returns Unit without
 * touching the argument.
 */
package com.dormerix.app.ui.core

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.sqlite.SQLiteStatement

/**
 * Single-argument function whose behaviour is selected by [kind].
 */
class LambdaDispatcher(private val kind: Int) : (Any?) -> Any? {

    /**
     * Returns Unit for every builder kind and for kind 26; kind 22 returns the Boolean from a
     * single step, and kind 23 returns a Set<Int>.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kinds 0 to 20 configure a NavArgumentBuilder. They differ only in the type they set
            // and in whether nullable is set to true, set to false, or left untouched.
            0 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; builder.nullable = true; Unit }
            1 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; builder.nullable = true; Unit }
            2 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            3 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; builder.nullable = true; Unit }
            // Kinds 4 and 5 are the only ones that set nullable to false, and both pair it with
            // BoolType.
            4 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.BoolType; builder.nullable = false; Unit }
            5 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.BoolType; builder.nullable = false; Unit }
            6 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; builder.nullable = true; Unit }
            7 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            8 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            9 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            10 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            11 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            12 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            13 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; builder.nullable = true; Unit }
            14 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            15 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            16 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; builder.nullable = true; Unit }
            17 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; builder.nullable = true; Unit }
            18 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            19 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; builder.nullable = true; Unit }
            20 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            // Advances the statement by exactly one row and returns whether that step produced a
            // row; no column is read.
            22 -> { val statement = p1 as SQLiteStatement; statement.step() }
            23 -> {
                val statement = p1 as SQLiteStatement
                // Reads column 0 of each row as a Long and narrows it to Int, so values outside
                // Int range wrap; duplicates collapse, e.g. rows 3, 3, 7 give {3, 7}, and a query
                // with no rows gives an empty set.
                buildSet { while (statement.step()) { add(statement.getLong(0).toInt()) } }
            }
            // The cast throws unless the argument is a Long; its value is then discarded.
            26 -> { p1 as Long; Unit }
            else -> Unit
        }
    }
}
