/*
 * Shows the consent question and records the answer. A settings callback puts the policy address
 * into the question and lifts the loading overlay. Both buttons go through onAnswer, which stores
 * the answer, opens MainActivity and closes this screen.
 */
package com.raldavo.soft.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Asks for ad consent, with the policy link, once the settings arrive. The answer goes into
 * Setting.GDPR, which Setting.initAppodeal hands to Appodeal.
 */
public class GDPRActivity extends AppCompatActivity {

    private Setting setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setting = new Setting(this); setting.fullWindow();
        setContentView(R.layout.activity_gdpr);

        setting.get(new Setting.Callback() {
            @Override
            public void onComplete(Settings settings, Context context) {
                ((TextView) findViewById(R.id.text)).setText(getString(R.string.gdpr, settings.getPolicy()));
                findViewById(R.id.layoutLoading).setVisibility(View.GONE);
            }
        });
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAnswer(true);
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAnswer(false);
            }
        });
    }

    private void onAnswer(boolean consent) {
        // The field is static, so the answer outlives this screen and is read later when the
        // catalogue starts the ad service. ConsentTest checks that a refusal arrives there as
        // consent false.
        Setting.GDPR = consent;
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps this screen off the back stack, so Back from the catalogue does not ask
        // again.
        finish();
    }
}
