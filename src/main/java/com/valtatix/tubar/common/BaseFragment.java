package com.valtatix.tubar.common;

import android.support.v4.app.Fragment;

/**
 * Common parent of the app's support fragments (more menu, share chooser, share editor, large
 * picture page). The subclasses call super on every lifecycle method they override.
 */
public class BaseFragment extends Fragment {
}
