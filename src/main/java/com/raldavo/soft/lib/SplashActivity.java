/*
 * Loads settings, then asks the Google consent SDK for the consent status of the app id taken from
 * them. It routes to GDPRActivity when the user is in the EEA or the location is unknown,
 * otherwise to MainActivity. A failed consent lookup also goes to MainActivity.
 */
package com.raldavo.soft.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;

public class SplashActivity extends AppCompatActivity {

    private Setting setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setting = new Setting(this);
        setting.fullWindow();
        setContentView(R.layout.activity_main);
        // Nothing here runs if settings cannot be loaded, so the splash then stays on screen.
        setting.get(new Setting.Callback() {
            @Override
            public void onComplete(Settings settings, final Context context) {

                ConsentInformation.getInstance(context).addTestDevice("YOUR_TEST_DEVICE_ID");
                // The debug geography applies only to devices added as test devices, where it
                // forces the EEA answer.
                ConsentInformation.getInstance(context).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
                ConsentInformation.getInstance(context).requestConsentInfoUpdate(new String[]{settings.getAppid()}, new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        // finish removes the splash so Back does not return to it.
                        if(ConsentInformation.getInstance(SplashActivity.this).isRequestLocationInEeaOrUnknown()){
                            startActivity(new Intent(SplashActivity.this, GDPRActivity.class));
                            finish();
                        }else{
                            startMain();
                        }
                    }
                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {
                        startMain();
                    }
                });
            }
        });
    }

    private void startMain(){
        // Every path through startMain sets GDPR true before MainActivity starts.
        Setting.GDPR = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
