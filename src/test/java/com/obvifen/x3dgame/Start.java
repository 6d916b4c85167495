package com.obvifen.x3dgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import platform.PlatformServer;

/**
 * Starts the app under Robolectric, which plays the Android host, and then makes the game
 * engine's first call, login. Each step is printed. Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ObvifenMainActivity game = launch();
        step("the game asks for login");
        game.platformSdk._QdopenLogin();
        await(() -> !gameReceived("LoginResult").isEmpty());
        step("the game received LoginResult: " + gameReceived("LoginResult").get(0));
    }

    /**
     * The host's part of a launch: the platform server runs, the launcher activity starts, the
     * splash's time passes and the activity it asked for starts.
     */
    static ObvifenMainActivity launch() throws Exception {
        return openGame(startSplash());
    }

    static Activity startSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        step("application " + app.getClass().getName() + " created");
        PlatformServer.start(app);
        step("platform server stand-in listening");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> splashClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(splashClass, launcher).setup().get();
        step("launcher " + splashClass.getSimpleName() + " shows its splash");
        return splash;
    }

    static ObvifenMainActivity openGame(Activity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        step("after 2 s the splash opened " + next.getComponent().getClassName() + ", finishing: " + splash.isFinishing());
        ObvifenMainActivity game = Robolectric.buildActivity(ObvifenMainActivity.class, next).setup().get();
        step("the game activity runs; SDK and channel initialised: " + game.platformSdk.hasInit);
        return game;
    }

    /**
     * Runs the main looper until done holds, while the platform server answers on its own thread.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The messages that the game's scripts received for one method, as the engine stand-in logged
     * them.
     */
    static List<String> gameReceived(String method) {
        return logged("Unity", "PlatformHelper." + method + ": ");
    }

    /**
     * What was logged under tag, after prefix, for the lines that start with it.
     */
    static List<String> logged(String tag, String prefix) {
        List<String> found = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                found.add(item.msg.substring(prefix.length()));
            }
        }
        return found;
    }

    private static void step(String text) {
        System.out.println("[start] " + text);
    }
}
