/*
 * A demonstration run rather than a check: it starts the app, waits for the first songs and then a
 * little longer for images, prints each grid's songs, and renders the window into a PNG. Native
 * graphics mode and a fixed 360 by 720 dp screen make the drawing real and its size stable.
 */
package com.fenvidor.punjabihits.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fenvidor.punjabihits.model.Data;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's start: the app's launcher screen under Robolectric, against the songs API
 * stand-in. Prints the rows of both grids and saves the window as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class ShowScreen extends AppTest {

    /**
     * Prints a row count, then the name and movie name of each song, one per line.
     */
    private static void print(String grid, List<Data> rows) {
        System.out.println(grid + ": " + rows.size() + " rows");
        for (Data data : rows) {
            System.out.println("  " + data.getYoutubevideo_name() + " | " + data.getYoutubevideo_moviename());
        }
    }

    @Test
    public void show() throws Exception {
        startApp();
        // Any number of first rows will do; the exact count doesn't matter here.
        idleUntil(() -> rows(songGrid()) > 0);
        // Time for the song images to arrive
        for (int i = 0; i < 20; i++) {
            // A condition that always holds idles the looper exactly once, for 50 ms, so twenty
            // rounds with sleeps give the images about a second of looper time and a second of
            // real time.
            idleUntil(() -> true);
            Thread.sleep(50);
        }
        // Reads each fragment's list field, so this prints the fragments' data rather than the
        // rows drawn on screen.
        print("Songs", songList().list);
        print("Favourites", favourites().list);

        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream does not create folders.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
