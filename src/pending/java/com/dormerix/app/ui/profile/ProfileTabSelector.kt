/*
 * Routes profile events to the view model. With setIndex 0 the argument is a ProfileTab, and each
 * of the four tabs calls its own select method. Any other setIndex passes the argument, which may
 * be null, to onFlowsJobCompleted.
 */
package com.dormerix.app.ui.profile

import com.dormerix.app.ui.profile.model.ProfileTab

class ProfileTabSelector(val viewModel: ProfileViewModel, val setIndex: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (setIndex) {
        0 -> {
            with(p1 as ProfileTab) {
                when (this) {
                    ProfileTab.Stories -> {
                        viewModel.onSelectStories()
                    }
                    ProfileTab.Ideas -> {
                        viewModel.onSelectIdeas()
                    }
                    ProfileTab.StorySimilarities -> {
                        viewModel.onSelectMatches()
                    }
                    ProfileTab.Progress -> {
                        viewModel.onSelectProgress()
                    }
                }

            }

        }
        else -> {

            // A non-null argument that is not a Throwable throws ClassCastException here.
            viewModel.onFlowsJobCompleted((p1 as Throwable?))


        }
    }


}
