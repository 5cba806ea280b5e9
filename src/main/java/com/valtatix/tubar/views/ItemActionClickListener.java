/*
 * Click handler for a comment's voice clip that calls VoiceManager.play with the clip url, the
 * hashCode of the adapter's fragment and a new UploadStatusCallbackImpl, which writes player state
 * into that clip.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ads.VoiceManager;
import com.valtatix.tubar.model.misc.SwitchSetting;

/**
 * Plays the draft's audio when clicked. draft.schedule (its voice clip) must not be null.
 */
class ItemActionClickListener implements View.OnClickListener {
    private final SwitchSetting draft;
    final EnlargeAdapter adapter;

    ItemActionClickListener(EnlargeAdapter adapter, SwitchSetting draft) {
        this.adapter = adapter;
        this.draft = draft;
    }

    @Override
    public void onClick(View view) {
            // A new status callback is made on each click, and every one of them writes into the
            // same draft.schedule object.
            VoiceManager.getInstance().play(draft.schedule.url, adapter.fragment.hashCode(),
                            new UploadStatusCallbackImpl(adapter, draft.schedule));
        if (adapter.activity != null) {
        }
    }
}
