package app.handlers;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drabenor.apps.videoplayerprime.ui.activities.HomeActivity;

/**
 * Listener for the bottom navigation view.
 */
public final class NavigationListener implements BottomNavigationView.b_2 {
    /**
     * Fixed at construction; the int passed alongside it is not kept.
     */
    public final HomeActivity activity;

    public NavigationListener(final HomeActivity activity, int i) {
        this.activity = activity;
    }
}
