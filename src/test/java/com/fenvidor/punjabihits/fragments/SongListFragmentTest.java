/*
 * Checks the song grid's paging. The first page shows twelve songs in two columns, and reaching
 * the last row appends the next window. Once a window comes back empty, no more are asked for.
 * Pull to refresh goes back to page one, and without a connection an alert shows instead of a
 * request. The tests drive the fragment through its grid, its SwipeRefreshLayout listener and its
 * start field.
 */
package com.fenvidor.punjabihits.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fenvidor.punjabihits.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class SongListFragmentTest extends AppTest {

    private void scrollToEnd() {
        // Bringing the last row into view is what makes the fragment ask for the next window.
        RecyclerView grid = songGrid();
        row(grid, rows(grid) - 1);
    }

    private void refresh() throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener and has no getter
        // for it, so reflection reads the field and calls onRefresh directly, as a pull gesture
        // would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(songList().swipe_view)).onRefresh();
    }

    @Test
    public void firstPageShowsTwelveSongsTwoToARow() throws Exception {
        startApp();
        idleUntil(() -> rows(songGrid()) == 12);

        // Two columns, given by the GridLayoutManager's span count.
        assertEquals(2, ((GridLayoutManager) songGrid().getLayoutManager()).getSpanCount());
        assertEquals("Song 1", text(songGrid(), 0, R.id.txt_songname));
        assertEquals("Movie 1", text(songGrid(), 0, R.id.txt_movieName));
        assertEquals("Song 12", text(songGrid(), 11, R.id.txt_songname));
    }

    @Test
    public void reachingTheLastRowAppendsTheNextPageUntilAnEmptyOne() throws Exception {
        startApp();
        idleUntil(() -> rows(songGrid()) == 12);

        scrollToEnd();
        // The second window asked is 13 to 24, but only three more songs exist, so the grid grows
        // to 15.
        idleUntil(() -> rows(songGrid()) == 15);
        assertEquals("Song 13", text(songGrid(), 12, R.id.txt_songname));

        // 25-36 is empty: once it has come, no scrolling asks for more
        scrollToEnd();
        // For a second of real time the grid scrolls to the top and back to the end again and
        // again, so any further request would have time to add rows.
        long until = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < until) {
            row(songGrid(), 0);
            scrollToEnd();
            Thread.sleep(50);
        }
        // start is the first index of the latest window asked: 1, then 13, then 25; that it stays
        // at 25 shows no window after the empty one was asked.
        assertEquals(25, songList().start);
        assertEquals(15, rows(songGrid()));
    }

    @Test
    public void pullToRefreshLoadsTheFirstPageAgain() throws Exception {
        startApp();
        idleUntil(() -> rows(songGrid()) == 12);
        scrollToEnd();
        idleUntil(() -> rows(songGrid()) == 15);

        // The refresh empties the grid at once, before any answer arrives.
        refresh();
        assertEquals(0, rows(songGrid()));
        idleUntil(() -> rows(songGrid()) == 12);
        assertEquals("Song 1", text(songGrid(), 0, R.id.txt_songname));
        // Refresh sets start back to 1, the first window's start, and asks for that window again.
        assertEquals(1, songList().start);
    }

    @Test
    public void withoutAConnectionAnAlertShowsAndNothingIsAsked() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connectivity shadow is given no active network, which CheckInternet reads as
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        String message = RuntimeEnvironment.getApplication().getString(R.string.msg_nointernet);

        startApp();
        // The alert is already up when startApp returns, before any idling.
        AlertDialog atStart = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(atStart).getMessage().toString());

        refresh();
        AlertDialog atRefresh = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog, not the first one again: each refresh checks the connection and alerts
        // again.
        assertNotSame(atStart, atRefresh);
        assertEquals(message, shadowOf(atRefresh).getMessage().toString());

        // No request was sent: no progress dialog came between the two alerts
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
