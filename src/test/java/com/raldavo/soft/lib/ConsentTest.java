/*
 * Follows the consent path through SplashActivity and GDPRActivity. With an appid in the settings,
 * the splash asks for consent. Without one, the consent update fails and the splash opens the
 * catalogue with consent set. A refusal reaches Appodeal's initialize as consent false.
 * Setting.GDPR is static and outlives a test, so a test that reads it sets it first.
 */
package com.raldavo.soft.lib;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void splashAsksForConsentWhenTheSettingsHoldAnAppid() throws Exception {
        // Each test starts its own server, because one of them serves a changed folder.
        server = Host.serve();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(GDPRActivity.class.getName(), Host.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void splashOpensTheCatalogueWithConsentWhenTheUpdateFails() throws Exception {
        String settings = new String(Files.readAllBytes(new File("stubs/server/mods/settings.json").toPath()), "UTF-8");
        File copy = new File(folder.newFolder("mods"), "settings.json");
        // Removes the appid pair together with its comma, so the JSON stays valid and the consent
        // update fails.
        Files.write(copy.toPath(), settings.replaceAll("\"appid\": \"[^\"]*\",", "").getBytes("UTF-8"));
        server = Host.serve(folder.getRoot());
        // Starting from false means the assertion below shows that the splash set the flag.
        Setting.GDPR = false;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), Host.nextStarted(splash).getComponent().getClassName());
        assertTrue(Setting.GDPR);
    }

    @Test
    public void disagreeGoesToAppodealAsNoConsent() throws Exception {
        server = Host.serve();
        final GDPRActivity gdpr = Robolectric.buildActivity(GDPRActivity.class).setup().get();
        Host.waitFor(() -> gdpr.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
        String question = ((TextView) gdpr.findViewById(R.id.text)).getText().toString();
        // The question includes the policy address taken from the served settings.
        assertTrue(question.contains("http://127.0.0.1:8765/mods/policy.html"));

        gdpr.findViewById(R.id.disagree).performClick();
        Intent next = Host.nextStarted(gdpr);
        assertFalse(Setting.GDPR);
        assertTrue(gdpr.isFinishing());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Host.waitFor(() -> main.layoutLoading.getVisibility() == View.GONE);
        // Entry 0 of the log is the initialize call made when MainActivity starts; its end carries
        // the consent value.
        assertTrue(Host.ads().get(0).endsWith("types 647 consent false"));
    }
}
