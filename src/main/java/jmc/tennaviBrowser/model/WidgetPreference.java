/*
 * Copies one widget's settings between its own SharedPreferences file and the app's default
 * preferences. The widget file is named Constant.SP_PREFIX plus the widget id. widgetSpToAppSp and
 * appSpToWidgetSp both call copySp, only with source and destination swapped, so the same key set
 * moves in either direction. A key absent from the source is written with a default, so after a
 * copy the destination holds every listed key.
 */
package jmc.tennaviBrowser.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.preference.PreferenceManager;

import jmc.tennaviBrowser.Constant;
import jmc.tennaviBrowser.R;

public class WidgetPreference {

    private Context mContext;
    private Resources mRes;
    private String mWidgetSpName;

    /**
     * The widget id is used only to name the per-widget file, so each id gets its own file.
     */
    public WidgetPreference(Context context, int widetId) {
        mContext = context;
        mRes = context.getResources();
        mWidgetSpName = Constant.SP_PREFIX + widetId;
    }

    /**
     * Overwrites the app's current values for every copied key with the widget's values or the
     * defaults.
     */
    public void widgetSpToAppSp() {
        SharedPreferences widgetSp = mContext.getSharedPreferences(mWidgetSpName, Context.MODE_PRIVATE);
        SharedPreferences appSp = PreferenceManager.getDefaultSharedPreferences(mContext);
        copySp(widgetSp, appSp);
    }

    public void appSpToWidgetSp() {
        SharedPreferences appSp = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences widgetSp = mContext.getSharedPreferences(mWidgetSpName, Context.MODE_PRIVATE);
        copySp(appSp, widgetSp);
    }

    /**
     * Copies a fixed list of thirteen string keys, and keys outside that list stay untouched in
     * the destination. Every value is read with getString, so a key stored under another type
     * throws ClassCastException.
     */
    private void copySp(SharedPreferences from_sp, SharedPreferences to_sp) {

        SharedPreferences.Editor editor = to_sp.edit();
        String key;

        key = mRes.getString(R.string.my_area_code);
        editor.putString(key, from_sp.getString(key, ""));
        key = mRes.getString(R.string.my_area_name);
        // The area name and pattern name take literal defaults, where the other keys take Constant
        // defaults.
        editor.putString(key, from_sp.getString(key,
                "\u306f\u3058\u3081\u306b\u5730\u57df\u3092\u8a2d\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044"));
        key = mRes.getString(R.string.my_pattern_name);
        editor.putString(key, from_sp.getString(key, "\u30db\u30ef\u30a4\u30c8\u00d7\u30d6\u30eb\u30fc"));
        key = mRes.getString(R.string.my_icon_type);
        editor.putString(key, from_sp.getString(key, Constant.DEFAULT_ICON_TYPE));
        key = mRes.getString(R.string.my_font_size);
        editor.putString(key, from_sp.getString(key, Constant.DEFAULT_FONT_SIZE));
        key = mRes.getString(R.string.my_area_visible);
        editor.putString(key, from_sp.getString(key, Constant.DEFAULT_AREA_VISIBLE));
        key = mRes.getString(R.string.my_back_color);
        editor.putString(key, from_sp.getString(key, Constant.DEFAULT_BACK_COLOR));
        key = mRes.getString(R.string.my_back_depth);
        editor.putString(key, from_sp.getString(key, Constant.DEFAULT_BACK_DEPTH));
        key = mRes.getString(R.string.my_date_color);
        editor.putString(key, from_sp.getString(key, Constant.DEFAULT_DATE_COLOR));
        key = mRes.getString(R.string.my_date_text_color);
        editor.putString(key, from_sp.getString(key, Constant.DEFAULT_DATE_TEXT_COLOR));
        key = mRes.getString(R.string.my_kion_max_color);
        editor.putString(key, from_sp.getString(key, Constant.DEFAULT_KION_MAX_COLOR));
        key = mRes.getString(R.string.my_kion_min_color);
        editor.putString(key, from_sp.getString(key, Constant.DEFAULT_KION_MIN_COLOR));
        key = mRes.getString(R.string.my_text_color);
        editor.putString(key, from_sp.getString(key, Constant.DEFAULT_TEXT_COLOR));

        // All puts are committed as one batch; apply updates memory at once and writes to disk in
        // the background.
        editor.apply();
    }

}
