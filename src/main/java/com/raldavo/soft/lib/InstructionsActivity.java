/*
 * Shows one entry's instructions behind a loading overlay and forwards the user to that entry's
 * preview. The entry index read from the intent is kept in id and passed unchanged to
 * ShowActivity. ButterKnife fills the view fields and wires the button handler.
 */
package com.raldavo.soft.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shows a loading overlay until settings arrive, then the instructions text. The button opens the
 * preview of the same entry.
 */
public class InstructionsActivity extends AppCompatActivity {

    @BindView(R.id.layoutLoading)
    LinearLayout layoutLoading;
    @BindView(R.id.layoutAdView)
    LinearLayout layoutAdView;
    @BindView(R.id.layoutAdMREC)
    LinearLayout layoutAdMREC;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.button)
    Button button;
    private int id;

    private Setting setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setting = new Setting(this);
        setting.fullWindow();
        setContentView(R.layout.activity_instructions);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is set; bound earlier, the fields would stay null.
        ButterKnife.bind(this);

        // Without an extra the index is 0, the first entry.
        id = getIntent().getIntExtra("id", 0);

        setting.get(new Setting.Callback() {
            @Override
            public void onComplete(Settings settings, Context context) {
                // Only the overlay changes here. The text and ad layouts stay as the layout file
                // defines them.
                layoutLoading.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        startActivity(new Intent(this, ShowActivity.class).putExtra("id", id));
    }
}
