/*
 * Checks the catalogue screen against the served files: the row count and where native ad rows
 * fall on narrow and wide screens, that a recycled ad row gets a new ad view, and which screen and
 * entry index each click starts. It also checks which ads the Appodeal log records. The content
 * server starts before each test and stops after it. open builds MainActivity with an id extra and
 * waits until the overlay is gone, so rows are bound from the downloaded settings.
 */
package com.raldavo.soft.lib;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appodeal.ads.native_ad.views.NativeAdViewAppWall;
import com.appodeal.ads.native_ad.views.NativeAdViewNewsFeed;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.serve();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * An id of -1 lists every entry; an id of 0 or more opens that entry's screenshots.
     */
    private MainActivity open(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", id);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Host.waitFor(() -> main.layoutLoading.getVisibility() == View.GONE);
        return main;
    }

    /** Binds the row at position as the list would and returns its view. */
    private View row(MainActivity main, int position) {
        // Builds and binds a holder directly, with no layout pass, so each call returns a new
        // view.
        RecyclerView.Adapter adapter = main.recyclerPanel.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(main.recyclerPanel, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEveryEntryWithAnAdAfterEveryTwoOnASmallScreen() throws Exception {
        MainActivity main = open(-1);
        assertEquals(1, ((GridLayoutManager) main.recyclerPanel.getLayoutManager()).getSpanCount());
        // There are 5 entries plus one ad after each pair: rows 0 and 1 are entries, row 2 is an
        // ad, rows 3 and 4 are entries, row 5 is an ad, row 6 is an entry, 7 rows in all.
        assertEquals(7, main.recyclerPanel.getAdapter().getItemCount());
        String[] titles = {"Sky Island", "More Tools", null, "Knight", "Castle", null, "Smooth Textures"};
        // A bonus entry shows a "*Bonus*" line above its type.
        String[] statuses = {"*Bonus*\nMap", "Mod", null, "Skin", "Map", null, "Map"};
        for (int position = 0; position < titles.length; position++) {
            View row = row(main, position);
            if (titles[position] == null) {
                assertTrue(((ViewGroup) row).getChildAt(0) instanceof NativeAdViewNewsFeed);
            } else {
                assertEquals(titles[position], text(row, R.id.title));
                assertEquals(statuses[position], text(row, R.id.status));
            }
        }

        RecyclerView.Adapter adapter = main.recyclerPanel.getAdapter();
        RecyclerView.ViewHolder ad = adapter.createViewHolder(main.recyclerPanel, adapter.getItemViewType(2));
        adapter.bindViewHolder(ad, 2);
        View firstAd = ((ViewGroup) ad.itemView).getChildAt(0);
        // Recycling and then rebinding the holder to the other ad row must leave exactly one
        // child, and a different view, so ads neither pile up nor carry over.
        adapter.onViewRecycled(ad);
        adapter.bindViewHolder(ad, 5);
        assertEquals(1, ((ViewGroup) ad.itemView).getChildCount());
        assertNotSame(firstAd, ((ViewGroup) ad.itemView).getChildAt(0));

        row(main, 0).performClick();
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("id", -1));
        row(main, 3).performClick();
        // The extra is the entry index, not the row: row 3 is entry 2 because the ad at row 2
        // shifts it.
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("id", -1));
        // Entry 0 of the log is the initialize call. The two clicks then show NON_SKIPPABLE_VIDEO
        // (128) and INTERSTITIAL (3), in that order.
        assertEquals(Arrays.asList("show 128", "show 3"), Host.ads().subList(1, 3));
    }

    @Test
    public void aLargeScreenGetsTwoColumnsAndAnAdAfterEveryThree() throws Exception {
        // At 600dp wide the grid uses 2 columns with an ad after every three entries: rows 0 to 2
        // are entries and row 3 is an ad. Five entries make only one full group of three, so there
        // are 6 rows, and row 4 holds entry 3, Castle.
        RuntimeEnvironment.setQualifiers("w600dp-h1000dp");
        MainActivity main = open(-1);
        assertEquals(2, ((GridLayoutManager) main.recyclerPanel.getLayoutManager()).getSpanCount());
        assertEquals(6, main.recyclerPanel.getAdapter().getItemCount());
        assertEquals("Castle", text(row(main, 4), R.id.title));
        assertTrue(((ViewGroup) row(main, 3)).getChildAt(0) instanceof NativeAdViewAppWall);
    }

    @Test
    public void anEntryShowsItsScreenshotsAndOpensItsInstructions() throws Exception {
        // Entry 1 has two screenshots, so its list has 2 rows under a visible screenshot title.
        MainActivity main = open(1);
        assertEquals(View.VISIBLE, main.titleScreen.getVisibility());
        assertEquals(2, main.recyclerPanel.getAdapter().getItemCount());

        row(main, 1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InstructionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", -1));
        main.onBackPressed();
        // One interstitial comes from the screenshot click and one from Back.
        assertEquals(Arrays.asList("show 3", "show 3"), Host.ads().subList(1, 3));
    }
}
