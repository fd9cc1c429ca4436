/*
 * Holds the shared constants used by the widget code: preference file prefixes and keys, broadcast
 * action names and intent extras, default and selectable color names, icon types, HTTP settings
 * and the parts of the data request URL. Provider_wCommon reads several of them directly, such as
 * the redraw-time key, the request URL parts, the charset and the response delimiter.
 */
package jmc.tennaviBrowser;

/**
 * 定数を定義しているclass
 */
public class Constant {
    //共通
    public static final String PACKAGE_NAME = "jmc.tennaviBrowser";
    public static final String LOG_MSG_START = "called";

    //SharedPerfernceに使う定数
    //全ウィジェット共通
    public static final String SP_PREFIX = "tennavibrws";//prefix:SharedPerfernce名先頭につける文字
    /**
     * Same scheme for the file holding API results, e.g. "tennavibrws_w_data42", so fetched data
     * and user settings of one widget live in separate files.
     */
    public static final String SP_PREFIX_W_DATA = "tennavibrws_w_data";//APIで取得したデータを保存するSharedPerfernceのprefix
    public static final String SP_KEY_INSTALL_ID = "install_id";
    public static final String SP_KEY_W_ID = "wid";
    /**
     * Stored in the default preferences as epoch milliseconds once the last widget of a redraw
     * finishes; screen-on and user-present broadcasts are compared against it.
     */
    public static final String SP_KEY_LAST_REDRAW_TIME = "last_redraw_time";
    public static final String SP_KEY_MY_VERSION_CODE = "my_version_code";

    public static final String JMC_ACTION_ALARM = "jmc.tennaviBrowser.ACTION_ALARM";
    public static final String JMC_ACTION_WIDGET_REDRAW = "jmc.tennaviBrowser.ACTION_WIDGET_REDRAW";
    public static final String EXTRAS_IS_OPEN_BROWSER = "open_browser";
    public static final String EXTRAS_IS_CONFIG_CLICK = "is_config_click";

    public static final String AREA_NOT_SELECTED = "はじめに地域を設定してください";

    /**
     * Each default color is one of the COLOR_BACK_* or COLOR_FONT_* names below, e.g. "font_navy"
     * equals COLOR_FONT_NAVY.
     */
    public static final String DEFAULT_TEXT_COLOR = "font_navy";
    public static final String DEFAULT_KION_MAX_COLOR = "font_red";
    public static final String DEFAULT_KION_MIN_COLOR = "font_blue";
    public static final String DEFAULT_DATE_COLOR = "back_blue";
    public static final String DEFAULT_DATE_TEXT_COLOR = "font_white";
    public static final String DEFAULT_BACK_COLOR = "back_white";
    public static final String DEFAULT_BACK_DEPTH = "70";
    public static final String DEFAULT_AREA_VISIBLE = "visible";
    public static final String DEFAULT_ICON_TYPE = "normal_border";
    /**
     * String and int forms of the same size, so a change to one needs the same change to the
     * other.
     */
    public static final String DEFAULT_FONT_SIZE = "12";
    public static final int DEFAULT_FONT_SIZE_INT = 12;

    /**
     * Charset used to decode the API response lines in Provider_wCommon.getAPIData.
     */
    public static final String URL_ENCODE = "SHIFT-JIS";
    public static final String URL_ENCODE_UTF8 = "UTF-8";

    public static final String METHOD_SETALPHA = "setAlpha";
    public static final String METHOD_SETCOLORFILTER = "setColorFilter";

    public static final String COLOR_BACK_WHITE = "back_white";
    public static final String COLOR_BACK_GRAY = "back_gray";
    public static final String COLOR_BACK_BLUE = "back_blue";
    public static final String COLOR_BACK_NAVY = "back_navy";
    public static final String COLOR_BACK_BLACK = "back_black";
    public static final String COLOR_BACK_PINK = "back_pink";
    public static final String COLOR_BACK_RED = "back_red";
    public static final String COLOR_BACK_ORANGE = "back_orange";
    public static final String COLOR_BACK_YELLOW = "back_yellow";
    public static final String COLOR_BACK_LIGHT_GRAY = "back_light_gray";
    public static final String COLOR_BACK_LIGHT_GREEN = "back_light_green";
    public static final String COLOR_BACK_PASTEL_BLUE = "back_pastel_blue";

    public static final String COLOR_FONT_WHITE = "font_white";
    public static final String COLOR_FONT_GRAY = "font_gray";
    public static final String COLOR_FONT_BLUE = "font_blue";
    public static final String COLOR_FONT_NAVY = "font_navy";
    public static final String COLOR_FONT_BLACK = "font_black";
    public static final String COLOR_FONT_PINK = "font_pink";
    public static final String COLOR_FONT_RED = "font_red";
    public static final String COLOR_FONT_ORANGE = "font_orange";
    public static final String COLOR_FONT_YELLOW = "font_yellow";
    public static final String COLOR_FONT_LIGHT_GRAY = "font_light_gray";
    public static final String COLOR_FONT_LIGHT_GREEN = "font_light_green";
    public static final String COLOR_FONT_PASTEL_BLUE = "font_pastel_blue";

    /**
     * These equal the leading part of the COLOR_BACK_* and COLOR_FONT_* values, e.g. "back_white"
     * starts with "back".
     */
    public static final CharSequence COLOR_HEADER_BACK = "back";
    public static final CharSequence COLOR_HEADER_FONT = "font";

    /**
     * Seconds; the caller multiplies by 1000 for HttpURLConnection, giving 10000 ms for both
     * connect and read because the read timeout reuses this value.
     */
    public static final Integer HTTP_TIMEOUT_SECONDS_CONN = 10;
    public static final Integer HTTP_TIMEOUT_SECONDS_READ = HTTP_TIMEOUT_SECONDS_CONN;

    public static final String ICON_TYPE_NORMAL_BORDER = "normal_border";
    public static final String ICON_TYPE_NORMAL = "normal";
    public static final String ICON_TYPE_TENAVIN = "tenavin";

    //tennaviの天気Webページ
    public static final String URL_TENNAVI = "https://s.weather-widget.example/w/?f=wi";
    /**
     * Begins with "?" so it has to be the first parameter appended to the request URL; every later
     * parameter starts with "&".
     */
    public static final String APIKEY_NKISHOU = "?pa=YOUR_PARTNER_ID";
    public static final String HTTP_PARAM_PREF_CODE = "&pref_code=";

    /**
     * Separator inside one response row, which holds one value per day; an 8-day row splits into
     * up to 8 entries.
     */
    public static final String APIDATA_DELIMITER = ",";

    public static final String DEFAULT_PATTERN_NAME = "ホワイト×ブルー";

    public static final int DIALOG_TYPE_PROGRESS = 1;
}
