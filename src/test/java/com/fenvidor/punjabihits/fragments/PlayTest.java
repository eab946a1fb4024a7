/*
 * Checks what a row click does. Each click in either grid flips the stored ad toggle and starts
 * VideoPlayerActivity with the song's name and url. A player built from such an intent shows the
 * name as its title and loads the url into its WebView. No ad ever loads here, so the test looks
 * only at the toggle and the started activity.
 */
package com.fenvidor.punjabihits.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenvidor.punjabihits.R;
import com.fenvidor.punjabihits.Utils.PreferencesHelper;
import com.fenvidor.punjabihits.activities.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class PlayTest extends AppTest {

    private Intent clickAndWaitForThePlayer(RecyclerView grid, int position) throws Exception {
        row(grid, position).performClick();
        ShadowActivity shadowActivity = shadowOf(activity);
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes each started intent off Robolectric's queue, so polling it
        // waits for the player to start; the one-element array carries the intent out of the
        // lambda, which can only capture effectively final locals.
        idleUntil(() -> (started[0] = shadowActivity.getNextStartedActivity()) != null);
        assertEquals(VideoPlayerActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    @Test
    public void eachClickAlternatesTheAdNetworkAndOpensThePlayerForTheClickedSong() throws Exception {
        startApp();
        idleUntil(() -> rows(songGrid()) == 12);
        PreferencesHelper preferencesHelper = new PreferencesHelper(activity);
        // The first page's interstitial took Appnext, so the first click takes AdMob
        assertEquals("1", preferencesHelper.getAdToggle());

        Intent first = clickAndWaitForThePlayer(songGrid(), 0);
        // The toggle flips on every click: "1" becomes "0" here and goes back to "1" after the
        // second click.
        assertEquals("0", preferencesHelper.getAdToggle());
        assertEquals("Song 1", first.getStringExtra("name"));
        // The url extra is the clicked song's own video page, so each row opens its own song.
        assertEquals("http://songs-api.example/videos/v1", first.getStringExtra("url"));

        Intent second = clickAndWaitForThePlayer(songGrid(), 1);
        assertEquals("1", preferencesHelper.getAdToggle());
        assertEquals("Song 2", second.getStringExtra("name"));
        assertEquals("http://songs-api.example/videos/v2", second.getStringExtra("url"));

        // Liking the third song makes it the only favourite, so favourites row 0 is Song 3.
        row(songGrid(), 2).findViewById(R.id.heart_button).performClick();
        idleUntil(() -> rows(favouritesGrid()) == 1);
        Intent favourite = clickAndWaitForThePlayer(favouritesGrid(), 0);
        assertEquals("Song 3", favourite.getStringExtra("name"));

        // The player is built directly from the second intent, the way Android would start it,
        // without going through a click.
        Activity player = Robolectric.buildActivity(VideoPlayerActivity.class, second).setup().get();
        assertEquals("Song 2", player.getTitle().toString());
        // android.R.id.content holds what setContentView set, so its first child is the WebView.
        ViewGroup content = player.findViewById(android.R.id.content);
        // Robolectric's WebView shadow records the last url loaded instead of fetching it.
        assertEquals("http://songs-api.example/videos/v2", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }
}
