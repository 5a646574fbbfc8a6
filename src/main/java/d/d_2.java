/*
 * Extends LifecycleOwner with h(), which supplies an OnBackPressedDispatcher, so one object
 * exposes both a lifecycle and back-press dispatch.
 */
package d;

import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.LifecycleOwner;

public interface d_2 extends LifecycleOwner {
    OnBackPressedDispatcher h();
}
