/*
 * Robolectric tests for the colour-pattern screens reached from the settings screen's view
 * category. Before each test an area is stored in the default preferences and settings opens for
 * widget 5 as a config tap. openItem then finds the item whose intent targets
 * PatternCustomActivity or CustomActivity, clicks it, and the activity is built from the intent
 * that click started. The tests check the keys a preset button writes, that editing a custom
 * colour renames the pattern, and that only the save button keeps edits, while leaving by pause or
 * back restores the previous values.
 */
package jmc.tennaviBrowser;

import static jmc.tennaviBrowser.SettingsTest.preference;
import static jmc.tennaviBrowser.SettingsTest.settings;
import static jmc.tennaviBrowser.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import jmc.tennaviBrowser.view.CustomActivity;
import jmc.tennaviBrowser.view.PatternCustomActivity;
import jmc.tennaviBrowser.view.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class ColourTest {
    /**
     * The same store the screens write to, so the assertions read exactly what the activities
     * committed.
     */
    private final SharedPreferences appSp = PreferenceManager.getDefaultSharedPreferences(app());
    private ActivityController<SettingsActivity> screen;

    @Before
    public void openSettingsWithAnArea() {
        // commit writes synchronously, so the area is stored before settings() builds the screen
        // during setup.
        appSp.edit().putString("my_area_code", "13101").putString("my_area_name", "千代田区").commit();
        screen = settings(5, true);
    }

    private Intent openItem(String target) {
        // Clicks every item in the view category whose intent names target; items without an
        // intent are skipped, and when none matches nothing is clicked and the returned intent is
        // null.
        PreferenceGroup view = (PreferenceGroup) preference(screen.get(), R.id.settings, R.string.preference_category_view);
        for (int i = 0; i < view.getPreferenceCount(); i++) {
            Preference item = view.getPreference(i);
            if (item.getIntent() != null && item.getIntent().getComponent().getClassName().equals(target)) {
                item.performClick();
            }
        }
        return shadowOf(screen.get()).getNextStartedActivity();
    }

    /**
     * Built from the intent the settings item really starts, so it carries whatever extras the
     * settings screen adds.
     */
    private ActivityController<CustomActivity> custom() {
        return Robolectric.buildActivity(CustomActivity.class, openItem(CustomActivity.class.getName())).setup();
    }

    private ListPreference list(CustomActivity custom, int key) {
        return (ListPreference) preference(custom, R.id.custom, key);
    }

    @Test
    public void presetWritesItsStyleAndCloses() {
        PatternCustomActivity patterns = Robolectric.buildActivity(PatternCustomActivity.class,
                openItem(PatternCustomActivity.class.getName())).setup().get();
        // One tap on the black-on-black preset writes its whole style and finishes the screen.
        patterns.findViewById(R.id.btnBlackBlack).performClick();

        assertTrue(patterns.isFinishing());
        // Key and value pairs the preset is expected to write; a key left unwritten reads back as
        // the empty default and fails the comparison.
        String[][] written = {{"my_pattern_name", "ブラック×ブラック"}, {"my_icon_type", "normal"},
                {"my_back_color", "back_black"}, {"my_back_depth", "70"}, {"my_date_color", "back_black"},
                {"my_date_text_color", "font_white"}, {"my_kion_max_color", "font_yellow"},
                {"my_kion_min_color", "font_white"}, {"my_text_color", "font_white"}};
        for (String[] value : written) {
            assertEquals(value[1], appSp.getString(value[0], ""));
        }
        // Pausing and resuming settings makes it read the preferences again, so the summary shows
        // the new pattern name.
        screen.pause().resume();
        assertEquals("ブラック×ブラック", preference(screen.get(), R.id.settings, R.string.my_pattern_name).getSummary());
    }

    @Test
    public void backButtonLeavesThePatternAlone() {
        PatternCustomActivity patterns = Robolectric.buildActivity(PatternCustomActivity.class,
                openItem(PatternCustomActivity.class.getName())).setup().get();
        SettingsTest.button(patterns, "戻る").performClick();
        assertTrue(patterns.isFinishing());
        // The pattern name is still the one stored before the screen opened, so back wrote
        // nothing.
        assertEquals("ホワイト×ブルー", appSp.getString("my_pattern_name", ""));
    }

    @Test
    public void customEditsRenameThePatternAndSaveKeepsThem() {
        ActivityController<CustomActivity> controller = custom();
        CustomActivity custom = controller.get();
        // Summaries show labels for the stored values: back_white appears as its colour name and
        // 70 as 70 with a percent sign.
        assertEquals("ホワイト", list(custom, R.string.my_back_color).getSummary());
        assertEquals("70％", list(custom, R.string.my_back_depth).getSummary());
        assertEquals("ネイビー", list(custom, R.string.my_text_color).getSummary());

        list(custom, R.string.my_back_color).setValue("back_black");
        list(custom, R.string.my_back_depth).setValue("30");
        // A single edit already renames the stored pattern to the custom name, before save is
        // pressed.
        assertEquals("カスタマイズ", appSp.getString("my_pattern_name", ""));
        assertEquals("ブラック", list(custom, R.string.my_back_color).getSummary());
        assertEquals("30％", list(custom, R.string.my_back_depth).getSummary());

        custom.findViewById(R.id.btn_save_custom).performClick();
        // Running the rest of the lifecycle after save checks that pausing, stopping and
        // destroying do not undo saved values.
        controller.pause().stop().destroy();
        assertEquals("back_black", appSp.getString("my_back_color", ""));
        assertEquals("30", appSp.getString("my_back_depth", ""));
        assertEquals("カスタマイズ", appSp.getString("my_pattern_name", ""));
    }

    @Test
    public void leavingWithoutSaveRestoresTheColours() {
        ActivityController<CustomActivity> controller = custom();
        list(controller.get(), R.string.my_back_color).setValue("back_black");
        // Pause alone, with no back press or destroy, already restores the stored colour and
        // pattern name.
        controller.pause(); // the screen goes away
        assertEquals("back_white", appSp.getString("my_back_color", ""));
        assertEquals("ホワイト×ブルー", appSp.getString("my_pattern_name", ""));

        // After resume the screen can be edited again; an edit followed by back is rolled back on
        // the next pause as well.
        controller.resume();
        list(controller.get(), R.string.my_text_color).setValue("font_red");
        SettingsTest.button(controller.get(), "戻る").performClick();
        controller.pause();
        assertEquals("font_navy", appSp.getString("my_text_color", ""));
    }

    @Test
    public void withoutAWidgetIdItShowsAnError() {
        // Without a stored widget id the custom screen finishes at create and shows an error toast
        // instead of editing.
        appSp.edit().remove("wid").commit();
        CustomActivity custom = Robolectric.buildActivity(CustomActivity.class).create().get();
        assertTrue(custom.isFinishing());
        assertEquals("問題が発生しました。", ShadowToast.getTextOfLatestToast());
    }
}
