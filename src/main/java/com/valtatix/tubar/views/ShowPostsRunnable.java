package com.valtatix.tubar.views;

import java.util.ArrayList;

import android.view.View;

import com.valtatix.tubar.model.FeedItem;

/**
 * Appends a page of loaded posts and keeps the placeholder photo as the only entry at the end of
 * the list.
 */
class ShowPostsRunnable implements Runnable {

    final PostsLoadListener owner;
    
    private final ArrayList posts;

    ShowPostsRunnable(final PostsLoadListener listener, final ArrayList posts) {
        this.owner = listener;
        this.posts = posts;
    }

    @Override
    public void run() {
        owner.activity.loadingPanel.setVisibility(View.GONE);
        owner.activity.viewPager.setVisibility(View.VISIBLE);
        if (posts != null && posts.size() > 0 && owner.activity.photos != null) {
            // The placeholder is removed before addAll and re-added after it, so it always ends at
            // the tail and never sits among real posts.
            if (owner.activity.photos.contains(owner.activity.placeholderPhoto)) {
                owner.activity.photos.remove(owner.activity.placeholderPhoto);
            }
            owner.activity.photos.addAll(posts);
            if (!owner.activity.photos.contains(owner.activity.placeholderPhoto)) {
                owner.activity.photos.add(owner.activity.placeholderPhoto);
            }
            // previousPhoto becomes the last real post, the cursor of the next page; e.g. 10
            // entries including the placeholder picks index 8.
            if (owner.activity.photos.size() >= 2) {
                owner.activity.previousPhoto = (FeedItem) owner.activity.photos.get(owner.activity.photos.size() - 2);
            }
            owner.activity.pagerAdapter.notifyDataSetChanged();
        } else if (posts != null && posts.size() == 0) {
            // An empty page is the end of the category: the placeholder page goes, as in the
            // album's end code 2.
            owner.activity.handleLoadResult(2);
        }
    }

}
