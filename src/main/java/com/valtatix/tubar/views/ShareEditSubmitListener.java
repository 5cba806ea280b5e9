/*
 * Posts the edited share text to the one platform chosen for the edit screen, then closes the
 * screen. The keyboard is hidden first. The share runs through the bitmap loader, with results
 * shown as toasts by ShareResultListener. The back stack is popped whether or not a share was
 * started.
 */
package com.valtatix.tubar.views;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valtatix.tubar.manager.ManagerRegistry;

import java.util.ArrayList;

class ShareEditSubmitListener implements View.OnClickListener {
    final ShareEditFragment fragment;

    ShareEditSubmitListener(ShareEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so the keyboard is left alone.
        if (fragment.getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        ArrayList platformList = new ArrayList();
        platformList.add(fragment.platform);
        if (fragment.shareInfo != null) {
            String content = fragment.contentEdit.getText().toString();
            ManagerRegistry.getBitmapLoader(fragment.getActivity().getApplicationContext()).share(false, content,
                    fragment.shareInfo, platformList, new ShareResultListener(this));
        }
        fragment.getActivity().getSupportFragmentManager()
                .popBackStack();
    }
}
