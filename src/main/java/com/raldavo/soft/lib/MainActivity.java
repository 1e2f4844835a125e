/*
 * Lists content entries in a grid with ads placed between them. The same activity shows either the
 * full list or, when started with an id, the screenshots of one entry. After binding, Setting.get
 * delivers the settings; its callback starts the ad library and calls onShow, which sets up
 * analytics, picks the column count from the screen size and installs the adapters.
 */
package com.raldavo.soft.lib;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appodeal.ads.Appodeal;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.layoutLoading)
    LinearLayout layoutLoading;
    @BindView(R.id.recyclerPanel)
    RecyclerView recyclerPanel;
    @BindView(R.id.titleScreen)
    TextView titleScreen;

    private Setting setting;
    private Settings settings;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setting = new Setting(this); setting.fullWindow();
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setting.checkPermissions();

        // When no id is passed, -1 selects the list of all entries; 0 or more selects that entry's
        // screenshots in PanelAdapter.
        id = getIntent().getIntExtra("id", -1);

        setting.get(new Setting.Callback() {
            @Override
            public void onComplete(Settings settings, Context context) {
                MainActivity.this.settings = settings;
                setting.initAppodeal(settings.getAppodeal());
                onShow();
            }
        });
    }

    private void onShow() {
        // Analytics is activated only when the settings hold a key longer than one character.
        if (settings.getMetrica() != null && settings.getMetrica().length() > 1) {
            YandexMetricaConfig.Builder configBuilder = YandexMetricaConfig.newConfigBuilder(settings.getMetrica());
            YandexMetrica.activate(getApplicationContext(), configBuilder.build());
            YandexMetrica.enableActivityAutoTracking(getApplication());
        }
        if (id >= 0) titleScreen.setVisibility(View.VISIBLE);
        Data[] data = settings.getData();

        PanelAdapter adapter = new PanelAdapter(this, this, data, id);
        PanelAdAdapter adAdapter;


        // Computes the diagonal in inches from pixels divided by dpi. For example, 1080x1920 at
        // 420 dpi gives about 2.57 by 4.57 inches, a diagonal of about 5.2, so the grid gets one
        // column with an ad after every two items.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float yInches= metrics.heightPixels/metrics.ydpi;
        float xInches= metrics.widthPixels/metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);
        if (diagonalInches >= 6) {
            recyclerPanel.setLayoutManager(new GridLayoutManager(this, 2));
            // Screens of 6 inches or more get two columns and an ad after every three items.
            adAdapter = new PanelAdAdapter(adapter, 3, this);
        } else {
            recyclerPanel.setLayoutManager(new GridLayoutManager(this, 1));
            adAdapter = new PanelAdAdapter(adapter, 2, this);
        }
        recyclerPanel.setAdapter(adAdapter);
        layoutLoading.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Appodeal.show(this, Appodeal.INTERSTITIAL);
    }
}
