/*
 * Checks how Setting.get gets its settings. The first call downloads them and the callback runs
 * later. The second call answers from the saved copy before returning. A call after a failed
 * download still answers from that copy.
 */
package com.raldavo.soft.lib;

import android.app.Activity;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * A one-element array lets the anonymous callback hand back what it received.
     */
    private final Settings[] received = new Settings[1];
    private final Setting.Callback callback = new Setting.Callback() {
        @Override
        public void onComplete(Settings settings, Context context) {
            received[0] = settings;
        }
    };

    @Test
    public void downloadsOnceThenReadsTheSavedCopyAlsoWhenTheServerIsGone() throws Exception {
        Setting setting = new Setting(Robolectric.buildActivity(Activity.class).setup().get());
        HttpServer server = Host.serve();
        try {
            setting.get(callback);
            // waitFor returns once the slot is no longer null.
            Host.waitFor(() -> received[0]);
        } finally {
            server.stop(0);
        }
        Data first = received[0].getData()[0];
        assertEquals(5, received[0].getData().length);
        assertEquals("Sky Island", first.getTitle());
        assertTrue(first.getBonus());
        assertEquals("http://127.0.0.1:8765/mods/files/sky_island.zip", first.getFile());

        received[0] = null;
        setting.get(callback);
        // There is no wait here, so this passes only if the callback ran before get returned.
        assertEquals("Castle", received[0].getData()[3].getTitle());

        // Host.serve sets the static update flag again, and the server stops at once. The next get
        // must then try to download and fail, and its answer can only come from the saved copy.
        Host.serve().stop(0);
        received[0] = null;
        setting.get(callback);
        assertEquals("Castle", Host.waitFor(() -> received[0]).getData()[3].getTitle());
    }
}
