/*
 * Read-only snapshot of the last stored API values: the constructor copies every field from
 * SharedPreferences once, substituting "--" placeholders for anything missing, and the getters
 * then serve these copies without touching preferences again. Per-day fields are stored as single
 * comma-separated strings and are split into arrays on each getter call. A later change to
 * preferences is not reflected in an existing instance.
 */
package jmc.tennaviBrowser.model;

import android.content.SharedPreferences;

public class ApiResponse {

    /**
     * Placeholder shown for any value not yet stored.
     */
    public static final String DATA_EMPTY = "--";

    private String linkUrl = "";
    private String area_name = "";
    private String lastupdate_month = "";
    private String lastupdate_day = "";
    private String lastupdate_hour = "";
    private String lastupdate_minute = "";
    private String month = "";
    private String mDay = "";
    private String mWeekday = "";
    private String mIcon_code = "";
    private String mRain_per = "";
    private String mKion_max = "";
    private String mKion_min = "";
    private String mRadar_update_month = "";
    private String mRadar_update_day = "";
    private String mRadar_update_hour = "";
    private String mRadar_update_minute = "";
    private String mRadar_url = "";


    /**
     * daysCount only sizes the placeholder lists used when a per-day key is absent; a stored list
     * keeps whatever length it was saved with.
     */
    public ApiResponse(SharedPreferences sharedPreferences, int daysCount) {

        // The link and radar URLs fall back to a fixed address rather than DATA_EMPTY.
        linkUrl = sharedPreferences.getString(ApiConstant.SP_KEY_API_FRAME_URL, "https://widget.example/w/?f=wi");
        area_name = sharedPreferences.getString(ApiConstant.SP_KEY_API_AREANAME, DATA_EMPTY);
        lastupdate_month = sharedPreferences.getString(ApiConstant.SP_KEY_API_LASTUPDATE_MONTH, DATA_EMPTY);
        lastupdate_day = sharedPreferences.getString(ApiConstant.SP_KEY_API_LASTUPDATE_DAY, DATA_EMPTY);
        lastupdate_hour = sharedPreferences.getString(ApiConstant.SP_KEY_API_LASTUPDATE_HOUR, DATA_EMPTY);
        lastupdate_minute = sharedPreferences.getString(ApiConstant.SP_KEY_API_LASTUPDATE_MINUTE, DATA_EMPTY);
        month = sharedPreferences.getString(ApiConstant.SP_KEY_API_MONTH, getEmptyValuesString(daysCount));
        mDay = sharedPreferences.getString(ApiConstant.SP_KEY_API_DAY, getEmptyValuesString(daysCount));
        mWeekday = sharedPreferences.getString(ApiConstant.SP_KEY_API_WEEKDAY, getEmptyValuesString(daysCount));
        mIcon_code = sharedPreferences.getString(ApiConstant.SP_KEY_API_ICON_CODE, getEmptyValuesString(daysCount));
        mRain_per = sharedPreferences.getString(ApiConstant.SP_KEY_API_RAIN_PER, getEmptyValuesString(daysCount));
        mKion_max = sharedPreferences.getString(ApiConstant.SP_KEY_API_KION_MAX, getEmptyValuesString(daysCount));
        mKion_min = sharedPreferences.getString(ApiConstant.SP_KEY_API_KION_MIN, getEmptyValuesString(daysCount));

        mRadar_update_month = sharedPreferences.getString(ApiConstant.SP_KEY_API_RADAR_UPDATE_MONTH, DATA_EMPTY);
        mRadar_update_day = sharedPreferences.getString(ApiConstant.SP_KEY_API_RADAR_UPDATE_DAY, DATA_EMPTY);
        mRadar_update_hour = sharedPreferences.getString(ApiConstant.SP_KEY_API_RADAR_UPDATE_HOUR, DATA_EMPTY);
        mRadar_update_minute = sharedPreferences.getString(ApiConstant.SP_KEY_API_RADAR_UPDATE_MINUTE, DATA_EMPTY);

        mRadar_url = sharedPreferences.getString(ApiConstant.SP_KEY_API_RADAR_URL, "https://widget.example/w/?f=wi");

    }

    /**
     * Builds daysCount placeholders joined by commas, e.g. 3 gives "--,--,--"; 1, 0 or a negative
     * count all give a single "--", since the first one is added before the loop.
     */
    protected String getEmptyValuesString(int daysCount) {

        StringBuffer ret = new StringBuffer(DATA_EMPTY);
        for (int i = 1; i < daysCount ; i++) {
            ret.append(",").append(DATA_EMPTY);
        }
        return ret.toString();
    }


    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Changes only this object; preferences are not updated.
     */
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getMonth() {
        return month;
    }

    public String getArea_name() {
        return area_name;
    }

    /**
     * Returns the part after the last "市" when the name also ends in "区", so "A市B区" becomes "B区".
     * Without "市", lastIndexOf gives -1 and shiIndex 0, so the full name is returned; an empty
     * name also stays unchanged because shiIndex is then 0.
     */
    public String getArea_nameReplaceKu() {
        int shiIndex = area_name.lastIndexOf("市") + 1;
        int kuIndex = area_name.lastIndexOf("区") + 1;

        boolean isConvertKu = false;
        // kuIndex equals the length only when "区" is the final character.
        if (shiIndex > 0 && kuIndex == area_name.length()) {
            isConvertKu = true;
        }

        if (isConvertKu) {
            return area_name.substring(shiIndex);
        } else {
            return area_name;
        }

    }

    public String getLastupdate_month() {
        return lastupdate_month;
    }

    public String getLastupdate_day() {
        return lastupdate_day;
    }

    public String getLastupdate_hour() {
        return lastupdate_hour;
    }

    public String getLastupdate_minute() {
        return lastupdate_minute;
    }

    public String[] getApiDay() {
        // String.split drops trailing empty strings, so "1,2," gives two elements, while an empty
        // string gives one empty element.
        return mDay.split(",");
    }

    public String[] getApiWeekday() {
        return mWeekday.split(",");
    }

    public String[] getApiIconCode() {
        return mIcon_code.split(",");
    }

    public String[] getApiRainPer() {
        return mRain_per.split(",");
    }

    public String[] getApiKionMax() {
        return mKion_max.split(",");
    }

    public String[] getApiKionMin() {
        return mKion_min.split(",");
    }

    public String getmRadar_update_month() {
        return mRadar_update_month;
    }

    public String getmRadar_update_day() {
        return mRadar_update_day;
    }

    public String getmRadar_update_hour() {
        return mRadar_update_hour;
    }

    public String getmRadar_update_minute() {
        return mRadar_update_minute;
    }

    public String getmRadar_url() {
        return mRadar_url;
    }

}
