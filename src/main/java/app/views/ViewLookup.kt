/*
 * Searches each child subtree in turn with View.findViewById, which checks the child and then its
 * descendants, so the match returned is the first in child order. A root that is not a ViewGroup
 * has no children and yields null, and so does an empty ViewGroup.
 */
package app.views

import android.view.View
import android.view.ViewGroup

/**
 * Finds the views a binding holds below its layout's root. The screens call it as find, and as
 * findChildViewById, the name view binding's generated code gives it.
 */
object ViewLookup {
    /**
     * The first view with the id among the root's descendants (the root itself is not matched);
     * null when there is none.
     */
    @JvmStatic
    fun <T : View> findChildViewById(root: View, id: Int): T? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val found = root.getChildAt(i).findViewById<T>(id)
            if (found != null) return found
        }
        return null
    }

    @JvmStatic
    fun find(root: View, id: Int): View? = findChildViewById<View>(root, id)
}
