/*
 * Shows an information screen built from a ParamsForDialog in the fragment arguments: an HTML
 * description, a button label and an animation. onCreateView inflates the layout and keeps three
 * required views in binding. onViewCreated fills and wires those views, and V sizes and centres
 * v0's window. P, T and W each call f() on the animation view and, depending on its answer, one of
 * its other methods. Every step that reads binding uses !!, so it only works between onCreateView
 * and P, which sets binding to null.
 */
package app.ui.screens

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import app.handlers.DismissClickListener
import app.layouts.InfoBinding
import app.model.ParamsForDialog
import app.ui.base.BaseFragment
import app.views.ViewLookup
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.drabenor.apps.videoplayerprime.R
import unnamed.fromFragmentArguments

class GenericInfoFragment : BaseFragment() {
    /**
     * Resolved on first access, which is in onViewCreated; the cast throws if the arguments yield
     * null or another type.
     */
    private val infoModel by lazy {
        fromFragmentArguments(this, ParamsForDialog::class.java) as ParamsForDialog
    }

    private var binding: InfoBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_show_generic_info, container, false)
        // missingId tracks the lookup in progress, so the exception names the first absent view;
        // e.g. with animation_view present and btn_next absent, it names btn_next.
        var missingId = R.id.animation_view
        val animationView = ViewLookup.find(view, R.id.animation_view) as LottieAnimationView?
        if (animationView != null) {
            missingId = R.id.btn_next
            val btnNext = ViewLookup.find(view, R.id.btn_next) as MaterialButton?
            if (btnNext != null) {
                missingId = R.id.tv_description
                val tvDescription = ViewLookup.find(view, R.id.tv_description) as TextView?
                if (tvDescription != null) {
                    // The cast throws if the inflated layout root is not a FrameLayout.
                    binding = InfoBinding(view as FrameLayout, animationView, btnNext, tvDescription)
                    return binding!!.root as FrameLayout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun P() {
        binding!!.also {
            if ((it.animationView as LottieAnimationView).f())
                (it.animationView as LottieAnimationView).c()
        }
        binding = null
        super.P()
    }

    override fun V() {
        // Acts only when v0 and its window are non-null; the window gets a transparent background,
        // full width, content height and centre gravity.
        v0?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
        super.V()
    }

    override fun T() {
        binding!!.also {
            if (!(it.animationView as LottieAnimationView).f())
                (it.animationView as LottieAnimationView).i()
        }
        super.T()
    }

    override fun W() {
        binding!!.also {
            if ((it.animationView as LottieAnimationView).f())
                (it.animationView as LottieAnimationView).g()
        }
        super.W()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.also {
            @Suppress("DEPRECATION")
            (it.tvDescription as TextView).text = if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(infoModel.description, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(infoModel.description)
            }

            (it.tvDescription as TextView).movementMethod = LinkMovementMethod.getInstance()
            (it.btnNext as MaterialButton).text = view.context.getString(infoModel.btnTitleId)
            (it.animationView as LottieAnimationView).setAnimation(infoModel.animationId)
            (it.animationView as LottieAnimationView).h()
            (it.btnNext as MaterialButton).setOnClickListener(DismissClickListener(this))
        }
    }

    object GenericInfoDefaultAction : () -> Unit {
        override fun invoke() {

        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Starts as the no-op GenericInfoDefaultAction and can be replaced from outside.
     */
    var dismissAction: () -> Unit = GenericInfoDefaultAction
}
