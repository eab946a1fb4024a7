/*
 * Base class for the Robolectric tests. Before each test it starts a fresh local songs server and
 * puts its address in APIs.BASE_URL, then lets subclasses drive MainActivity and read its two
 * fragments' grids. HTTP replies come back on real threads and are delivered through the main
 * looper, so idleUntil keeps idling that looper in small steps until a condition holds. Subclasses
 * call startApp themselves, after any setup such as cutting off the network.
 */
package com.fenvidor.punjabihits.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvidor.punjabihits.R;
import com.fenvidor.punjabihits.activities.MainActivity;
import com.fenvidor.punjabihits.classes.APIs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import songsapi.SongsApiServer;

/**
 * Starts the app's launcher screen against the songs API stand-in, and waits on the main looper
 * for what arrives there.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private SongsApiServer server;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = new SongsApiServer();
        // Set before any test calls startApp, so the app's first request already goes to this
        // server.
        APIs.BASE_URL = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void startApp() {
        // setup runs create, start, resume and visible, so both fragments are in place when this
        // returns; calling it again builds a second activity over the same stored data.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected SongListFragment songList() {
        // The fragments are found by their layout ids, so these casts fail if activity_main puts
        // other classes there.
        return (SongListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.song_list);
    }

    protected FavouriteFragment favourites() {
        return (FavouriteFragment) activity.getSupportFragmentManager().findFragmentById(R.id.favourites);
    }

    protected RecyclerView songGrid() {
        return songList().rvSongList;
    }

    protected RecyclerView favouritesGrid() {
        return favourites().rvFavList;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time, not looper time, because server answers arrive on
        // real threads and need real time to pass.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Advances the paused main looper by 50 ms and runs the posted work due by then, such
            // as Volley deliveries and ad callbacks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // A short real sleep lets the network threads make progress before the next idle.
            Thread.sleep(20);
        }
    }

    protected static int rows(RecyclerView grid) {
        // A grid that has no adapter yet counts as empty instead of failing.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    /** The view of a row, scrolled into sight. */
    protected View row(RecyclerView grid, int position) {
        // Scrolling and then idling lets the RecyclerView lay out the row;
        // findViewHolderForAdapterPosition gives null for a position that is not laid out.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String text(RecyclerView grid, int position, int id) {
        // The id must name a TextView inside the row, or the cast fails.
        return ((TextView) row(grid, position).findViewById(id)).getText().toString();
    }
}
