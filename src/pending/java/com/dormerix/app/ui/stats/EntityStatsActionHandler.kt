package com.dormerix.app.ui.stats

// kind 0 selects a tab, kind 1 selects a period, any other kind handles an error
class EntityStatsActionHandler(
    private val viewModel: EntityStatsViewModel,
    private val kind: Int
) : (Any?) -> Any {
    /**
     * The cast must match kind; a wrong argument type throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any {
        if (this.kind != 0) {
            if (this.kind != 1) {
                // Only this branch returns loadTop's result; the others return Unit.
                return this.viewModel.loadTop(arg as Throwable)
            } else {
                this.viewModel.onSelectSince(arg as GameStatsSince)
                return Unit
            }
        } else {
            this.viewModel.onSelectTab(arg as GameStatsTab)
            return Unit
        }
    }
}
