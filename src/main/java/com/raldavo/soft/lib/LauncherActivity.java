/*
 * Shows a screen with a native ad and a button. The button runs two timed progress dialogs one
 * after the other, then opens a fixed app, or that app's store page when it is not installed. In
 * onCreate, Setting sets up the window and permissions, the views are bound, and then Setting.get
 * runs; its callback stores the settings, starts the ad library and calls onShow. The latest
 * dialog and its timer are kept in fields so onDestroy can stop them.
 */
package com.raldavo.soft.lib;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import java.util.List;

public class LauncherActivity extends AppCompatActivity {

    @BindView(R.id.layoutLoading)
    LinearLayout layoutLoading;
    @BindView(R.id.layoutAdView)
    LinearLayout layoutAdView;
    @BindView(R.id.layoutAdMREC)
    LinearLayout layoutAdMREC;
    @BindView(R.id.button)
    Button button;

    private Setting setting;
    private Settings settings;
    private int id;
    private ProgressDialog progressDialog;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setting = new Setting(this); setting.fullWindow();
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);

        setting.checkPermissions();

        id = getIntent().getIntExtra("id", 0);

        setting.get(new Setting.Callback() {
            @Override
            public void onComplete(Settings settings, Context context) {
                LauncherActivity.this.settings = settings;
                setting.initAppodeal(settings.getAppodeal());
                // onShow runs only from this callback, after the ad library has been set up with
                // the received settings.
                onShow();
            }
        });
    }

    private void onShow() {
        layoutLoading.setVisibility(View.GONE);
        // Asks the ad library to cache native ads, but only an ad that is already available at
        // this moment is shown; if the list is empty, the ad area stays empty.
        Appodeal.cache(this, Appodeal.NATIVE);
        List<NativeAd> nativeAds = Appodeal.getNativeAds(1);
        if (!nativeAds.isEmpty()) {
            NativeAdViewContentStream fullNativeAdView = new NativeAdViewContentStream(this, nativeAds.get(0));
            layoutAdMREC.addView(fullNativeAdView);
        }
    }

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        // The search dialog shows a non-skippable video on its twentieth tick. When it finishes,
        // the launch dialog runs with -1, which no tick count matches, so it shows no video, and
        // its end opens the app.
        onShowDialog(R.string.search, 20, new Runnable() {
            @Override
            public void run() {
                onShowDialog(R.string.launch, -1, new Runnable() {
                    @Override
                    public void run() {
                        // A null launch intent means no launchable app with this package is
                        // installed, so the store's details page for that package opens instead.
                        Intent launch = getPackageManager().getLaunchIntentForPackage("com.mojang.minecraftpe");
                        if (launch != null) startActivity(launch);
                        else {
                            Intent market = new Intent(Intent.ACTION_VIEW);
                            market.setData(Uri.parse("market://details?id=com.mojang.minecraftpe"));
                            startActivity(market);
                        }
                    }
                });
            }
        });
    }

    private void onShowDialog(final int title, final int min, final Runnable action) {
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.styleProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(title);

        // The duration is 15 to 30 whole seconds: the random factor truncates to 0..15 before 15
        // is added.
        int time = (int) (Math.random() * 16);
        time += 15;

        // The tick interval is one hundredth of the duration, so about 100 ticks occur and count
        // follows the 0..100 bar; for 20 seconds, a tick comes every 200 ms.
        CountDownTimer countDownTimer = new CountDownTimer(time * 1000, time * 10) {
            int count = 0;
                @Override
                public void onTick(long millisUntilFinished) {
                    count++;
                    progressDialog.setProgress(count);
                    if (count == min) Appodeal.show(LauncherActivity.this, Appodeal.NON_SKIPPABLE_VIDEO);
                }
                @Override
                public void onFinish() {
                    // Fills the bar before the dialog closes, since the ticks can stop just short
                    // of 100.
                    progressDialog.setProgress(100);
                    progressDialog.cancel();
                    if (action != null) action.run();
                }
        };
        progressDialog.show();
        countDownTimer.start();
        this.progressDialog = progressDialog;
        this.countDownTimer = countDownTimer;
    }

    @Override
    protected void onDestroy() {
        // A timed dialog that is still running ends with the screen, and its action does not run.
        if (countDownTimer != null) countDownTimer.cancel();
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Appodeal.show(this, Appodeal.INTERSTITIAL);
        super.onBackPressed();
    }
}
