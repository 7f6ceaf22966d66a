package com.zallator.aspire;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import org.robolectric.Robolectric;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts and stops stubs/server/A2eServer in its own JVM, talks to it, and drives the app under
 * Robolectric the way the tests and the start command need.
 */
public class StandInServer {
    public static final String EMAIL = "asha@mail.example";
    private static final String API = "https://a2e.examplecorp.example/a2e_app/Slim/a2e/api/";
    private static Process process;

    public static void start() throws Exception {
        // The server's source file runs on the same java binary as the tests.
        process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/server/A2eServer.java", "target/stub.p12", "changeit", "stubs/server/jobs.tsv")
                .redirectErrorStream(true).start();
        // The server's first line must be "listening". Errors are merged into the same stream, so
        // a failed start comes back as this line.
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        if (!"listening".equals(line)) {
            // The process is killed before throwing, so a half-started server doesn't outlive the
            // test.
            stop();
            throw new IllegalStateException("stand-in server did not start: " + line);
        }
    }

    public static void stop() throws Exception {
        if (process != null) {
            // waitFor returns only once the process has ended, so a following start does not
            // overlap it.
            process.destroy();
            process.waitFor();
            // Cleared so that a second stop does nothing.
            process = null;
        }
    }

    /** GET (form == null) or POST a form to the server's API; answers with the body. */
    public static String call(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(API + path).openConnection();
        // Writing a body makes HttpURLConnection send a POST. The form goes as UTF-8 bytes exactly
        // as given, already encoded by the caller.
        if (form != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws for an error status, so a failed call reaches the caller as an
        // exception.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the condition holds or the time is up; answers the condition. */
    public static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            // The condition is checked before the deadline, so one that already holds returns true
            // even with no time given.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Both the looper's clock and real time move on, so posted UI work and replies from
            // network threads can both arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return true;
    }

    /** Launches MainActivity as the app is launched, with a username and email. */
    public static MainActivity launch(String username, String email) {
        // These are the extras the fragments read from the activity's intent.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("username", username).putExtra("email", email);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Selects a tab and answers its fragment. */
    public static <T extends Fragment> T tab(MainActivity activity, int position, Class<T> type) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(position);
        // Pending work runs first so the selected tab's fragment exists before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Null when no fragment of that type was made.
        return null;
    }
}
