/*
 * Launches MainActivity through AppHost and prints the toolbar title, the three summary text views
 * and every list row. It then re-lays the decor view and paints it into a bitmap saved as PNG.
 * Nothing is asserted, so the run passes whatever the screen shows.
 */
package com.quarevik.listbuy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts ListBuy under Robolectric, the host here (README: mvn -q test -Dtest=StartApp): prints
 * what the main screen shows and saves it as target/listbuy-main.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = AppHost.launch();
        View root = activity.getWindow().getDecorView();
        System.out.println("Title:   " + activity.toolbar.getTitle());
        System.out.println("Total:   " + AppHost.text(root, R.id.textView8));
        System.out.println("Balance: " + AppHost.text(root, R.id.textView11));
        System.out.println("Average: " + AppHost.text(root, R.id.textView35));
        for (String row : AppHost.rows((ListView) root.findViewById(R.id.lv))) System.out.println("Row:     " + row);
        // Measures with EXACTLY specs at the window's current size, then lays out from the origin,
        // so every child has final bounds before draw() paints the tree.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        // The bitmap matches the decor view's size. A zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or FileOutputStream throws. PNG ignores the quality value of 100.
        try (FileOutputStream out = new FileOutputStream("target/listbuy-main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/listbuy-main.png");
    }
}
