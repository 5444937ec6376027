/*
 * Starts the app as Android's launcher would, with Robolectric as its host: the stand-in API server
 * first, then MyApplication and MainActivity. It saves what the screen shows as PNGs under
 * target/screens (the first screen, with the agreement dialog over it on a first start, then the
 * main window on each other tab) and prints their paths. Run by the README's start command; it is
 * not one of the tests.
 */
package com.pribebex.calculator.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lhxs.calc.R;
import com.pribebex.calculator.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppLauncher {
    private static final int WIDTH = 360;
    private static final int HEIGHT = 640;

    @Test
    public void launch() throws Exception {
        ApiServer server = ApiServer.start();
        server.useAsProxy();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle(2000);
            File dir = new File("target/screens");
            dir.mkdirs();
            Bitmap screen = draw(activity.getWindow().getDecorView(), WIDTH, HEIGHT);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                Canvas canvas = new Canvas(screen);
                canvas.drawColor(0x99000000);
                canvas.drawBitmap(draw(dialog.getWindow().getDecorView(), WIDTH - 40, HEIGHT - 80), 20, 40, null);
            }
            save(screen, new File(dir, "start.png"));
            int[] tabs = {R.id.mainRBtnAbout, R.id.mainRBtnBranch, R.id.mainRBtnHonour};
            String[] names = {"about", "branch", "honour"};
            for (int i = 0; i < tabs.length; i++) {
                activity.findViewById(tabs[i]).performClick();
                settle(3000);
                save(draw(activity.getWindow().getDecorView(), WIDTH, HEIGHT), new File(dir, names[i] + ".png"));
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Runs the main looper, clock included, while background work has the given time to finish.
     */
    public static void settle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void save(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
