/*
 * Checks the crop screen end to end under Robolectric. It writes a known 400x300 PNG to a
 * temporary file and opens CropImage through a CropIntentBuilder intent that asks for a 1:1 crop
 * of at most 100x100. It then taps done. The test reads back the result code, the save-path extra,
 * and the saved image's size and selected pixels.
 */
package com.mivetix.CropImage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void doneSavesCentredSquareOfSourceCappedAtMaxSize() throws Exception {
        // 400x300: red left strip, blue right strip, green square in the middle, white elsewhere.
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(source);
        c.drawColor(Color.WHITE);
        Paint p = new Paint();
        p.setColor(Color.RED);   c.drawRect(0, 0, 50, 300, p);
        p.setColor(Color.BLUE);  c.drawRect(350, 0, 400, 300, p);
        p.setColor(Color.GREEN); c.drawRect(150, 100, 250, 200, p);
        File in = tmp.newFile("source.png");
        try (FileOutputStream out = new FileOutputStream(in)) { source.compress(Bitmap.CompressFormat.PNG, 100, out); }
        String savePath = new File(tmp.getRoot(), "cropped.png").getPath();

        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // The source is passed as a file: URI string and the destination as a plain path.
        CropIntentBuilder builder = new CropIntentBuilder(launcher, 1f, 1f, "file://" + in.getPath(), savePath);
        builder.setMaxSize(100, 100);
        CropImage crop = Robolectric.buildActivity(CropImage.class, builder.getIntent()).setup().get();
        // Lets the activity finish loading the image before the tap.
        shadowOf(Looper.getMainLooper()).idle();

        View done = crop.findViewById(CropViewIds.doneButton);
        long t = SystemClock.uptimeMillis();
        // A down and then an up at (5, 5) inside the button, 10 ms apart.
        done.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        done.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        // One second of looper time for the crop to be saved and the result set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(savePath, shadowOf(crop).getResultIntent().getStringExtra("saveImagePath"));
        Bitmap saved;
        try (FileInputStream stream = new FileInputStream(savePath)) { saved = BitmapFactory.decodeStream(stream); }
        // The 300x300 square crop is larger than the 100 limit, so it is saved at exactly 100x100.
        assertEquals(100, saved.getWidth());
        assertEquals(100, saved.getHeight());
        // The 300x300 centre (x 50..350) scaled by 1/3: green at 33..66, white at the sides, no strips.
        assertEquals(Color.GREEN, saved.getPixel(50, 50));
        // Saved x 3 maps to source x 50 + 3*3 = 59, just right of the red strip at 0..50; x 96
        // maps to 338, just left of the blue strip at 350.
        assertEquals(Color.WHITE, saved.getPixel(3, 50));
        assertEquals(Color.WHITE, saved.getPixel(96, 50));
    }
}
