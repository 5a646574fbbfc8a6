package d;

import androidx.activity.OnBackPressedDispatcher;

import b1.g_2;

/**
 * Implementers supply the OnBackPressedDispatcher through h().
 */
public interface d_2 extends g_2 {
    OnBackPressedDispatcher h();
}
