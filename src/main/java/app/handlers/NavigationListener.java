/*
 * Handles bottom navigation taps on the home activity by swapping a freshly built screen into its
 * fragment container and updating the title; menu ids it does not know are rejected.
 */
package app.handlers;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drabenor.apps.videoplayerprime.R;
import com.drabenor.apps.videoplayerprime.ui.activities.HomeActivity;

import app.ui.screens.HomeFragment;
import app.ui.screens.SettingsFragment;
import app.ui.screens.VideosFragment;

/**
 * Listener for the bottom navigation view.
 */
public final class NavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final HomeActivity activity;

    /**
     * The int argument is neither stored nor used; the one-argument constructor passes 0.
     */
    public NavigationListener(final HomeActivity activity, int i) {
        this.activity = activity;
    }

    public NavigationListener(final HomeActivity activity) {
        this(activity, 0);
    }

    /**
     * Shows the selected tab's screen in the activity's fragment container and its title in the
     * title text.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment fragment;
        int id = item.getItemId();
        if (id == R.id.navigation_home) {
            fragment = new HomeFragment();
        } else if (id == R.id.navigation_videos) {
            fragment = new VideosFragment();
        } else if (id == R.id.navigation_settings) {
            fragment = new SettingsFragment();
        } else {
            // Returning false tells the navigation view not to mark this item as selected, and no
            // fragment change happens.
            return false;
        }
        // A new fragment is built on every selection, so reselecting a tab replaces its screen
        // with a fresh one.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerFragment, fragment)
                .commit();
        // A null title becomes the text "null" through String.valueOf.
        activity.setTitleText(String.valueOf(item.getTitle()));
        return true;
    }
}
