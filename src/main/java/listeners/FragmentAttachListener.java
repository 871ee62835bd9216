/*
 * Callback for each fragment that attaches.
 */
package listeners;

import androidx.fragment.app.Fragment;

/**
 * Told of each fragment as it attaches to its activity.
 */
public interface FragmentAttachListener {
    void onAttachFragment(Fragment fragment);
}
