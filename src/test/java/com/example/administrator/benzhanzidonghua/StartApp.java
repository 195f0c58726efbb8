/*
 * Starts the app as a user would, for a manual look. The server serves the stubs/data folder,
 * every benzhan.* property points at it, and the launcher activity from the manifest is built.
 * Then the login form is filled and sent, and the main screen is built from the intent the login
 * started. Each screen goes to show, which prints its visible texts as a tree and writes the drawn
 * window to target/start as a PNG.
 */
package com.example.administrator.benzhanzidonghua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import standin.StandInServer;

/**
 * The start command (README): the stand-in server on stubs/data, the manifest's LAUNCHER activity
 * under Robolectric, a login with the sample user, and each screen printed and saved as a PNG
 * under target/start/. Kept out of the normal test run by the pom.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 8089 unless standin.port is set; unlike StandInRule it serves the stubs/data folder
        // as it is, not a temporary copy.
        StandInServer server = new StandInServer(Integer.getInteger("standin.port", 8089), new File("stubs/data"));
        server.start();
        try {
            String base = server.baseUrl();
            // Set before the first activity is built, matching the addresses StandInRule gives,
            // with CSM_PATH for the csm base.
            System.setProperty("benzhan.webservice", base + StandInServer.SOAP_PATH);
            System.setProperty("benzhan.mapserver", base + StandInServer.MAP_PATH);
            System.setProperty("benzhan.csm", base + StandInServer.CSM_PATH);
            System.setProperty("benzhan.upload", base + "/csm/UIController/upload.json?modelForder=appointmentrepair");
            System.setProperty("benzhan.maplayers", base + "/mapLayers.xml");
            System.setProperty("benzhan.images", base);

            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The launcher class is read from the manifest's launch intent, so a change of start
            // screen needs no change here.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            final Activity login = Robolectric.buildActivity(launcher, launch).setup().get();
            show(login);

            ((EditText) login.findViewById(R.id.Login_user)).setText(System.getProperty("start.user", "zhangwei"));
            ((EditText) login.findViewById(R.id.Login_pwd)).setText(System.getProperty("start.pwd", "123456"));
            // User and password come from start.user and start.pwd, with the sample user's values
            // as defaults.
            login.findViewById(R.id.Login_btn).performClick();
            // Login answers only after looper work; the intent it starts is then used to build
            // MainActivity.
            StandInRule.until(() -> shadowOf(login).peekNextStartedActivity() != null);
            final Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
            StandInRule.until(() -> ((AdapterView<?>) main.findViewById(R.id.ZhuYe_mGridview)).getAdapter() != null);
            // the banner pictures arrive (the image loader hands them over 100 ms later)
            final long settled = System.currentTimeMillis() + 1500;
            // Advances the looper clock by 100 ms each round until 1.5 s of real time have passed,
            // so work posted with a delay runs.
            StandInRule.until(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return System.currentTimeMillis() > settled;
            });
            show(main);
        } finally {
            // Stopped even when a step throws, so the port is freed.
            server.stop();
        }
    }

    /** Prints the texts on screen and saves the window as target/start/&lt;Activity&gt;.png. */
    private static void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(decor, "");
        // The bitmap takes the decor's laid-out size, which setup has already given it.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start/" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("== saved " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Hidden and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and Button are TextView subclasses, so they are tested first: fields print in
        // brackets, buttons in parentheses and other non-empty texts as they are.
        if (view instanceof EditText) {
            System.out.println(indent + "[" + ((EditText) view).getText() + "]");
        } else if (view instanceof Button) {
            System.out.println(indent + "(" + ((Button) view).getText() + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Indentation grows only under adapter views, so list and grid items stand out
                // from the rest of the layout.
                print(((ViewGroup) view).getChildAt(i), indent + (view instanceof AdapterView ? "  " : ""));
            }
        }
    }
}
