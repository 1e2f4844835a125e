package com.raldavo.soft.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Plays the phone's part for the tests: waits for the app's background work and clears its cache. */
class Host {

    /** Lets the phone's time pass until the condition holds, for ten seconds at most. */
    static <T> T waitFor(Callable<T> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T result = condition.call();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static Intent nextStarted(final Activity activity) throws Exception {
        return waitFor(() -> shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Starts the content server stand-in on the folder. Each test has fresh files, so the next
     * Setting.get must download again, as on a first start.
     */
    static HttpServer serve(File folder) throws Exception {
        Field update = Setting.class.getDeclaredField("update");
        update.setAccessible(true);
        update.set(null, true);
        return ContentServer.start(RuntimeEnvironment.getApplication().getString(R.string.server), folder);
    }

    static HttpServer serve() throws Exception {
        return serve(new File("stubs/server"));
    }

    /** What the Appodeal stand-in was asked, in order. */
    static List<String> ads() {
        List<String> asked = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Appodeal")) asked.add(item.msg);
        return asked;
    }
}
