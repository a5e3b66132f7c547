package app.analysis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Map;

import net.wingchan.tw3star.MyApp;
import net.wingchan.tw3star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import restserver.ResultsServer;

/**
 * The start: runs the app in Robolectric, its host here. It serves stubs/restserver/draws.csv from
 * the results server stand-in on a loopback port, points the "server" setting at it, launches
 * MainActivity, opens the screen named by -Dscreen (latest, history, hotcool or draw; latest when
 * none is named), lets it load and writes a screenshot of the window to target/screen-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static final Map<String, Integer> MENU_ITEMS = Map.of("latest", R.id.menu_latest,
            "history", R.id.menu_history, "hotcool", R.id.menu_hotcool, "draw", R.id.menu_draw);

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "latest").toLowerCase(Locale.ROOT);
        String csv = new String(Files.readAllBytes(Paths.get("stubs/restserver/draws.csv")), StandardCharsets.UTF_8);
        HttpServer server = ResultsServer.start(csv);
        try {
            serveFrom(server);
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(activity).clickMenuItem(MENU_ITEMS.get(screen));
            waitForLoad(activity);
            File png = new File("target/screen-" + screen + ".png");
            screenshot(activity, png);
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop(0);
        }
    }

    /** Points the app's "server" setting at the given results server. */
    static void serveFrom(HttpServer server) {
        MyApp.instance.prefs.edit().putString("server", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
    }

    /** Runs the main looper until the screen's progress bar is gone, its download shown. */
    static void waitForLoad(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View progress = activity.findViewById(R.id.progressBar);
            if (progress == null || progress.getVisibility() != View.VISIBLE) {
                return;
            }
            Thread.sleep(50);
        }
    }

    static void screenshot(Activity activity, File png) throws Exception {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
