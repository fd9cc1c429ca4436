/*
 * Reads the widget's appearance settings from a SharedPreferences store and turns each stored
 * color name into a color number through Utility.getColorNo, keeping the results in public fields.
 * The constructor runs every color and depth reader once, so the fields are set as soon as the
 * object exists. The Resources given to the constructor supply the preference keys for those reads
 * and for the later getIconDictionary call. Each reader falls back to a Constant default when its
 * key is absent.
 */
package jmc.tennaviBrowser.model;

import android.content.SharedPreferences;
import android.content.res.Resources;

import jmc.tennaviBrowser.Constant;
import jmc.tennaviBrowser.R;

public class WidgetCustomInfo {

    public int backColor;
    public int backDepth;
    public int dateColor;
    public int separatorColor;
    public int dateTextColor;
    public int kionMaxColor;
    public int kionMinColor;
    public int textColor;

    private Resources _res;

    public WidgetCustomInfo(Resources res, SharedPreferences sPref) {
        _res = res;

        getBackColorNo(sPref);
        getBackDepth(sPref);
        getMyDateColorNo(sPref);
        getMyDateTextColorNo(sPref);
        getMyTextColorNo(sPref);
        getMyKionMaxColorNo(sPref);
        getMyKionMinColorNo(sPref);
    }

    /**
     * Builds the icon dictionary from the stored icon type name, using the same key that
     * WidgetPreference copies.
     */
    public IconDictionary getIconDictionary(SharedPreferences sPref) {

        String dicName = sPref.getString(_res.getString(R.string.my_icon_type), "");

        return new IconDictionary(dicName);
    }

    private void getBackColorNo(SharedPreferences sPref) {
        String myColor = sPref.getString(_res.getString(R.string.my_back_color), Constant.DEFAULT_BACK_COLOR);
        backColor = Utility.getColorNo(_res, myColor);
    }

    private void getBackDepth(SharedPreferences sPref) {
        // The depth is stored as a string, so a non-numeric value makes parseInt throw out of the
        // constructor. Only values above 100 are capped; negative input passes through. Example:
        // 50 gives (int) 127.5 = 127, and 100 gives 255.
        int depth = Integer.parseInt(sPref.getString(_res.getString(R.string.my_back_depth), Constant.DEFAULT_BACK_DEPTH));
        if (depth > 100) depth = 100;
        // percentage scaled to an alpha value
        backDepth = (int) (depth * 2.55);
    }

    private void getMyDateColorNo(SharedPreferences sPref) {
        String myColor = sPref.getString(_res.getString(R.string.my_date_color), Constant.DEFAULT_DATE_COLOR);
        dateColor = Utility.getColorNo(_res, myColor);

        // The separator color follows the date color: white for the three listed names, gray for
        // every other. For example, back_blue gives back_white and back_white gives back_gray.
        if (myColor.equals("back_blue") || myColor.equals("back_pink") || myColor.equals("back_gray")) {
            separatorColor = Utility.getColorNo(_res, "back_white");
        } else {
            separatorColor = Utility.getColorNo(_res, "back_gray");
        }
    }

    private void getMyDateTextColorNo(SharedPreferences sPref) {
        String myColor = sPref.getString(_res.getString(R.string.my_date_text_color), Constant.DEFAULT_DATE_TEXT_COLOR);
        dateTextColor = Utility.getColorNo(_res, myColor);
    }

    private void getMyKionMaxColorNo(SharedPreferences sPref) {
        String myColor = sPref.getString(_res.getString(R.string.my_kion_max_color), Constant.DEFAULT_KION_MAX_COLOR);
        kionMaxColor = Utility.getColorNo(_res, myColor);
    }
    private void getMyKionMinColorNo(SharedPreferences sPref) {
        String myColor = sPref.getString(_res.getString(R.string.my_kion_min_color), Constant.DEFAULT_KION_MIN_COLOR);
        kionMinColor = Utility.getColorNo(_res, myColor);
    }
    private void getMyTextColorNo(SharedPreferences sPref) {
        String myColor = sPref.getString(_res.getString(R.string.my_text_color), Constant.DEFAULT_TEXT_COLOR);
        textColor = Utility.getColorNo(_res, myColor);
    }

}
