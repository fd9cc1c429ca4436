package jmc.tennaviBrowser;

import static jmc.tennaviBrowser.TestSupport.app;
import static jmc.tennaviBrowser.TestSupport.awaitRedraw;
import static jmc.tennaviBrowser.TestSupport.online;
import static jmc.tennaviBrowser.TestSupport.place;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import jmc.tennaviBrowser.view.DummyActivity;
import jmc.tennaviBrowser.view.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * getViewFor gives the View built from the provider's latest update for a widget id, so every
     * assertion reads that rendered tree.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));

    /**
     * Restricts the broadcast to the app's package, then waits until isWidgetRedrawing() turns
     * false, for at most 20 s through idleUntil.
     */
    private void redraw() {
        app().sendBroadcast(new Intent(Constant.JMC_ACTION_WIDGET_REDRAW).setPackage(Constant.PACKAGE_NAME));
        awaitRedraw();
    }

    /**
     * The cast assumes the view id is a TextView in that widget's layout; an id it lacks gives
     * null and so a NullPointerException.
     */
    private String text(int widgetId, int viewId) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
    }

    @Test
    public void redrawDrawsEveryKindFromTheApi() throws Exception {
        online();
        Class<?>[] kinds = {Provider_w01a_1_1.class, Provider_w01a_2_1.class, Provider_w01a_4_1.class,
                Provider_w01a_4_2.class, Provider_w02a_2_1.class, Provider_w02a_2_2.class, Provider_w02a_3_1.class};
        int[] ids = new int[kinds.length];
        for (int i = 0; i < kinds.length; i++) {
            // The cast is unchecked because the array holds Class<?>; every widget gets area code
            // 27127, so all seven read the same stub forecast.
            ids[i] = place((Class<? extends AppWidgetProvider>) kinds[i], "27127");
        }
        redraw();

        // one-day kinds show the ward only
        assertEquals("北区", text(ids[0], R.id.txt_area_name));
        assertEquals("北区", text(ids[4], R.id.txt_area_name));
        // Indexes 1, 2, 3, 5 and 6 are the kinds that show city and ward together.
        for (int i : new int[] {1, 2, 3, 5, 6}) {
            assertEquals("大阪市北区", text(ids[i], R.id.txt_area_name));
        }
        // The date comes from the stub's clock, so only its form is checked: day of month, then
        // the weekday in parentheses.
        assertTrue(text(ids[0], R.id.txt_date_1).matches("\\d{1,2}\\([月火水木金土日]\\)"));
        assertEquals("20％", text(ids[0], R.id.txt_rain_per_1));
        // On this kind the maximum is shown without the ℃ unit, while the minimum keeps it.
        assertEquals("13", text(ids[0], R.id.txt_kion_max_1));
        assertEquals("6℃", text(ids[0], R.id.txt_kion_min_1));
        assertEquals("30％", text(ids[1], R.id.txt_rain_per_2));
        // Day 8 on the 4x2 kind, the last slot of its longer list.
        assertEquals("12℃", text(ids[3], R.id.txt_kion_max_8));
        assertEquals("3℃", text(ids[3], R.id.txt_kion_min_8));
        assertTrue(text(ids[2], R.id.txt_update_time).matches("\\d\\d:\\d\\d 更新"));
        for (int i : new int[] {4, 5, 6}) {
            // Minutes end in 0 or 5 because the stub rounds the radar time down to five minutes,
            // e.g. 12:37 becomes 12:35.
            assertTrue(text(ids[i], R.id.txt_radar_update_time).matches("\\d\\d:\\d[05]現在"));
            ImageView radar = widgets.getViewFor(ids[i]).findViewById(R.id.img_radar);
            assertEquals(64, ((BitmapDrawable) radar.getDrawable()).getBitmap().getWidth());
        }
    }

    @Test
    public void drawingFollowsTheWidgetsSettings() throws Exception {
        online();
        int id = place(Provider_w02a_2_1.class, "13101");
        // Written after place, so only the following redraw can apply these options.
        app().getSharedPreferences(Constant.SP_PREFIX + id, 0).edit()
                .putString("my_font_size", "16").putString("my_area_visible", "gone")
                .putString("my_text_color", "font_red").putString("my_icon_type", "tenavin")
                .putString("my_back_depth", "50").commit();
        redraw();

        TextView rain = widgets.getViewFor(id).findViewById(R.id.txt_rain_per_1);
        assertEquals(app().getColor(R.color.font_red), rain.getCurrentTextColor());
        // Size "16" is taken as sp: the expected pixel size is 16 times scaledDensity.
        assertEquals(16f * app().getResources().getDisplayMetrics().scaledDensity, rain.getTextSize(), 0.01);
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById(R.id.txt_area_name).getVisibility());
        ImageView icon = widgets.getViewFor(id).findViewById(R.id.img_weather_1);
        assertEquals(R.drawable.t01, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // A depth of "50" must give alpha 127, which is 255 * 50 / 100 in integer arithmetic.
        assertEquals(127, ((ImageView) widgets.getViewFor(id).findViewById(R.id.img_frame)).getImageAlpha());

        // taps: frame and radar open DummyActivity with their links, config opens the settings
        widgets.getViewFor(id).findViewById(R.id.lay_base).performClick();
        // getNextStartedActivity takes the oldest started intent, so the taps must be checked in
        // the order they were made.
        Intent frame = shadowOf(app()).getNextStartedActivity();
        assertEquals(DummyActivity.class.getName(), frame.getComponent().getClassName());
        // The frame link is the first line of the stub's forecast answer for code 13101.
        assertEquals("https://s.weather-widget.example/w/?f=wi&code=13101", frame.getStringExtra("open_browser"));
        widgets.getViewFor(id).findViewById(R.id.img_radar).performClick();
        // The radar link is the last line the stub adds when the request asks for img=1.
        assertEquals("https://s.weather-widget.example/w/radar/?code=13101",
                shadowOf(app()).getNextStartedActivity().getStringExtra("open_browser"));
        widgets.getViewFor(id).findViewById(R.id.lay_config).performClick();
        Intent config = shadowOf(app()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), config.getComponent().getClassName());
        assertEquals(id, config.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(config.getBooleanExtra(Constant.EXTRAS_IS_CONFIG_CLICK, false));
    }

    @Test
    public void withoutAGoodAnswerItDrawsWhatWasStoredElseDashes() throws Exception {
        // There is no online() call yet, so the network lacks the capabilities online() adds and
        // this first redraw gets no forecast.
        int never = place(Provider_w01a_2_1.class, "13101");
        // 99999 has no row in the stub's forecast data, so the stub answers 404 for it.
        int unknown = place(Provider_w01a_2_1.class, "99999");
        redraw(); // offline
        assertEquals("--％", text(never, R.id.txt_rain_per_2));
        assertEquals("--", text(never, R.id.txt_area_name));

        online();
        redraw();
        // A refused code still draws dashes once online.
        assertEquals("--", text(unknown, R.id.txt_area_name)); // the API refuses the code
        assertEquals("10％", text(never, R.id.txt_rain_per_2));

        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        // Removing VALIDATED makes the network unusable again while the stub keeps running.
        shadowOf(cm.getNetworkCapabilities(cm.getActiveNetwork()))
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Clears the stored redraw time, as place does after each placement, before redrawing
        // again.
        TestSupport.forgetLastRedraw();
        redraw();
        // Offline, the widget again shows the answer stored by the online redraw, with both the
        // rain value and the ward name.
        assertEquals("10％", text(never, R.id.txt_rain_per_2));
        assertEquals("千代田区", text(never, R.id.txt_area_name));
    }

    @Test
    public void deletingAWidgetClearsItsSettings() {
        int id = place(Provider_w01a_1_1.class, "13101");
        SharedPreferences settings = app().getSharedPreferences(Constant.SP_PREFIX + id, 0);
        // the host's broadcast when the user removes the widget
        app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setClass(app(), Provider_w01a_1_1.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // idleUntil also returns after 20 s, so the assertion below is what fails when the
        // settings are never cleared.
        TestSupport.idleUntil(() -> settings.getAll().isEmpty());
        assertTrue(settings.getAll().isEmpty());
    }
}
