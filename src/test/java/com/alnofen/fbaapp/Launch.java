/*
 * Runs the list screen through ListScreen on the repository's sample folder, which also serves as
 * the data folder, then draws the window's decor view into a bitmap of the same size and writes it
 * as PNG. The fixed screen qualifier gives that view its 360 by 640 dp size.
 */
package com.alnofen.fbaapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app's launcher screen on the sample under stubs/sample, prints the rows it
 * lists and saves a screenshot to target/launch.png. Run it with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launch {

    @Test
    public void start() throws Exception {
        String sample = new File("stubs/sample").getAbsolutePath();
        // The data folder gets a trailing slash because the app appends file names to it directly.
        GameListAct activity = ListScreen.start(sample + "/roms", sample + "/").get();
        for (String row : ListScreen.rows(activity)) {
            System.out.println(row);
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/launch.png");
    }
}
