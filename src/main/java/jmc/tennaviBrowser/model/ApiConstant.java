/*
 * Constant table shared by the API parsing and widget code: positional indices into one row of API
 * data, and the SharedPreferences keys under which ApiResponse later reads the stored values.
 */
package jmc.tennaviBrowser.model;

public class ApiConstant {

    /**
     * Row indices run contiguously from 0 to 19; changing one shifts which field is read from that
     * position wherever the row is indexed.
     */
    public static final int APIROW_LINK_URL = 0;
    public static final int APIROW_DAYS = 1;
    public static final int APIROW_AREA_NAME = 2;
    public static final int APIROW_LASTUPDATE_MONTH = 3;
    public static final int APIROW_LASTUPDATE_DAY = 4;
    public static final int APIROW_LASTUPDATE_HOUR = 5;
    public static final int APIROW_LASTUPDATE_MINUTE = 6;
    public static final int APIROW_MONTH = 7;
    public static final int APIROW_DAY = 8;
    public static final int APIROW_WEEKDAY = 9;
    public static final int APIROW_ICON_CODE = 10;
    public static final int APIROW_RAIN_PER = 11;
    public static final int APIROW_KION_MAX = 12;
    public static final int APIROW_KION_MIN = 13;
    public static final int APIROW_RADAR_GET_URL = 14;
    public static final int APIROW_RADAR_UPDATE_MONTH = 15;
    public static final int APIROW_RADAR_UPDATE_DAY = 16;
    public static final int APIROW_RADAR_UPDATE_HOUR = 17;
    public static final int APIROW_RADAR_UPDATE_MINUTE = 18;
    public static final int APIROW_RADAR_LINK_URL = 19;


    public static final String FILE_IMG_RADAR = "file_img_radar";

    /**
     * The frame and radar URL keys begin with widget_ while the rest begin with api_; ApiResponse
     * reads both groups from the same preferences.
     */
    public static final String SP_KEY_API_FRAME_URL = "widget_frame_url";
    /**
     * ApiResponse does not read this key; it receives the day count as a constructor argument.
     */
    public static final String SP_KEY_API_DAYS = "api_days";
    public static final String SP_KEY_API_AREANAME = "api_areaname";
    public static final String SP_KEY_API_LASTUPDATE_MONTH = "api_lastupdate_month";
    public static final String SP_KEY_API_LASTUPDATE_DAY = "api_lastupdate_day";
    public static final String SP_KEY_API_LASTUPDATE_HOUR = "api_lastupdate_hour";
    public static final String SP_KEY_API_LASTUPDATE_MINUTE = "api_lastupdate_minute";
    /**
     * Keys from here through SP_KEY_API_KION_MIN hold comma-separated per-day lists, which
     * ApiResponse splits on commas.
     */
    public static final String SP_KEY_API_MONTH = "api_month";
    public static final String SP_KEY_API_DAY = "api_day";
    public static final String SP_KEY_API_WEEKDAY = "api_weekday";
    public static final String SP_KEY_API_ICON_CODE = "api_icon_code";
    public static final String SP_KEY_API_RAIN_PER = "api_rain_per";
    public static final String SP_KEY_API_KION_MAX = "api_kion_max";
    public static final String SP_KEY_API_KION_MIN = "api_kion_min";
    public static final String SP_KEY_API_RADAR_URL = "widget_radar_url";
    public static final String SP_KEY_API_RADAR_UPDATE_MONTH = "api_radar_update_month";
    public static final String SP_KEY_API_RADAR_UPDATE_DAY = "api_radar_update_day";
    public static final String SP_KEY_API_RADAR_UPDATE_HOUR = "api_radar_update_hour";
    public static final String SP_KEY_API_RADAR_UPDATE_MINUTE = "api_radar_update_minute";

}
