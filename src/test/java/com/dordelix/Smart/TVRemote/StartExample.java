package com.dordelix.Smart.TVRemote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The example host behind README's start command (not part of the test run): creates the app from
 * the manifest, starts its launcher activity, follows the activities the app starts for the given
 * simulated seconds (-Dseconds=N), taps the views named in -Dtaps=id1,id2 (each followed by four more
 * seconds), then prints the activity on top with its visible texts and writes a PNG of its screen
 * (-Dpng=path). -Dstandins=true first starts the stand-in Android TV and Roku on this machine; either
 * way Roku and Android TV discovery is sent to this machine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class StartExample {

    @Test
    public void run() throws Exception {
        long seconds = Long.getLong("seconds", 8);
        String png = System.getProperty("png", "target/screen.png");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (Boolean.getBoolean("standins")) {
            System.setProperty("standin.roku.port", "0");
            System.setProperty("standin.roku.ssdp.port", "0");
            standin.roku.StandInRoku roku = standin.roku.StandInRoku.start();
            System.setProperty("roku.discovery.target", "http://127.0.0.1:" + roku.ssdpPort());
            standin.androidtv.StandInAndroidTv.start();
        } else {
            // Discovery still goes to this machine: no run sends SSDP or mDNS to the groups the code names.
            System.setProperty("roku.discovery.target", "http://127.0.0.1:1900");
            System.setProperty("atv.discovery", "127.0.0.1:5353");
        }
        Activity top = follow(start(launch), seconds);
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.isEmpty()) {
                System.out.println("Tap " + tap);
                top.findViewById(top.getResources().getIdentifier(tap, "id", top.getPackageName())).performClick();
                top = follow(top, 4);
            }
        }
        View root = top.getWindow().getDecorView();
        System.out.println("Activity on top: " + top.getClass().getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
    }

    private static Activity follow(Activity top, long seconds) throws Exception {
        for (long step = 0; step < seconds * 10; step++) {
            // Real time passes with the simulated time, for the app's network work on other threads.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                top = start(next);
            }
        }
        return top;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Started " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
