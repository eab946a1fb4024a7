/*
 * Checks the favourites path from end to end. Hearts clicked in the song grid add rows to the
 * favourites grid, or remove them, in click order. A like stored in the database survives a new
 * activity and shows as Liked. DatabaseHelper.deleteDuplicates keeps one row per video id. Each
 * app test starts from the twelve songs of the first page served locally.
 */
package com.fenvidor.punjabihits.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.fenvidor.punjabihits.R;
import com.fenvidor.punjabihits.classes.DatabaseHelper;
import com.fenvidor.punjabihits.model.Data;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class FavouriteFragmentTest extends AppTest {

    private void clickHeart(int position) {
        // The row is scrolled into view first, so its heart view exists to be clicked.
        row(songGrid(), position).findViewById(R.id.heart_button).performClick();
    }

    @Test
    public void likedSongsShowInTheFavouritesGridUntilUnliked() throws Exception {
        startApp();
        idleUntil(() -> rows(songGrid()) == 12);
        // No like has been stored yet, so favourites start empty.
        assertEquals(0, rows(favouritesGrid()));

        clickHeart(0);
        clickHeart(1);
        idleUntil(() -> rows(favouritesGrid()) == 2);
        assertEquals("Song 1", text(favouritesGrid(), 0, R.id.txt_songname));
        assertEquals("Song 2", text(favouritesGrid(), 1, R.id.txt_songname));
        // The heart is hidden in favourites rows, so a like can only be undone from the song grid.
        assertEquals(View.GONE, row(favouritesGrid(), 0).findViewById(R.id.heart_button).getVisibility());

        // Unliking song 1 removes only that song; song 2 moves up to position 0.
        clickHeart(0);
        idleUntil(() -> rows(favouritesGrid()) == 1);
        assertEquals("Song 2", text(favouritesGrid(), 0, R.id.txt_songname));

        clickHeart(1);
        idleUntil(() -> rows(favouritesGrid()) == 0);
    }

    @Test
    public void aStoredLikeShowsOnTheHeartAndItsTapUnlikes() throws Exception {
        startApp();
        idleUntil(() -> rows(songGrid()) == 12);
        clickHeart(0);
        idleUntil(() -> rows(favouritesGrid()) == 1);

        // A second activity over the same database; app data lasts for the whole test, so the
        // stored like must show on song 1's heart.
        startApp();
        idleUntil(() -> rows(songGrid()) == 12 && rows(favouritesGrid()) == 1);
        assertEquals("Liked", text(songGrid(), 0, R.id.heart_button));
        assertEquals("Like", text(songGrid(), 1, R.id.heart_button));

        clickHeart(0);
        idleUntil(() -> rows(favouritesGrid()) == 0);
    }

    /**
     * Only the id and the video id are set; the other fields stay null, and addSong takes them as
     * they are.
     */
    private static Data song(String id, String videoId) {
        Data data = new Data();
        data.setYoutubevideo_ID(id);
        data.setYoutubevideo_videoid(videoId);
        return data;
    }

    @Test
    public void deleteDuplicatesKeepsTheLowestIdOfEachVideo() {
        DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        databaseHelper.addSong(song("5", "a"));
        databaseHelper.addSong(song("3", "a"));
        databaseHelper.addSong(song("7", "b"));

        // Songs 5 and 3 share video "a", so 5 is removed and 3 stays; 7 is alone on "b" and also
        // stays.
        databaseHelper.deleteDuplicates();

        List<String> ids = new ArrayList<>();
        for (Data data : databaseHelper.getAllSongs()) {
            ids.add(data.getYoutubevideo_ID());
        }
        // The assertion also relies on getAllSongs returning 3 before 7.
        assertEquals(List.of("3", "7"), ids);
    }
}
