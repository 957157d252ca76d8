package com.dormerix.app.ui.question

import android.view.MotionEvent

/**
 * Touch handler of a vote button; variant 0 votes negative, any other variant votes positive.
 * Returns false for actions other than down, up and cancel.
 */
class VoteTouchListener(
    val onVote: ((VotingDirection) -> Unit)?,
    val onCancel: () -> Unit,
    val onRelease: () -> Unit,
    val variant: Int
) : (MotionEvent) -> Boolean {
    /**
     * Only the vote direction differs between variants; release and cancel handling is identical.
     */
    override fun invoke(event: MotionEvent): Boolean {
        when (variant) {
            0 -> when (event.action) {
                // A null onVote still consumes the down event, because the method returns true.
                MotionEvent.ACTION_DOWN ->
                    onVote?.invoke(
                        VotingDirection.Negative
                    )
                MotionEvent.ACTION_UP -> onRelease()
                MotionEvent.ACTION_CANCEL -> onCancel()
                else -> return false
            }
            else -> when (event.action) {
                MotionEvent.ACTION_DOWN ->
                    onVote?.invoke(VotingDirection.Positive)
                MotionEvent.ACTION_UP -> onRelease()
                MotionEvent.ACTION_CANCEL -> onCancel()
                else -> return false
            }
        }
        // Reached only for down, up and cancel, so those events are consumed and others pass
        // through.
        return true
    }
}
