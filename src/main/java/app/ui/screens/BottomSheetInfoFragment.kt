/*
 * Shows an information bottom sheet built from a ParamsForDialog in the fragment arguments: a
 * title, a button label and an animation. onCreateView inflates the layout and keeps four required
 * views in binding. onViewCreated fills and wires those views. P, T and W each call f() on the
 * animation view and, depending on its answer, one of its other methods. All of these read binding
 * with !!, so they only work between onCreateView and P, which sets binding to null.
 */
package app.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.handlers.ClickHandler
import app.handlers.DismissClickListener
import app.ui.base.BaseSheetFragment
import app.model.ParamsForDialog
import app.sheets.BottomSheetInfoBinding
import app.views.ViewLookup
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.drabenor.apps.videoplayerprime.R
import unnamed.fromFragmentArguments

class BottomSheetInfoFragment : BaseSheetFragment() {
    /**
     * Resolved on first access, which is in onViewCreated; the cast throws if the arguments yield
     * null or another type.
     */
    private val infoModel by lazy {
        fromFragmentArguments(this, ParamsForDialog::class.java) as ParamsForDialog
    }

    private var binding: BottomSheetInfoBinding? = null

    /**
     * Applies the bottom-sheet theme right after the base call, with DEFAULT_FLAGS as the style
     * argument.
     */
    override fun M(savedInstanceState: Bundle?) {
        super.M(savedInstanceState)
        setStyle(DEFAULT_FLAGS, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_show_generic_info_new_style, container, false)
        // missingId always holds the ID being looked up, so the first null lookup is the one named
        // in the exception; e.g. if animationView and btnClose are found but btnOk is not, the
        // message names btnOk.
        var missingId = R.id.animationView
        val animationView = ViewLookup.find(view, R.id.animationView) as LottieAnimationView?
        if (animationView != null) {
            missingId = R.id.btnClose
            val btnClose = ViewLookup.find(view, R.id.btnClose) as ImageButton?
            if (btnClose != null) {
                missingId = R.id.btnOk
                val btnOk = ViewLookup.find(view, R.id.btnOk) as MaterialButton?
                if (btnOk != null) {
                    missingId = R.id.tvTitle
                    val tvTitle = ViewLookup.find(view, R.id.tvTitle) as TextView?
                    if (tvTitle != null) {
                        // The cast throws if the inflated layout root is not a LinearLayout.
                        val root = view as LinearLayout
                        binding = BottomSheetInfoBinding(root, animationView, btnClose, btnOk, tvTitle)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * binding is set to null before super.P(), so later reads of it fail until onCreateView runs
     * again.
     */
    override fun P() {
        binding!!.also {
            if ((it.animationView as LottieAnimationView).f())
                (it.animationView as LottieAnimationView).c()
        }
        binding = null
        super.P()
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

    /**
     * The OK label is looked up from the string resource btnTitleId, and h() is called only after
     * the animation resource has been set on the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        t0(false)
        v0?.setCanceledOnTouchOutside(true)

        binding!!.also {
            (it.tvTitle as TextView).text = infoModel.title
            (it.btnOk as MaterialButton).text = view.context.getString(infoModel.btnTitleId)
            (it.animationView as LottieAnimationView).setAnimation(infoModel.animationId)
            (it.animationView as LottieAnimationView).h()
            (it.btnClose as ImageButton).setOnClickListener(ClickHandler(this))
            (it.btnOk as MaterialButton).setOnClickListener(DismissClickListener(this))
        }
    }

    object BottomSheetDefaultAction : () -> Unit {
        override fun invoke() {

        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Starts as the no-op BottomSheetDefaultAction and can be replaced from outside.
     */
    var dismissAction: () -> Unit = BottomSheetDefaultAction
}
