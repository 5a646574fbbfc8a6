/*
 * Shows each info dialog on a bare activity with its model packed into the fragment's arguments,
 * then reads its text views and taps its buttons. dismissAction is the hook both dialogs may call,
 * and the actions counter records whether it ran. show() uses showNow, so the dialog's views exist
 * as soon as it returns. tap() idles the main looper, so follow-up work such as dismissal has
 * finished before the assertions run.
 */
package app.ui.screens

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.model.ParamsForDialog
import com.drabenor.apps.videoplayerprime.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.JsonExtras

/** The two info dialogs show their model and their buttons act. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * JUnit creates a new test instance for every test method, so this counter starts at zero in
     * each test.
     */
    private var actions = 0

    private fun <T : DialogFragment> show(dialog: T, model: ParamsForDialog): View {
        JsonExtras.putIntoArguments(dialog, model)
        dialog.showNow(activity.supportFragmentManager, "dialog")
        return dialog.requireDialog().window!!.decorView
    }

    private fun tap(view: View, id: Int) {
        view.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun genericInfoShowsItsHtmlTextAndItsButtonRunsTheActionThenCloses() {
        val dialog = GenericInfoFragment().apply { dismissAction = { actions++ } }
        val view = show(dialog, ParamsForDialog(description = "<b>Hola</b> mundo", btnTitleId = R.string.permitir, animationId = R.raw.file_folderbox))
        // The bold tags are rendered as markup rather than shown, leaving only the visible words.
        assertEquals("Hola mundo", view.findViewById<TextView>(R.id.tv_description).text.toString())
        assertEquals("Permitir", view.findViewById<TextView>(R.id.btn_next).text.toString())

        tap(view, R.id.btn_next)
        assertEquals(1, actions)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun bottomSheetClosesWithoutTheActionOrRunsItOnOk() {
        val model = ParamsForDialog(title = "Descargar película", btnTitleId = R.string.descargar_ahora, animationId = R.raw.download_button)
        val closed = BottomSheetInfoFragment().apply { dismissAction = { actions++ } }
        val view = show(closed, model)
        assertEquals("Descargar película", view.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Descargar ahora", view.findViewById<TextView>(R.id.btnOk).text.toString())
        // Close dismisses the sheet without calling dismissAction, which is why the counter stays
        // at zero.
        tap(view, R.id.btnClose)
        assertEquals(0, actions)
        assertFalse(closed.isAdded)

        // A new fragment shows the same model for the OK path. The counter carries over from the
        // close path, so a value of 1 means OK alone ran the action.
        val accepted = BottomSheetInfoFragment().apply { dismissAction = { actions++ } }
        tap(show(accepted, model), R.id.btnOk)
        assertEquals(1, actions)
        assertFalse(accepted.isAdded)
    }
}
