/*
 * Shows the permission request screen. N inflates the layout and builds PermissionBinding from its
 * two required views, X attaches a ClickHandler built from this fragment to the request button,
 * and O drops the binding. The button wiring therefore needs N to run before X, and binding is
 * null again after O.
 */
package app.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.views.ViewLookup as ViewBindings
import app.bindings.PermissionBinding
import app.handlers.ClickHandler
import app.ui.base.ScreenFragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.drabenor.apps.videoplayerprime.R

class PermissionFragment : ScreenFragment() {

    var binding: PermissionBinding? = null

    override fun N(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_request_permission, container, false)
        // Each required view is looked up in turn; the id of the first missing one is reported
        var id = R.id.animationView
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
        if (animationView != null) {
            id = R.id.btnRequest
            val btnRequest = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (btnRequest != null) {
                // The layout root must be a LinearLayout, or the cast fails.
                binding = PermissionBinding(view as LinearLayout, animationView, btnRequest)
                return binding!!.root
            }
        }
        // id names whichever of the two views was missing: for example, btnRequest if only the
        // animation view was found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun O() {
        super.O()
        binding = null
    }

    override fun P() {
        super.P()
    }

    override fun T() {
        super.T()
    }

    override fun W() {
        super.W()
    }

    override fun X(view: View, savedInstanceState: Bundle?) {
        super.X(view, savedInstanceState)
        binding!!.btnRequest.setOnClickListener(ClickHandler(this))
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
