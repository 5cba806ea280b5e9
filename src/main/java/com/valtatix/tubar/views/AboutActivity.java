/*
 * Builds an about screen: it inflates the layout, looks up a back button, a top image and three
 * text views, writes a fixed version string into one of them and gives the other four views their
 * own click listeners. The steps in onCreate must keep their order, since showVersion and
 * setClickListeners use the fields that findViews fills.
 */
package com.valtatix.tubar.views;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

public class AboutActivity extends BaseActivity {
    private ImageView backButton;
    private ImageView imageView;
    private TextView updateText;
    private TextView teamText;
    private TextView versionText;

    private void findViews() {
        this.backButton = (ImageView) findViewById(R.id.backButton);
        this.imageView = (ImageView) findViewById(R.id.topImageView);
        this.versionText = (TextView) findViewById(R.id.verison);
        this.updateText = (TextView) findViewById(R.id.update);
        this.teamText = (TextView) findViewById(R.id.team);
    }

    private void showVersion() {
        this.versionText.setText("1.0.1版本");
    }

    private void setClickListeners() {
        this.backButton.setOnClickListener(new AboutFinishClickListener(this));
        this.imageView.setOnClickListener(new EmptyAboutClickListener(this));
        this.updateText.setOnClickListener(new AboutUpdateClickListener(this));
        this.teamText.setOnClickListener(new AboutSmsClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or each findViewById call in findViews returns null.
        setContentView(R.layout.activity_about);
        findViews();
        showVersion();
        setClickListeners();
    }
}
