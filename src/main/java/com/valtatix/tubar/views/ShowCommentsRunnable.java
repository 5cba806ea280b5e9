/*
 * Reveals the pager and, when the append flag is set, adds a loaded batch to EnlargeActivity's
 * photos while keeping the placeholder page last. CommentsLoadListener runs it on the UI thread
 * from onSelectionChanged.
 */
package com.valtatix.tubar.views;

import java.util.ArrayList;

import android.view.View;

import com.valtatix.tubar.model.FeedItem;

class ShowCommentsRunnable implements Runnable {

    final CommentsLoadListener owner;

    private final ArrayList comments;
    private final boolean append;

    ShowCommentsRunnable(final CommentsLoadListener owner, final ArrayList comments, final boolean append) {
        this.owner = owner;
        this.comments = comments;
        this.append = append;
    }

    @Override
    public void run() {
        this.owner.activity.loadingPanel.setVisibility(View.GONE);
        this.owner.activity.viewPager.setVisibility(View.VISIBLE);
        // The pager is shown even when the batch is null, empty or not appended.
        if ((this.comments != null) && (this.comments.size() > 0) && (this.owner.activity.photos != null)) {
            if (this.append) {
                // Removing the placeholder before addAll and adding it back afterwards keeps one
                // placeholder at the end. For example, 5 photos plus the placeholder and 3 new
                // items give 9 entries, with the placeholder last.
                if (this.owner.activity.photos.contains(this.owner.activity.placeholderPhoto)) {
                    this.owner.activity.photos.remove(this.owner.activity.placeholderPhoto);
                }
                this.owner.activity.photos.addAll(this.comments);
                if (!this.owner.activity.photos.contains(this.owner.activity.placeholderPhoto)) {
                    this.owner.activity.photos.add(this.owner.activity.placeholderPhoto);
                }
                // previousPhoto becomes the last real item, just before the placeholder.
                if (this.owner.activity.photos.size() >= 2) {
                    this.owner.activity.previousPhoto = (FeedItem) this.owner.activity.photos.get(this.owner.activity.photos
                            .size() - 2);
                }
                this.owner.activity.pagerAdapter.notifyDataSetChanged();
            }
        }
    }

}
