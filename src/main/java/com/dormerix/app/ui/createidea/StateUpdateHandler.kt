/*
 * Wraps one callback and one shared MutableState into a single function whose behaviour is fixed
 * at construction by caseIndex. Each call casts the incoming value to the type its case expects.
 * It then hands the callback that value, null, or the Tutorial previously held in the state, and
 * resets the state to false or null. The two constructors differ only in the order of callback and
 * stateHolder, so call sites can pass either first.
 */
package com.dormerix.app.ui.createidea

import android.graphics.Bitmap
import android.net.Uri
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.model.Tutorial
import androidx.compose.runtime.MutableState

class StateUpdateHandler(
    val callback: (Any?) -> Unit,
    val stateHolder: MutableState<Any?>,
    val caseIndex: Int,
) : (Any?) -> Unit {

    constructor(
        stateHolder: MutableState<Any?>,
        callback: (Any?) -> Unit,
        caseIndex: Int,
    ) : this(callback, stateHolder, caseIndex)

    /**
     * A value of the wrong type for the chosen case throws ClassCastException at the cast, before
     * the state or the callback is touched.
     */
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val bitmap = value as Bitmap
                // Cases 0 and 7 set the flag to false before calling back, so the callback already
                // sees it cleared.
                stateHolder.value = false
                callback(bitmap)
            }
            1 -> {
                val paragraph = value as StoryParagraphModel
                // Cases 1 to 3 only type-check the value and report null; the callback runs before
                // the state is cleared, so it can still read the old state.
                callback(null)
                stateHolder.value = null
            }
            2 -> {
                val paragraphs = value as List<*>
                callback(null)
                stateHolder.value = null
            }
            3 -> {
                val paragraph = value as StoryParagraphModel
                callback(null)
                stateHolder.value = null
            }
            4 -> {
                val story = value as StoryModel
                callback(story)
                stateHolder.value = null
            }
            5 -> {
                val story = value as StoryModel
                callback(story)
                stateHolder.value = null
            }



                   6 -> {
                val story = value as StoryModel
                callback(story)
                stateHolder.value = null
            }


            7 -> {
                val modelName = value as String
                stateHolder.value = false
                callback(modelName)
            }
            8 -> {
                val selectedUri = value as Uri
                // Case 8 resets the state to null rather than false, then passes the Uri on.
                stateHolder.value = null
                callback(selectedUri)
            }
            else -> {
                // Every caseIndex outside 0 to 8 lands here and accepts a null argument; the
                // callback gets the state's tutorial, read before the state is nulled, so a state
                // holding T gives callback(T).
                val tutorial = value as Tutorial?
                val currentTutorial = stateHolder.value as Tutorial?
                stateHolder.value = null
                callback(currentTutorial)
            }
        }
    }
}
