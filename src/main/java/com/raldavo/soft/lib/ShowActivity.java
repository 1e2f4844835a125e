/*
 * Shows an image from the app's assets, chosen by the integer id extra, once settings have loaded,
 * then forwards that id to InstallActivity when the button is clicked.
 */
package com.raldavo.soft.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

public class ShowActivity extends AppCompatActivity {

    @BindView(R.id.layoutLoading)
    LinearLayout layoutLoading;
    @BindView(R.id.layoutAdView)
    LinearLayout layoutAdView;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.layoutAdPage)
    LinearLayout layoutAdPage;
    @BindView(R.id.button)
    Button button;
    private int id;

    private Setting setting;
    private Settings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setting = new Setting(this);
        // Window features must be requested before setContentView.
        setting.fullWindow();
        setContentView(R.layout.activity_show);
        ButterKnife.bind(this);
        setting.checkPermissions();

        // Defaults to 0 when the launching intent carries no id.
        id = getIntent().getIntExtra("id", 0);

        // The callback may run inside this call (cached settings), later (after a download), or
        // never if neither source works, leaving the loading layout visible.
        setting.get(new Setting.Callback() {
            @Override
            public void onComplete(Settings settings, Context context) {
                ShowActivity.this.settings = settings;
                onShow();
            }
        });

    }

    private void onShow(){
        try {
            Picasso.with(this).load("file:///android_asset/" + id + ".jpg").into(image);
        }catch (Exception ignored){}
        layoutLoading.setVisibility(View.GONE);
    }

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        startActivity(new Intent(this, InstallActivity.class).putExtra("id", id));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
