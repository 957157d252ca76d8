/*
 * Fills a u scope for the similarities section with a title entry keyed similarity_title and built
 * from the user. Then come value entries, keyed by IdeaKeyGenerator over sign in mode 3, whose
 * content receives sign, the user and the three handlers.
 */
package com.dormerix.app.ui.profile

import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.idea.IdeaKeyGenerator
import app.lazylist.u
import androidx.compose.runtime.internal.ComposableLambdaImpl

class ProfileSimilaritiesBuilder(
    val value: Int,
    val argument2: UserModel,
    val sign: List<*>,
    val negative: Function2<*, *, *>,
    val exponent: Function1<*, *>,
    val exponentSign: Function2<*, *, *>
) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit = with((p1 as u)) {
        u.b(
            this,
            "similarity_title",
            ComposableLambdaImpl(
                -1078317847,
                `ProfileStorySimilaritiesKt$ProfileStorySimilarities$1$1$1$1`(argument2),
                true
            ),
            2
        )
        // The entry count is value and is not derived from sign here.
        u.a(
            this,
            value,
            IdeaKeyGenerator(sign, 3),
            ComposableLambdaImpl(
                1735278656,
                `ProfileStorySimilaritiesKt$ProfileStorySimilarities$1$1$1$3`(
                    sign, argument2, negative, exponent, exponentSign
                ),
                true
            ),
            4
        )
    }
}
