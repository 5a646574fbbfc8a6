/*
 * Runnable that rebinds every row of the home lists, not only the rows that changed.
 */
package app.tasks

import app.ui.screens.HomeFragment

/**
 * The home tab's delayed refresh: redraws the rows of its three lists, while its view exists.
 */
class HomeRefreshTask(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        // A null binding returns at once, and any adapter not yet created is skipped by the safe
        // calls.
        if (fragment.binding == null) return
        fragment.recentAdapter?.notifyDataSetChanged()
        fragment.favoritesAdapter?.notifyDataSetChanged()
        fragment.recommendedAdapter?.notifyDataSetChanged()
    }
}
