/*
 * Share target picker for one FeedItem. newInstance puts the item in the arguments; onCreate reads
 * it back and begins a fragment transaction; onCreateView inflates the layout, looks up the views
 * and builds a ConfirmDialog; onActivityCreated then attaches a listener to the background, the
 * icon and each platform label. That order matters because bindListeners uses views that only
 * bindViews assigns.
 */
package com.valtatix.tubar.views;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.model.FeedItem;

public class ShareChooseFragment extends BaseFragment {

    private TextView wxLabel, cancelLabel, qqZoneLabel, wxFriendsLabel,sinaLabel;
    private ImageView shareIcon;
    private LinearLayout rootLayout;
    /**
     * Built in bindViews with the share prompt texts, and its positive button runs
     * ShareConfirmDialogListener.
     */
    ConfirmDialog confirmDialog;
    /**
     * Begun in onCreate from the host activity's support fragment manager, so getActivity must be
     * non-null at that point.
     */
    FragmentTransaction transaction;
    FeedItem shareInfo;

    /**
     * The item is stored under SHARE_INFO_KEY as a Serializable, so it comes back when the
     * fragment is recreated from its arguments.
     */
    public static ShareChooseFragment newInstance(FeedItem info) {
        ShareChooseFragment fragment = new ShareChooseFragment();
        Bundle args = new Bundle();
        args.putSerializable("SHARE_INFO_KEY", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a host activity, neither prepareData nor bindListeners runs.
        if (getActivity() == null) {
            return;
        }
        prepareData();
        bindListeners();
    }

    private void prepareData() {

    }

    private void bindListeners() {
        // The background and the icon each get their own listener, separate from the five platform
        // labels.
        rootLayout.setOnClickListener(new ShareChooseBackListener(this));
        shareIcon.setOnClickListener(new ShareChooseCancelListener(this));
        sinaLabel.setOnClickListener(new ShareSinaWeiboClickListener(this));
        cancelLabel.setOnClickListener(new ShareQqWeiboClickListener(this));
        qqZoneLabel.setOnClickListener(new ShareQqZoneClickListener(this));
        wxFriendsLabel.setOnClickListener(new ShareWeixinFriendsClickListener(this));
        wxLabel.setOnClickListener(new ShareWeixinTimelineClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave shareInfo null rather than failing here.
        if (getArguments() != null) {
            shareInfo = (FeedItem) getArguments().getSerializable("SHARE_INFO_KEY");
        } else {
            shareInfo = null;
        }
        transaction = getActivity().getSupportFragmentManager().beginTransaction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_share_choose, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void bindViews(View rootView) {
        rootLayout = (LinearLayout) rootView.findViewById(R.id.root_layout);

        shareIcon = (ImageView) rootView.findViewById(R.id.share_icon);

        wxLabel = (TextView) rootView.findViewById(R.id.wx_label);
        
        cancelLabel = (TextView) rootView.findViewById(R.id.cancel_label);
        
        qqZoneLabel = (TextView) rootView.findViewById(R.id.qq_zone_label);
        
        wxFriendsLabel = (TextView) rootView.findViewById(R.id.wx_friends_label);
        
        sinaLabel = (TextView) rootView.findViewById(R.id.sina_label);

        // Needs an attached activity for its context and its strings, which holds while
        // onCreateView runs.
        confirmDialog = new ConfirmDialog(getActivity(), getActivity().getString(R.string.share_prompt),
                getActivity().getString(R.string.share_positive), getActivity().getString(R.string.share_negative));
        confirmDialog.setClickListener(new ShareConfirmDialogListener(this));
    }
}
