/*
 * Routes each Fragment lifecycle callback through an open single-letter method whose default only
 * calls super. A subclass overrides the letter it needs and keeps the super call for the
 * framework's own work. Calls still arrive in Fragment order: M, N, X, T, then W, P, O.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of the app's screens, hooking the lifecycle under the names its subclasses are written
 * with: M onCreate, N onCreateView, X onViewCreated, T onResume, W onPause, P onDestroyView,
 * O onDestroy; g is the activity the screen is attached to, or null.
 */
open class ScreenFragment : Fragment() {
    fun g(): FragmentActivity? = activity

    override fun onCreate(savedInstanceState: Bundle?) = M(savedInstanceState)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        N(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = X(view, savedInstanceState)

    override fun onResume() = T()

    override fun onPause() = W()

    override fun onDestroyView() = P()

    override fun onDestroy() = O()

    open fun M(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState)

    /**
     * The default returns super's result, which is null for a Fragment built with no layout id. A
     * screen that shows anything must override N, or X never runs.
     */
    open fun N(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        super.onCreateView(inflater, container, savedInstanceState)

    open fun X(view: View, savedInstanceState: Bundle?) = super.onViewCreated(view, savedInstanceState)

    open fun T() = super.onResume()

    open fun W() = super.onPause()

    open fun P() = super.onDestroyView()

    open fun O() = super.onDestroy()
}
