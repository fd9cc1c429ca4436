/*
 * Robolectric tests of SettingsActivity and the area picker chain Act_AreaList, along with helpers
 * that ColourTest reuses. settings() builds the screen for a widget id, marked as a tap on an
 * existing widget's config when asked. The screen stores that id under wid and either keeps the
 * app-wide preferences or loads that widget's own file into them. Picking an area walks region,
 * prefecture and city screens, each started by the one before and closed by the result passed
 * back, with a progress dialog while the city list is fetched. The create button copies the
 * settings to the widget's own file, returns its id and sets off a redraw. Other tests cover the
 * battery exemption dialog and the app list, share and store buttons.
 */
package jmc.tennaviBrowser;

import static jmc.tennaviBrowser.TestSupport.app;
import static jmc.tennaviBrowser.TestSupport.awaitRedraw;
import static jmc.tennaviBrowser.TestSupport.lastRedraw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jmc.tennaviBrowser.view.Act_AreaList;
import jmc.tennaviBrowser.view.Act_wConfigCommon;
import jmc.tennaviBrowser.view.CustomProgressDialog;
import jmc.tennaviBrowser.view.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final SharedPreferences appSp = PreferenceManager.getDefaultSharedPreferences(app());

    /**
     * setup runs create, start and resume; the config extra is only added when configClick is
     * true, so false leaves it out rather than storing false.
     */
    static ActivityController<SettingsActivity> settings(int widgetId, boolean configClick) {
        Intent intent = new Intent(app(), SettingsActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        if (configClick) {
            intent.putExtra(Constant.EXTRAS_IS_CONFIG_CLICK, true);
        }
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup();
    }

    /**
     * Finds the PreferenceFragmentCompat in the given container and looks up the preference keyed
     * by the string resource key; the cast fails if the screen is not a FragmentActivity.
     */
    static Preference preference(Activity screen, int container, int key) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().findFragmentById(container);
        return fragment.findPreference(screen.getString(key));
    }

    private void chooseArea(String code, String name) {
        // commit writes synchronously, so the screen built next already sees the chosen area.
        appSp.edit().putString("my_area_code", code).putString("my_area_name", name).commit();
    }

    /** Opens the next area screen the given one started, as the system would. */
    private Act_AreaList next(Activity from) {
        // peekNextStartedActivity leaves the intent queued, so a later getNextStartedActivity on
        // the same screen can still hand it to receiveResult.
        return Robolectric.buildActivity(Act_AreaList.class, shadowOf(from).peekNextStartedActivity()).setup().get();
    }

    private void clickRow(Activity areaList, int position) {
        ListView list = areaList.findViewById(R.id.listView);
        // Passes position as both position and id, which runs the list's item click handling
        // without a real row view.
        list.performItemClick(null, position, position);
    }

    private ExpandableListAdapter cities(Activity cityList) {
        ExpandableListView list = cityList.findViewById(R.id.listView);
        // The adapter is only set once the city fetch is done, so this waits until it is set or
        // the screen is finishing, and returns null in the latter case.
        TestSupport.idleUntil(() -> list.getExpandableListAdapter() != null || cityList.isFinishing());
        return list.getExpandableListAdapter();
    }

    @Test
    public void newWidgetWithoutAreaCannotBeCreated() {
        SettingsActivity screen = settings(7, false).get();

        // Even without an area the widget id is stored, and the missing area shows as the summary,
        // disabled controls and a toast.
        assertEquals(7, appSp.getInt("wid", -1));
        assertEquals(Constant.AREA_NOT_SELECTED, preference(screen, R.id.settings, R.string.my_area_code).getSummary());
        assertFalse(preference(screen, R.id.settings, R.string.my_pattern_name).isEnabled());
        assertFalse(screen.findViewById(R.id.btn_create).isEnabled());
        assertEquals(Constant.AREA_NOT_SELECTED, ShadowToast.getTextOfLatestToast());
        // No dialog appears; the battery test shows that dialog only comes once an area is set.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void areaChainSavesTheCityAndClosesEveryScreen() throws Exception {
        // The area chain fetches data, so network access is switched on for the test first.
        TestSupport.online();
        ActivityController<SettingsActivity> screen = settings(7, false);
        preference(screen.get(), R.id.settings, R.string.my_area_code).performClick();

        Act_AreaList regions = next(screen.get());
        clickRow(regions, 2); // 関東・甲信
        Act_AreaList prefectures = next(regions);
        clickRow(prefectures, 0); // 東京都
        // Only create runs at first, so the progress dialog shown during the city fetch can be
        // seen before the list arrives.
        ActivityController<Act_AreaList> city =
                Robolectric.buildActivity(Act_AreaList.class, shadowOf(prefectures).peekNextStartedActivity()).create();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof CustomProgressDialog && progress.isShowing());
        Act_AreaList cityScreen = city.start().resume().visible().get();

        ExpandableListAdapter cities = cities(cityScreen);
        assertFalse(progress.isShowing());
        // Cities are grouped under kana row headings, and group 1 holds 千代田区 as its first child.
        String[] rows = {"さ行", "た行", "は行", "ま行"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], cities.getGroup(i));
        }
        assertEquals("千代田区", cities.getChild(1, 0));
        ExpandableListView list = cityScreen.findViewById(R.id.listView);
        list.expandGroup(1);
        // Flat position 2 with only group 1 expanded: 0 is group 0's header, 1 is group 1's
        // header, 2 is its first child, 千代田区.
        list.performItemClick(null, 2, 0); // た行 > 千代田区

        assertEquals("13101", appSp.getString("my_area_code", ""));
        assertEquals("千代田区", appSp.getString("my_area_name", ""));
        assertTrue(cityScreen.isFinishing());
        Intent done = shadowOf(cityScreen).getResultIntent();
        // Each earlier screen receives the city screen's result as the system would, and RESULT_OK
        // makes it finish too, closing the chain back to settings.
        shadowOf(prefectures).receiveResult(shadowOf(prefectures).getNextStartedActivity(), Activity.RESULT_OK, done);
        assertTrue(prefectures.isFinishing());
        shadowOf(regions).receiveResult(shadowOf(regions).getNextStartedActivity(), Activity.RESULT_OK, done);
        assertTrue(regions.isFinishing());

        // Pause and resume makes settings read the area again, which enables the pattern item and
        // the create button.
        screen.pause().resume();
        assertEquals("千代田区", preference(screen.get(), R.id.settings, R.string.my_area_code).getSummary());
        assertTrue(preference(screen.get(), R.id.settings, R.string.my_pattern_name).isEnabled());
        assertTrue(screen.get().findViewById(R.id.btn_create).isEnabled());
    }

    @Test
    public void hokkaidoGoesStraightToItsCitiesAndAFailedFetchCloses() throws Exception {
        TestSupport.online();
        Act_AreaList regions = Robolectric.buildActivity(Act_AreaList.class).setup().get();
        // Row 0 skips the prefecture screen: the intent it starts already has state 0 and index 1
        // and opens the city list directly.
        clickRow(regions, 0);
        Intent hokkaido = shadowOf(regions).peekNextStartedActivity();
        assertEquals(0, hokkaido.getIntExtra("state", -1));
        assertEquals(1, hokkaido.getIntExtra("index", -1));
        ExpandableListAdapter cities = cities(next(regions));
        assertEquals("あ行", cities.getGroup(0));
        assertEquals("旭川市", cities.getChild(0, 0));
        assertEquals("札幌市", cities.getChild(1, 0));
        assertEquals("函館市", cities.getChild(2, 0));

        // the city list API knows no cities of 神奈川県
        Intent kanagawa = new Intent(app(), Act_AreaList.class).putExtra("index", 1).putExtra("area", 2).putExtra("state", 1);
        // When the fetch fails the screen shows an error toast and finishes without setting a
        // result.
        Act_AreaList failed = Robolectric.buildActivity(Act_AreaList.class, kanagawa).setup().get();
        cities(failed);
        assertEquals("市町村データの取得に失敗しました", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());
        assertNull(shadowOf(failed).getResultIntent());
    }

    @Test
    public void createCopiesTheSettingsToTheWidgetAndRedraws() {
        // place returns the new widget's id, which names its own preferences file, SP_PREFIX
        // followed by the id.
        int id = TestSupport.place(Provider_w01a_2_1.class, null);
        chooseArea("13104", "新宿区");
        SettingsActivity screen = settings(id, false).get();

        screen.findViewById(R.id.btn_create).performClick();
        SharedPreferences widget = app().getSharedPreferences(Constant.SP_PREFIX + id, 0);
        assertEquals("13104", widget.getString("my_area_code", ""));
        // Values the test never set, such as the icon type, are copied to the widget too.
        assertEquals("normal_border", widget.getString("my_icon_type", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result carries the widget id with RESULT_OK, which is what a widget host expects
        // back from a configuration screen.
        assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(screen.isFinishing());
        awaitRedraw();
        assertNotEquals(0, lastRedraw());
    }

    @Test
    public void configTapLoadsTheWidgetsSettingsANewWidgetKeepsTheAppsOwn() {
        chooseArea("13104", "新宿区");
        app().getSharedPreferences(Constant.SP_PREFIX + 3, 0).edit()
                .putString("my_area_code", "27140").putString("my_area_name", "堺市")
                .putString("my_icon_type", "tenavin").commit();

        // Widget 4 without the config flag counts as new, so the app's own area stays in place.
        settings(4, false);
        assertEquals("13104", appSp.getString("my_area_code", ""));

        // With the config flag, widget 3's file replaces the app-wide values and wid, and keys
        // missing there, such as font size and area visibility, show their default labels.
        SettingsActivity screen = settings(3, true).get();
        assertEquals(3, appSp.getInt("wid", -1));
        assertEquals("27140", appSp.getString("my_area_code", ""));
        assertEquals("堺市", preference(screen, R.id.settings, R.string.my_area_code).getSummary());
        assertEquals("キャラクター", preference(screen, R.id.settings, R.string.my_icon_type).getSummary());
        assertEquals("標準", preference(screen, R.id.settings, R.string.my_font_size).getSummary());
        assertEquals("表示する", preference(screen, R.id.settings, R.string.my_area_visible).getSummary());
    }

    @Test
    public void batteryDialogOnlyWithAreaAndNoExemption() {
        chooseArea("13104", "新宿区");
        PowerManager power = app().getSystemService(PowerManager.class);
        // Already exempt from battery optimisation, so no dialog appears even though an area is
        // set.
        shadowOf(power).setIgnoringBatteryOptimizations(Constant.PACKAGE_NAME, true);
        settings(4, false);
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(power).setIgnoringBatteryOptimizations(Constant.PACKAGE_NAME, false);
        SettingsActivity screen = settings(4, false).get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> true);
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        // The request's data is this package's package: URI.
        assertEquals("package:jmc.tennaviBrowser", request.getDataString());
    }

    @Test
    public void appListAndShareButtons() {
        SettingsActivity screen = settings(4, false).get();
        button(screen, "アプリ一覧").performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // App list opens a store search; share wraps an ACTION_SEND text containing the app's
        // store page in a chooser.
        assertTrue(store.getDataString().startsWith("market://search"));

        button(screen, "共有").performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=jmc.tennaviBrowser"));
    }

    /** A screen on the older settings base that opens the store dialog, as its subclasses did. */
    public static class StoreScreen extends Act_wConfigCommon {
        /**
         * Gives the test a package-private way to call openPlayStore on this subclass.
         */
        void open(String url) {
            openPlayStore(url);
        }
    }

    @Test
    public void storeDialogKeepsItsUrlWhenRotated() {
        ActivityController<StoreScreen> screen = Robolectric.buildActivity(StoreScreen.class).setup();
        screen.get().open("market://details?id=jmc.tennaviBrowser");
        // recreate destroys and rebuilds the activity as a rotation does; the dialog that comes
        // back has to start the same URL.
        screen.recreate();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("ストアを開きますか？", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> true);
        assertEquals("market://details?id=jmc.tennaviBrowser",
                shadowOf(screen.get()).getNextStartedActivity().getDataString());
    }

    static View button(Activity screen, String text) {
        // Collects every view in the window whose text contains the given string and returns the
        // first; it throws IndexOutOfBoundsException when none matches.
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }
}
