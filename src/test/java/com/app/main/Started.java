package com.app.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.app.base.widget.tab.ZTTabItem;
import com.app.common.home.manager.HomePageRouter;
import com.app.lib.display.DisplayManager;
import com.app.main.entrance.MainActivity;
import com.sun.net.httpserver.HttpServer;
import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;
import ctrip.foundation.storage.CTKVStorage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test support: the program started from its launcher with the agreement accepted, and what it opens next. */
public final class Started {

    private Started() {
    }

    public static MainActivity agreed() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The home page's card built from the given fragment class. */
    public static Fragment homeCard(MainActivity activity, String className) {
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(HomePageRouter.INSTANCE.getTabs()[0]);
        for (Fragment card : home.getChildFragmentManager().getFragments()) {
            if (card.getClass().getName().equals(className)) {
                return card;
            }
        }
        throw new AssertionError(className + " is not on the home page");
    }

    /** The tab bar's item at the given position. */
    public static View tab(MainActivity activity, int position) {
        return find(activity.mTabBarView, position);
    }

    private static View find(View view, int position) {
        if (view instanceof ZTTabItem && ((ZTTabItem) view).getPosition() == position) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), position);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view under root that shows the text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Idles the main looper until the text shows under root, for up to five seconds of background answers. */
    public static View waitForText(View root, String text) {
        for (int wait = 0; wait < 100; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            View view = withText(root, text);
            if (view != null && view.isShown()) {
                return view;
            }
            SystemClock.sleep(50);
            LockSupport.parkNanos(50_000_000L);
        }
        throw new AssertionError("not shown: " + text);
    }

    /** Idles the main looper until the condition holds, for up to five seconds of background answers. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int wait = 0; wait < 100 && !condition.getAsBoolean(); wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
            LockSupport.parkNanos(50_000_000L);
        }
    }

    /** The clickable row that holds the text. */
    public static View rowWithText(View root, String text) {
        View view = withText(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The next alert dialog showing after previous, waiting up to tries x 50 ms. */
    public static AlertDialog nextAlertDialog(Dialog previous, int tries) throws InterruptedException {
        for (int wait = 0; wait < tries; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest instanceof AlertDialog && latest != previous && latest.isShowing()) {
                return (AlertDialog) latest;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }

    /** The next activity the program starts, waiting up to five seconds for background answers. */
    public static Intent nextStarted(Activity activity) {
        for (int wait = 0; wait < 100; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            SystemClock.sleep(50);
            LockSupport.parkNanos(50_000_000L);
        }
        throw new AssertionError("nothing was started");
    }

    /**
     * A server on localhost answering each path with its body (path, body, path, body ...; a body is a String, sent in
     * UTF-8, or bytes), started and made the service address. The caller stops it.
     */
    public static HttpServer serve(Object... pathsAndBodies) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        for (int i = 0; i < pathsAndBodies.length; i += 2) {
            Object body = pathsAndBodies[i + 1];
            byte[] bytes = body instanceof byte[] ? (byte[]) body : ((String) body).getBytes(StandardCharsets.UTF_8);
            server.createContext((String) pathsAndBodies[i], exchange -> {
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
        }
        server.start();
        CTKVStorage.getInstance().setString("SystemParams", "http_service_base_url", "http://localhost:" + server.getAddress().getPort() + "/");
        return server;
    }

    /** Signs user u1 in; the user is kept in a static field, so the test signs out with LoginManager.updateUserModel(null). */
    public static void signIn() {
        LoginUserInfoViewModel user = new LoginUserInfoViewModel();
        user.userID = "u1";
        LoginManager.updateUserModel(user);
    }

    /** Flutter pages open only when the engine's libraries are installed. */
    public static void installFlutter() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File libs = app.getDir("lib", 0);
        app.getApplicationInfo().nativeLibraryDir = libs.getPath();
        new File(libs, "libflutter.so").createNewFile();
        new File(libs, "libapp.so").createNewFile();
    }

    /**
     * A device starts each run in a fresh process; this JVM keeps the pop-up queue of earlier tests and their pending
     * show pass, whose delay never runs out once their looper has stopped.
     */
    public static void freshPopupQueue() throws ReflectiveOperationException {
        DisplayManager.clearDisplays();
        Field showJob = DisplayManager.class.getDeclaredField("showJob");
        showJob.setAccessible(true);
        showJob.set(null, null);
    }
}
