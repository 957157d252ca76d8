/*
 * Acts as a one-argument callback whose behaviour is fixed by index: most indexes only cast the
 * argument to the type their slot expects, so a mismatched value fails at once with
 * ClassCastException. Indexes 0, 6, 12 and 20 accept any value, and any index not listed,
 * negatives included, expects a StoryModel.
 */
package com.dormerix.app.ui.stories

import com.dormerix.app.model.ImageViewerItem
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.UserModel
import errors.ErrorInfo
import reporting.ErrorReporterHolder

// Shared callbacks that ignore their argument apart from its type; 25 and 26 report image errors.
class StoriesInputChecker(val index: Int) : (Any) -> Unit {
    /**
     * The when is used as a statement, so each cast result is discarded and only the type check
     * has an effect.
     */
    override fun invoke(it: Any) {
        when (index) {
            0 -> {}
            1 -> {
                it as String
            }
            2 -> {
                it as String
            }
            3 -> {
                it as StoryModel
            }
            4 -> {
                it as StoryModel
            }
            5 -> {
                it as UserModel
            }
            6 -> {}
            7 -> {
                it as String
            }
            8 -> {
                it as String
            }
            9 -> {
                it as StoryModel
            }
            10 -> {
                it as StoryModel
            }
            11 -> {
                it as UserModel
            }
            12 -> {}
            13 -> {
                it as String
            }
            14 -> {
                it as String
            }
            15 -> {
                it as StoryModel
            }
            16 -> {
                it as StoryModel
            }
            17 -> {
                it as UserModel
            }
            18 -> it as ImageViewerItem
            19 -> {
                it as UserModel
            }
            20 -> {}
            21 -> {
                it as QuestionModel
            }
            22 -> {
                it as String
            }
            23 -> {
                it as UserModel
            }
            24 -> {
                it as String
            }
            // Both indexes share this branch: the argument must be an ErrorInfo, details is read
            // but not used, and report() is then called without arguments.
            25, 26 -> {
                it as ErrorInfo
                it.details
                ErrorReporterHolder.reporter.report()
            }
            27 -> {
                it as StoryModel
            }
            28 -> {
                it as UserModel
            }
            else -> {
                it as StoryModel
            }
        }
    }


}
