/*
 * Builds profile content as a callback whose type picks one of two jobs. Type 0 fills a u scope in
 * a fixed order: a header built from the Context, then one entry per list item wired to third,
 * callback and fourth, then a fixed trailing entry. Any other type calls first.a() when first is
 * non-null, then a2.k.a and t.b(), then passes the String held in fourth to callback.
 */
package com.dormerix.app.ui.profile

import a2.t
import android.content.Context
import com.dormerix.app.extension.intOrZero
import app.lazylist.u
import androidx.compose.runtime.MutableState
import v2.o1_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

class ProfileContentBuilder(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val callback: Function1<Any?, Any?>,
    val fourth: Any?,
    val type: Int
) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            with(p1 as u) {
                // items may be null; the count then comes from intOrZero on a null size, and the
                // header and trailing entry are still added.
                val items = first as List<*>?

                u.b(
                    this,
                    null,
                    ComposableLambdaImpl(1968580208, `ProfileProgressKt$ProfileProgress$1$1$1$1`(second as Context), true),
                    3
                )
                u.a(
                    this,
                    (items?.size).intOrZero(),
                    null,
                    ComposableLambdaImpl(
                        -1932537273,
                        `ProfileProgressKt$ProfileProgress$1$1$1$2`(
                            items,
                            third as Function2<*, *, *>, callback, fourth as Function1<*, *>
                        ),
                        true
                    ),
                    6
                )

                u.b(
                    this,
                    null,
                    `ComposableSingletons$ProfileProgressKt`.appDetailsItem,
                    3
                )
            }
            Unit
        }
        else -> {
            (first as o1_2?)?.a()
            a2.k.a(second as a2.k)
            (third as t).b()
            // fourth must hold a non-null String; a null or other value makes this cast throw
            // before callback runs.
            callback.invoke((fourth as MutableState<*>).value as String)
            Unit
        }
    }
}
