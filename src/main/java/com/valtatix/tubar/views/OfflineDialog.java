/*
 * An activity shown as a dialog that offers to download a picture set for offline use. start packs
 * the source name, type, catalog id and album info into the intent, and onCreate reads them back
 * before binding views. onCreate then sets the title and attaches listeners to the action and
 * count-option buttons. checkNetwork chooses the visible panel: the no-network panel, the no-Wi-Fi
 * panel, or no change when Wi-Fi is connected.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.model.AdDetail;
import com.valtatix.tubar.util.DeviceUtil;

/**
 * 离线下载图集对话框
 *
 */
public class OfflineDialog extends BaseActivity {

    private TextView titleView;
    private LinearLayout noNetworkLayout;
    private FrameLayout noNetworkFrame;
    private Button retryButton;
    private LinearLayout wifiLayout;
    private FrameLayout wifiFrame;
    private Button wifiButton;
    private Button wifiCancelButton;
    private LinearLayout cellularLayout;
    private FrameLayout cellularFrame;
    private Button cellularButton;
    private Button downloadButton;
    private Button optionButton1;
    private Button optionButton2;
    private Button optionButton3;
    private Button optionButton4;

    /**
     * The source name, shown inside quotes in the title.
     */
    private String fromKey;
    AdDetail albumInfo;
    /**
     * Defaults to 0 when the intent has no such extra.
     */
    int fromType;
    String catalogId;
    /**
     * Overwritten with the argument of each checkNetwork call.
     */
    int networkType;

    /**
     * The keys must match the ones written by start; any value start received as null reads back
     * as null.
     */
    private void readIntentExtras() {
        fromKey = getIntent().getStringExtra("intent_from_key");
        fromType = getIntent().getIntExtra("intent_from_type", 0);
        catalogId = getIntent().getStringExtra("intent_from_catalogid");
        albumInfo = (AdDetail) getIntent().getSerializableExtra("intent_from_albuminfo");
    }

    /**
     * All four values go in as extras; albumInfo is stored as a Serializable and read back with
     * getSerializableExtra.
     */
    public static void start(Activity activity, String fromKey, int fromType,
                             String catalogId, AdDetail albumInfo) {
        Intent intent = new Intent(activity, OfflineDialog.class);
        intent.putExtra("intent_from_key", fromKey);
        intent.putExtra("intent_from_type", fromType);
        intent.putExtra("intent_from_catalogid", catalogId);
        intent.putExtra("intent_from_albuminfo", albumInfo);
        activity.startActivity(intent);
    }

    /**
     * With no network, this shows only the no-network layout and frame, hides the Wi-Fi and
     * cellular ones and returns false. With a network but no Wi-Fi, it shows only the Wi-Fi layout
     * and frame and returns false. With Wi-Fi connected, it returns true and leaves every panel as
     * it was. The cellular panel is hidden in both false cases and never shown by this method.
     */
    final boolean checkNetwork(int fromType) {
        this.networkType = fromType;
        if (!DeviceUtil.isNetworkAvailable(getApplicationContext())) {
            wifiLayout.setVisibility(View.GONE);
            wifiFrame.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            noNetworkFrame.setVisibility(View.VISIBLE);
            cellularLayout.setVisibility(View.GONE);
            cellularFrame.setVisibility(View.GONE);
            return false;
        } else if (!DeviceUtil.isWifiConnected(getApplicationContext())) {
            wifiLayout.setVisibility(View.VISIBLE);
            wifiFrame.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            noNetworkFrame.setVisibility(View.GONE);
            cellularLayout.setVisibility(View.GONE);
            cellularFrame.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    /**
     * When the cache already holds offline pictures, the download button switches to the delete
     * background with white text; otherwise it keeps its layout styling.
     */
    private void updateTitle() {
        titleView.setText("离线下载\u201c" + fromKey + "\u201d的图片");
        if (CacheManager.init(getApplicationContext()).hasOfflinePics()) {
            downloadButton.setBackgroundResource(R.drawable.delete_button_bg);
            downloadButton.setTextColor(Color.WHITE);
        }
    }

    private void bindListeners() {
        retryButton.setOnClickListener(new CloseDialogClickListener(this));
        wifiButton.setOnClickListener(new DismissDialogClickListener(this));
        wifiCancelButton.setOnClickListener(new OfflineDownloadClickListener(
                this));
        cellularButton.setOnClickListener(new CancelDialogClickListener(
                this));
        downloadButton.setOnClickListener(new ConfirmOfflineClickListener(
                this));
        optionButton1.setOnClickListener(new Download100ClickListener(this));
        optionButton2.setOnClickListener(new Download200ClickListener(this));
        optionButton3.setOnClickListener(new Download300ClickListener(this));
        optionButton4.setOnClickListener(new Download500ClickListener(this));
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.offline_dialog_title);
        noNetworkLayout = (LinearLayout) findViewById(R.id.offline_no_network_layout);
        noNetworkFrame = (FrameLayout) findViewById(R.id.offline_no_network_frame);
        retryButton = (Button) findViewById(R.id.offline_try_button);
        wifiLayout = (LinearLayout) findViewById(R.id.offline_nowifi_layout);
        wifiFrame = (FrameLayout) findViewById(R.id.offline_nowifi_frame);
        wifiButton = (Button) findViewById(R.id.offline_open_wifi_button);
        wifiCancelButton = (Button) findViewById(R.id.offline_cancel_wifi_button);
        cellularLayout = (LinearLayout) findViewById(R.id.offline_on_layout);
        cellularFrame = (FrameLayout) findViewById(R.id.offline_on_frame);
        cellularButton = (Button) findViewById(R.id.offline_cancel_button);
        downloadButton = (Button) findViewById(R.id.offline_download_button);
        optionButton1 = (Button) findViewById(R.id.offline_option_button1);
        optionButton2 = (Button) findViewById(R.id.offline_option_button2);
        optionButton3 = (Button) findViewById(R.id.offline_option_button3);
        optionButton4 = (Button) findViewById(R.id.offline_option_button4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_offline);

        // Extras are read before updateTitle, which needs fromKey, and views are bound before it
        // sets text on them.
        readIntentExtras();
        bindViews();
        updateTitle();
        bindListeners();
    }

}
