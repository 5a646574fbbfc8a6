package app.player

import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Views of activity_home.
 */
class ActivityHomeBinding(
    val rootView: RelativeLayout,
    val btnCast: MediaRouteButton,
    val btnPlayCast: ImageButton,
    val btnPlayTV: ImageButton,
    val frCastControl: RelativeLayout,
    val frGeneral: FrameLayout,
    val progressLoading: ContentLoadingProgressBar,
    val fab: FloatingActionButton,
    val navView: BottomNavigationView,
    val tvCastTitle: TextView,
    val tvTitle: TextView
)
