package net.brarador.tuvihangngay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import net.brarador.tuvihangngay.activities.HomeNewActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: runs the stub API server from stubs/api on a copy of its data and drives the app
 * under Robolectric the way Android would.
 */
public final class AppDriver {
    private static Process sServer;
    private static File sDataDir;
    private static String sBaseUrl;

    private AppDriver() {
    }

    /**
     * Starts the stub server once per JVM on a free port and a temporary copy of stubs/api/data,
     * and points the app's horoscope.api.url setting at it. Returns the data copy, which the server
     * reads on every request.
     */
    public static synchronized File startServer() throws Exception {
        if (sServer == null) {
            sDataDir = Files.createTempDirectory("api-data").toFile();
            Path source = new File("stubs/api/data").toPath();
            try (Stream<Path> files = Files.walk(source)) {
                for (Path path : (Iterable<Path>) files::iterator) {
                    Path target = sDataDir.toPath().resolve(source.relativize(path).toString());
                    if (Files.isDirectory(path)) Files.createDirectories(target);
                    else Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            String java = System.getProperty("java.home") + "/bin/java";
            sServer = new ProcessBuilder(java, "stubs/api/HoroscopeApiServer.java", "0", sDataDir.getPath())
                    .redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(sServer.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null && !line.contains("listening on ")) {
                System.out.println(line);
            }
            if (line == null) throw new IllegalStateException("stub server did not start");
            sBaseUrl = line.substring(line.indexOf("http"));
            Thread drain = new Thread(() -> reader.lines().forEach(l -> { }));
            drain.setDaemon(true);
            drain.start();
            Runtime.getRuntime().addShutdownHook(new Thread(sServer::destroy));
        }
        System.setProperty("horoscope.api.url", sBaseUrl);
        return sDataDir;
    }

    /** Replaces a data file of the running stub server and returns its previous content. */
    public static String replaceData(String relativePath, String content) throws Exception {
        Path path = new File(startServer(), relativePath).toPath();
        String old = Files.exists(path) ? new String(Files.readAllBytes(path), StandardCharsets.UTF_8) : null;
        if (content == null) Files.deleteIfExists(path);
        else Files.write(path, content.getBytes(StandardCharsets.UTF_8));
        return old;
    }

    /** Starts the stub server and launches the app; see {@link #launchApp()}. */
    public static HomeNewActivity launch() throws Exception {
        startServer();
        return launchApp();
    }

    /**
     * Does what Android does as host: starts the manifest's lifecycle provider, launches the
     * launcher intent, lets the splash hand over after 1 s, ends the finished splash once home is
     * up, and returns the home screen once the server's first answers are in.
     */
    public static HomeNewActivity launchApp() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(activityClass(launch), launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        splash.pause();
        HomeNewActivity home = (HomeNewActivity) Robolectric.buildActivity(activityClass(next), next).setup().get();
        splash.stop().destroy();
        settle();
        return home;
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Lets network answers and posted work reach the main thread for about a second. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Idles the main looper until the condition holds, for 10 s at most. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /** The texts of the visible text views under view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first visible text view under root whose text is text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the visible text as a finger would: the click goes to its nearest clickable view. */
    public static void tapText(View root, String text) throws InterruptedException {
        View view = findText(root, text);
        if (view == null) throw new AssertionError("no visible \"" + text + "\" in " + visibleTexts(root));
        tap(view);
    }

    /** Clicks view, or its nearest clickable ancestor, then settles. */
    public static void tap(View view) throws InterruptedException {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }
}
