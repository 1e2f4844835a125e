package com.raldavo.soft.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the loading overlay until settings arrive, then downloads the entry's zip and unzips it
 * into the game's folder, and opens the launcher.
 */
public class InstallActivity extends AppCompatActivity {

    private Setting setting;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setting = new Setting(this); setting.fullWindow();
        setContentView(R.layout.activity_main);

        id = getIntent().getIntExtra("id", 0);

        setting.get(new Setting.Callback() {
            @Override
            public void onComplete(Settings settings, Context context) {
                setting.downloadUnzipFile(settings.getData()[id].getFile(),
                        Environment.getExternalStorageDirectory() + "/games/com.mojang");
                startActivity(new Intent(InstallActivity.this, LauncherActivity.class).putExtra("id", id));
                finish();
            }
        });
    }
}
