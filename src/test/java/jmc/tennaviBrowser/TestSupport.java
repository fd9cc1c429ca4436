package jmc.tennaviBrowser;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.WeatherApiStub;

/** The host's part in the tests: the stand-in servers, the network state, placed widgets. */
final class TestSupport {
    private TestSupport() {}

    static ThisApplication app() {
        return (ThisApplication) RuntimeEnvironment.getApplication();
    }

    /** Starts the stand-in and marks the active network as connected (Utility.isNetworkActive). */
    static void online() throws Exception {
        WeatherApiStub.ensureStarted(Path.of("stubs"));
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
        shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    /** Runs the main looper, where worker threads post their results, until done or 20 s pass. */
    static void idleUntil(BooleanSupplier done) {
        idleUntil(done, 20000);
    }

    static void idleUntil(BooleanSupplier done, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        looper.idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            looper.poll(50);
            looper.idle();
        }
    }

    static long lastRedraw() {
        return PreferenceManager.getDefaultSharedPreferences(app()).getLong(Constant.SP_KEY_LAST_REDRAW_TIME, 0);
    }

    /** Idles until a redraw that was started has drawn its last widget. */
    static void awaitRedraw() {
        idleUntil(() -> !app().isWidgetRedrawing());
    }

    static void forgetLastRedraw() {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().remove(Constant.SP_KEY_LAST_REDRAW_TIME).commit();
    }

    /** Places a widget as the home screen does (its first placement redraws), then forgets that redraw. */
    static int place(Class<? extends AppWidgetProvider> provider, String areaCode) {
        Context ctx = app();
        int id = shadowOf(AppWidgetManager.getInstance(ctx)).createWidget(provider, R.layout.w_frame);
        awaitRedraw();
        forgetLastRedraw();
        if (areaCode != null) {
            ctx.getSharedPreferences(Constant.SP_PREFIX + id, 0).edit().putString("my_area_code", areaCode).commit();
        }
        return id;
    }
}
