/*
 * Sends a comment on the photo being viewed. A signed-out user gets the login dialog instead.
 * Otherwise the input UI and the keyboard are closed, and a draft comment is built, shown at once
 * through dispatchRefresh, paired with its callback and uploaded through the task dispatcher. When
 * the upload reports back, EnlargeCommentListener finds the draft through that callback, and the
 * input and reply state are reset for the next comment.
 */
package com.valtatix.tubar.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.model.FeedItem;
import com.valtatix.tubar.model.misc.SwitchSetting;
import com.valtatix.tubar.util.DeviceUtil;

class EnlargeCommentClickListener implements View.OnClickListener {
    final EnlargeActivity parent;

    EnlargeCommentClickListener(EnlargeActivity parent) {
        this.parent = parent;
    }

    @Override
	public void onClick(View v) {
        if (!ManagerRegistry.getShareManager(parent.getApplicationContext()).isLoggedIn()) {
            LoginDialog.launch(parent);
        } else {
        	// The panel and keyboard close even when the send below is skipped because there are
        	// no photos or no text.
        	parent.commentPanel.setVisibility(View.GONE);
        	parent.replyLayout.setVisibility(View.GONE);

            InputMethodManager imm = (InputMethodManager) parent.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (parent.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(parent.getCurrentFocus().getWindowToken(),
                        0);
            }

            // With no photos or with currentIndex at -1, the click does nothing beyond closing the
            // input, and no toast is shown.
            if (parent.photos != null && parent.photos.size() > 0 && parent.currentIndex != -1) {
                FeedItem ad = (FeedItem) parent.photos.get(parent.currentIndex);

                // The text is trimmed, so input made only of spaces counts as empty and gets the
                // empty-comment toast.
                final String content = parent.commentInput.getText().toString().trim();

                if (!TextUtils.isEmpty(content)) {
                    SwitchSetting draft = new SwitchSetting();
                    draft.logo = content;
                    // Without a reply target, replyToId stays unset and the upload gets empty
                    // strings for the parent comment id and the parent user's name.
                    if (parent.replyTarget != null) {
                        // replyToId takes the uid of the user who wrote the comment being
                        // answered.
                        draft.replyToId = parent.replyTarget.position.uid;
                    }
                    draft.userId = ManagerRegistry.getShareManager(
                            parent.getApplicationContext()).getUserId();
                    // The row shows its writer, the signed-in user.
                    draft.position = ManagerRegistry.getShareManager(
                            parent.getApplicationContext()).getUserInfo();
                    // putViewerInfo ties this callback to the draft, so EnlargeCommentListener can
                    // find it later through getViewerInfo.
                    final EnlargeCommentListener callback = new EnlargeCommentListener(this);

                    // insert comment
                    parent.dispatchRefresh(draft);
                    parent.putViewerInfo(callback, draft);

                    // upload comment
                    ManagerRegistry.getTaskDispatcher(parent.getApplicationContext())
                            .submitRequest(content, ad, parent.replyTarget == null ? "" : parent.replyTarget.name,
                            parent.replyTarget == null ? "" : parent.replyTarget.position.screenName,
                            ManagerRegistry.getAdManager(
                                    parent.getApplicationContext()).isCommentPostToSina(), callback);

                    // Plays a confirmation sound as soon as the request is submitted, without
                    // waiting for its result.
                    DeviceUtil.playDingSound(parent.getApplicationContext());

                    // replyTarget is cleared only after submitRequest has read it, and the next
                    // comment starts as a new thread.
                    parent.commentInput.setText("");
                    parent.replyTarget = null;
                    parent.replyLayout.setVisibility(View.GONE);
                } else {
                    TuBarApp.getInstance().showToastRes(R.string.toast_comment_empty);
                }
            }
        }
    }
}
