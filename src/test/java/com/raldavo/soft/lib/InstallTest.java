/*
 * Walks one entry from instructions through preview and install to the launcher, then checks the
 * launcher's store-or-game choice and its delayed start. Each screen is built by hand from the
 * intent the previous one started. The server serves stubs/server before each test and stops
 * after. The entry's zip is fetched from it and unpacked under external storage in
 * games/com.mojang.
 */
package com.raldavo.soft.lib;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.serve();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void instructionsPreviewAndInstallUnzipTheEntryIntoTheGame() throws Exception {
        // Entry 3 is Castle, whose zip holds minecraftWorlds/Castle/level.dat.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstructionsActivity.class).putExtra("id", 3);
        final InstructionsActivity instructions = Robolectric.buildActivity(InstructionsActivity.class, intent).setup().get();
        Host.waitFor(() -> instructions.layoutLoading.getVisibility() == View.GONE);
        instructions.button.performClick();
        intent = shadowOf(instructions).getNextStartedActivity();

        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, intent).setup().get();
        show.button.performClick();
        intent = shadowOf(show).getNextStartedActivity();

        InstallActivity install = Robolectric.buildActivity(InstallActivity.class, intent).setup().get();
        // Waits, because the install screen starts the launcher only inside its settings callback.
        Intent launcher = Host.nextStarted(install);
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals(3, launcher.getIntExtra("id", -1));
        assertTrue(install.isFinishing());
        final File level = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds/Castle/level.dat");
        // The test waits for the file instead of reading it at once, so the unpacking need not be
        // done by the time the launcher starts.
        Host.waitFor(level::isFile);
        assertEquals("castle level\n", new String(Files.readAllBytes(level.toPath()), "UTF-8"));
    }

    /**
     * Clicks, then moves the main looper's clock forward 62 seconds in two steps of 31, before
     * reading the intent the launcher started.
     */
    private Intent launch(LauncherActivity launcher) {
        launcher.button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void launcherOpensTheStorePageOrTheGame() throws Exception {
        final LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Host.waitFor(() -> launcher.layoutLoading.getVisibility() == View.GONE);
        // One child in the MREC layout shows that the MREC ad was put in.
        assertEquals(1, launcher.layoutAdMREC.getChildCount());
        // With the game not installed, the launcher opens its store page.
        assertEquals("market://details?id=com.mojang.minecraftpe", launch(launcher).getDataString());

        ComponentName game = new ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity");
        // Registering an activity of the game's package with a MAIN and LAUNCHER filter makes the
        // game look installed and launchable.
        shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(game, filter);
        assertEquals(game, launch(launcher).getComponent());

        // Back shows an interstitial, which is logged as "show 3".
        launcher.onBackPressed();
        assertTrue(Host.ads().contains("show 3"));

        ActivityController<LauncherActivity> left = Robolectric.buildActivity(LauncherActivity.class).setup();
        Host.waitFor(() -> left.get().layoutLoading.getVisibility() == View.GONE);
        left.get().button.performClick();
        // The launcher is destroyed after the click but before the delay runs out. Clearing first
        // means only a start made during the 62 seconds could be seen, and none may happen.
        left.pause().stop().destroy();
        shadowOf(left.get()).clearNextStartedActivities();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertEquals(null, shadowOf(left.get()).getNextStartedActivity());
    }
}
