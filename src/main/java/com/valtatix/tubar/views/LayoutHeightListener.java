/*
 * Global-layout listener that caps the MoreFragment's scroll view at the screen height minus 116
 * dp. The view can be shrunk this way but is never made taller.
 */
package com.valtatix.tubar.views;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onGlobalLayout() {
        // A detached fragment cannot read its resources, so layout passes after detaching are
        // skipped.
        if (fragment.getActivity() != null) {
            // Example: a 1920 px screen at density 3 gives 1920 - 348 = 1572 px, and the cast
            // truncates any fraction.
            int maxHeight = (int) (fragment.getResources().getDisplayMetrics().heightPixels - 116 *
                fragment.getResources().getDisplayMetrics().density);
            if (fragment.scrollView.getHeight() > maxHeight) {
                LinearLayout.LayoutParams parameters =
                    (LinearLayout.LayoutParams) fragment.scrollView.getLayoutParams();
                parameters.height = maxHeight;
                fragment.scrollView.setLayoutParams(parameters);
            }
        }
    }

    final MoreFragment fragment;

    LayoutHeightListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
