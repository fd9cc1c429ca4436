/*
 * Runs the app from end to end inside Robolectric and prints what it shows instead of asserting
 * anything. It follows the launcher intent and prints which screen opens, then places one widget
 * of each of seven provider kinds. When the area system property is set, it copies that area into
 * each widget's own preferences, sends the enabled broadcast, and prints the visible texts of
 * every widget's view.
 */
package jmc.tennaviBrowser;

import static jmc.tennaviBrowser.TestSupport.app;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jmc.tennaviBrowser.model.WidgetPreference;
import jmc.tennaviBrowser.view.DummyActivity;

/**
 * Not a test: runs the app as a phone would, doing only the host's part, and prints what it shows.
 * mvn -q test -Dtest=StartApp -Darea=13101
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        TestSupport.online();
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(Constant.PACKAGE_NAME);
        Intent next = shadowOf(Robolectric.buildActivity(DummyActivity.class, launcher).setup().get()).getNextStartedActivity();
        System.out.println("launcher icon -> " + next.getComponent().getShortClassName());

        AppWidgetManager manager = AppWidgetManager.getInstance(app());
        Class<?>[] kinds = {Provider_w01a_1_1.class, Provider_w01a_2_1.class, Provider_w01a_4_1.class,
                Provider_w01a_4_2.class, Provider_w02a_2_1.class, Provider_w02a_2_2.class, Provider_w02a_3_1.class};
        int[] ids = new int[kinds.length];
        for (int i = 0; i < kinds.length; i++) {
            // The cast is unchecked because the array holds plain classes; each widget gets the
            // frame layout, and its first draw is awaited before the next one is placed.
            ids[i] = shadowOf(manager).createWidget((Class<? extends AppWidgetProvider>) kinds[i], R.layout.w_frame);
            TestSupport.awaitRedraw();
        }
        // Empty by default, which skips the copy and leaves the widgets without an area.
        String area = System.getProperty("area", "");
        if (!area.isEmpty()) {
            // what the settings screen's create button leaves: the chosen area copied to each widget
            PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("my_area_code", area).commit();
            for (int id : ids) {
                // appSpToWidgetSp copies the app-wide preferences into each widget's own file, the
                // same copy the create button makes.
                new WidgetPreference(app(), id).appSpToWidgetSp();
            }
        }
        // The enabled broadcast goes to one provider class only; the printed texts show what each
        // kind of widget displays afterwards.
        app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app(), Provider_w01a_1_1.class));
        TestSupport.awaitRedraw();

        for (int i = 0; i < kinds.length; i++) {
            StringBuilder texts = new StringBuilder();
            collect(shadowOf(manager).getViewFor(ids[i]), texts);
            System.out.println(kinds[i].getSimpleName() + ":" + texts);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // Walks the view tree depth first: visible TextViews add their text after a space, hidden
        // ones add nothing, and groups are entered whatever their visibility.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.append(' ').append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
