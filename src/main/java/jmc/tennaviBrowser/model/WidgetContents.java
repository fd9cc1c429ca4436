/*
 * Builds the RemoteViews of a weather home-screen widget from one ApiResponse and the user's
 * display preferences. The constructor reads the font size, the area-name visibility, the color
 * customizations and the icon dictionary once; getContentsView then picks a layout from the
 * provider class name and fills it. addContents_w01a fills the forecast for 0, 1, 2 or 8 days, and
 * addContents_w02a adds a radar image and radar click on top of it. Text views are first gathered
 * as ViewLinker entries, then styled together by applyCustoms. applyBackViewCustom tints the frame
 * separately and is left to the caller.
 */
package jmc.tennaviBrowser.model;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;

import jmc.tennaviBrowser.Constant;
import jmc.tennaviBrowser.R;
import jmc.tennaviBrowser.view.DummyActivity;
import jmc.tennaviBrowser.view.SettingsActivity;
import jmc.tennaviBrowser.view.ViewLinker;

/**
 * ウィジェットコンテンツクラス
 */
public class WidgetContents {
	private Logger mLog = new Logger();

	// 単位
	private static final String UNIT_PERCENT = "％";
	/**
	 * Minimum temperatures always get this unit; maximums get it only in the 8-day layout.
	 */
	private static final String UNIT_KION = "℃";
	private static final String UNIT_KION_SEPARATOR = "/";

	/**
	 * Distinct actions keep the frame, radar and settings PendingIntents apart even though all
	 * three use the widget ID as request code, since matching compares the action.
	 */
	private static final String W_FRAME_CLICK
		= "jmc.tennaviBrowser.W_FRAME_CLICK";
	private static final String W_RADAR_CLICK
		= "jmc.tennaviBrowser.W_RADAR_CLICK";
	private static final String W_CONFIG_CLICK
		= "jmc.tennaviBrowser.W_CONFIG_CLICK";

	// コンテキスト
	private Context mContext;

	// ウィジェットID
	private int mWidgetId;

	// 天気情報
	private ApiResponse mApiResponse;

	// 文字サイズ
	private int mMyFontSize;

	// エリア名描画
	private int mAreaVisibility;

	// 背景カスタム
	private WidgetCustomInfo mCustoms;
	/**
	 * Built from the same preferences as mCustoms and used to turn each API icon code into a
	 * drawable resource ID.
	 */
	private IconDictionary mIconDictionary;

	/**
	 * コンストラクタ
	 * @param context コンテキスト
	 * @param prefs プリファレンス
	 * @param widgetId ウィジェットID
	 * @param apiResponse 予報情報
	 */
	public WidgetContents(Context context, SharedPreferences prefs, int widgetId, ApiResponse apiResponse) {
		mContext = context;
		Resources r =mContext.getResources();

		mWidgetId = widgetId;
		mApiResponse = apiResponse;

		// テキストサイズ
		try {
			// Any failure, such as a non-numeric stored value, falls back to the default integer
			// size instead of aborting construction.
			mMyFontSize = Integer.parseInt( prefs.getString(r.getString(R.string.my_font_size),  Constant.DEFAULT_FONT_SIZE) );
		} catch (Exception e) {
			mMyFontSize = Constant.DEFAULT_FONT_SIZE_INT;
		}

		// エリア名表示
		if ( "gone".equals( prefs.getString(r.getString(R.string.my_area_visible), Constant.DEFAULT_AREA_VISIBLE))) {
			mAreaVisibility = View.GONE;
		} else {
			mAreaVisibility = View.VISIBLE;
		}

		// 背景カスタム
		mCustoms = new WidgetCustomInfo(r, prefs);
		// Depends on mCustoms, so it must follow the line above.
		mIconDictionary = mCustoms.getIconDictionary(prefs);
	}	
	
	/**
	 * レイアウト取得
	 * @param cn コンポーネント
	 * @return レイアウト
	 */
	public RemoteViews getContentsView(ComponentName cn) {
		mLog.debug(mLog.GetFileLineMethod(), "called");

		// Stays null when the class name matches no case or when filling throws, for example on a
		// forecast array shorter than the layout needs, so callers must handle null.
		RemoteViews contents = null;
		try {
			switch (cn.getClassName()) {
			case "jmc.tennaviBrowser.Provider_w01a_1_1":
				contents = new RemoteViews(mContext.getPackageName(), R.layout.contents_w01a_1_1);
				addContents_w01a(contents, 1);
				break;
			case "jmc.tennaviBrowser.Provider_w01a_2_1":
				contents = new RemoteViews(mContext.getPackageName(), R.layout.contents_w01a_2_1);
				addContents_w01a(contents, 2);
				break;
			case "jmc.tennaviBrowser.Provider_w01a_4_1":
				contents = new RemoteViews(mContext.getPackageName(), R.layout.contents_w01a_4_1);
				// Both 4-wide layouts use the 8-day path, which also fills the update time and the
				// unit on maximum temperatures.
				addContents_w01a(contents, 8);
				break;
			case "jmc.tennaviBrowser.Provider_w01a_4_2":
				contents = new RemoteViews(mContext.getPackageName(), R.layout.contents_w01a_4_2);
				addContents_w01a(contents, 8);
				break;
			case "jmc.tennaviBrowser.Provider_w02a_2_1":
				contents = new RemoteViews(mContext.getPackageName(), R.layout.contents_w02a_2_1);
				addContents_w02a(contents, 1);
				break;
			case "jmc.tennaviBrowser.Provider_w02a_2_2":
				contents = new RemoteViews(mContext.getPackageName(), R.layout.contents_w02a_2_2);
				// Day count 0 fills no day columns, only the area name and radar parts, and colors
				// the radar time with the date text color.
				addContents_w02a(contents, 0);
				break;
			case "jmc.tennaviBrowser.Provider_w02a_3_1":
				contents = new RemoteViews(mContext.getPackageName(), R.layout.contents_w02a_3_1);
				addContents_w02a(contents, 2);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contents;
	}

	/**
	 * カスタム設定
	 * @param contents Viewコンテンツ
	 */
	public void applyBackViewCustom(RemoteViews contents) {
		// The constants name the view setters that RemoteViews invokes with these ints: backColor
		// becomes a color filter and backDepth the alpha of the frame image.
		contents.setInt(R.id.img_frame, Constant.METHOD_SETCOLORFILTER, mCustoms.backColor);
		contents.setInt(R.id.img_frame, Constant.METHOD_SETALPHA, mCustoms.backDepth);
	}

	/**
	 * 天気予報追加
	 * @param contents Viewコンテンツ
	 * @param dayCount 日数
	 */
	public void addContents_w01a(RemoteViews contents, int dayCount) {
		// Each array needs at least dayCount entries; a short array throws here and
		// getContentsView returns null.
		String[] apiDay = mApiResponse.getApiDay();
		String[] apiWeekday = mApiResponse.getApiWeekday();

		String[] apiIconCode = mApiResponse.getApiIconCode();
		String[] apiRainPer = mApiResponse.getApiRainPer();
		String[] apiKionMax = mApiResponse.getApiKionMax();
		String[] apiKionMin = mApiResponse.getApiKionMin();

		String kionMaxUnit = "";
		if (dayCount == 8) {
			kionMaxUnit = UNIT_KION;
		}

		ArrayList<ViewLinker> contentsList = new ArrayList<ViewLinker>();

		// 予報
		// [1日目]
		contents.setInt(R.id.img_date_back_1, Constant.METHOD_SETCOLORFILTER, mCustoms.dateColor);
		if (dayCount > 0) {
			// The date label joins day and weekday, e.g. day "5" and weekday "火" give "5(火)".
			contentsList.add(new ViewLinker(R.id.txt_date_1, apiDay[0] + "(" + apiWeekday[0] + ")", mCustoms.dateTextColor)); 
			// Icons are set directly rather than through contentsList, so text color and size
			// never touch them.
			contents.setImageViewResource(R.id.img_weather_1, mIconDictionary.getIconId(apiIconCode[0]));
			contentsList.add(new ViewLinker(R.id.txt_rain_per_1, apiRainPer[0] + UNIT_PERCENT, mCustoms.textColor));
			contentsList.add(new ViewLinker(R.id.txt_kion_max_1, apiKionMax[0] + kionMaxUnit, mCustoms.kionMaxColor));
			contentsList.add(new ViewLinker(R.id.txt_kion_min_1, apiKionMin[0] + UNIT_KION, mCustoms.kionMinColor));
			contentsList.add(new ViewLinker(R.id.txt_kion_sep_1, UNIT_KION_SEPARATOR, mCustoms.textColor));
		}
		// [2日目]
		if (dayCount > 1) {
			// The separator before day 2 is tinted only when at least two days are shown.
			contents.setInt(R.id.img_sep_2, Constant.METHOD_SETCOLORFILTER, mCustoms.separatorColor);
			contentsList.add(new ViewLinker(R.id.txt_date_2, apiDay[1] + "(" + apiWeekday[1] + ")", mCustoms.dateTextColor)); 
			contents.setImageViewResource(R.id.img_weather_2, mIconDictionary.getIconId(apiIconCode[1]));
			contentsList.add(new ViewLinker(R.id.txt_rain_per_2, apiRainPer[1] + UNIT_PERCENT, mCustoms.textColor));
			contentsList.add(new ViewLinker(R.id.txt_kion_max_2, apiKionMax[1] + kionMaxUnit, mCustoms.kionMaxColor));
			contentsList.add(new ViewLinker(R.id.txt_kion_min_2, apiKionMin[1] + UNIT_KION, mCustoms.kionMinColor));
			contentsList.add(new ViewLinker(R.id.txt_kion_sep_2, UNIT_KION_SEPARATOR, mCustoms.textColor));
		}
		// [3～8日目]
		if (dayCount == 8) {
			// 更新時刻
			String temp = mApiResponse.getLastupdate_hour() + ":" + mApiResponse.getLastupdate_minute() + " 更新" ;
			// Only the 8-day layout shows the forecast update time.
			contentsList.add(new ViewLinker(R.id.txt_update_time, temp, mCustoms.textColor));
			// 背景
			contents.setInt(R.id.img_date_back_2, Constant.METHOD_SETCOLORFILTER, mCustoms.dateColor);
			// セパレータ
			contents.setInt(R.id.img_sep_3, Constant.METHOD_SETCOLORFILTER, mCustoms.separatorColor);
			contents.setInt(R.id.img_sep_4, Constant.METHOD_SETCOLORFILTER, mCustoms.separatorColor);
			contents.setInt(R.id.img_sep_6, Constant.METHOD_SETCOLORFILTER, mCustoms.separatorColor);
			contents.setInt(R.id.img_sep_7, Constant.METHOD_SETCOLORFILTER, mCustoms.separatorColor);
			contents.setInt(R.id.img_sep_8, Constant.METHOD_SETCOLORFILTER, mCustoms.separatorColor);
			// 日付
			contentsList.add(new ViewLinker(R.id.txt_date_3, apiDay[2] + "(" + apiWeekday[2] + ")", mCustoms.dateTextColor)); 
			contentsList.add(new ViewLinker(R.id.txt_date_4, apiDay[3] + "(" + apiWeekday[3] + ")", mCustoms.dateTextColor)); 
			contentsList.add(new ViewLinker(R.id.txt_date_5, apiDay[4] + "(" + apiWeekday[4] + ")", mCustoms.dateTextColor)); 
			contentsList.add(new ViewLinker(R.id.txt_date_6, apiDay[5] + "(" + apiWeekday[5] + ")", mCustoms.dateTextColor)); 
			contentsList.add(new ViewLinker(R.id.txt_date_7, apiDay[6] + "(" + apiWeekday[6] + ")", mCustoms.dateTextColor)); 
			contentsList.add(new ViewLinker(R.id.txt_date_8, apiDay[7] + "(" + apiWeekday[7] + ")", mCustoms.dateTextColor)); 
			// 天気アイコン
			contents.setImageViewResource(R.id.img_weather_3, mIconDictionary.getIconId(apiIconCode[2]));
			contents.setImageViewResource(R.id.img_weather_4, mIconDictionary.getIconId(apiIconCode[3]));
			contents.setImageViewResource(R.id.img_weather_5, mIconDictionary.getIconId(apiIconCode[4]));
			contents.setImageViewResource(R.id.img_weather_6, mIconDictionary.getIconId(apiIconCode[5]));
			contents.setImageViewResource(R.id.img_weather_7, mIconDictionary.getIconId(apiIconCode[6]));
			contents.setImageViewResource(R.id.img_weather_8, mIconDictionary.getIconId(apiIconCode[7]));
			// 降雨確率
			contentsList.add(new ViewLinker(R.id.txt_rain_per_3, apiRainPer[2] + UNIT_PERCENT, mCustoms.textColor));
			contentsList.add(new ViewLinker(R.id.txt_rain_per_4, apiRainPer[3] + UNIT_PERCENT, mCustoms.textColor));
			contentsList.add(new ViewLinker(R.id.txt_rain_per_5, apiRainPer[4] + UNIT_PERCENT, mCustoms.textColor));
			contentsList.add(new ViewLinker(R.id.txt_rain_per_6, apiRainPer[5] + UNIT_PERCENT, mCustoms.textColor));
			contentsList.add(new ViewLinker(R.id.txt_rain_per_7, apiRainPer[6] + UNIT_PERCENT, mCustoms.textColor));
			contentsList.add(new ViewLinker(R.id.txt_rain_per_8, apiRainPer[7] + UNIT_PERCENT, mCustoms.textColor));
			// 最高気温
			contentsList.add(new ViewLinker(R.id.txt_kion_max_3, apiKionMax[2] + kionMaxUnit, mCustoms.kionMaxColor));
			contentsList.add(new ViewLinker(R.id.txt_kion_max_4, apiKionMax[3] + kionMaxUnit, mCustoms.kionMaxColor));
			contentsList.add(new ViewLinker(R.id.txt_kion_max_5, apiKionMax[4] + kionMaxUnit, mCustoms.kionMaxColor));
			contentsList.add(new ViewLinker(R.id.txt_kion_max_6, apiKionMax[5] + kionMaxUnit, mCustoms.kionMaxColor));
			contentsList.add(new ViewLinker(R.id.txt_kion_max_7, apiKionMax[6] + kionMaxUnit, mCustoms.kionMaxColor));
			contentsList.add(new ViewLinker(R.id.txt_kion_max_8, apiKionMax[7] + kionMaxUnit, mCustoms.kionMaxColor));
			// 最低気温
			contentsList.add(new ViewLinker(R.id.txt_kion_min_3, apiKionMin[2] + UNIT_KION, mCustoms.kionMinColor));
			contentsList.add(new ViewLinker(R.id.txt_kion_min_4, apiKionMin[3] + UNIT_KION, mCustoms.kionMinColor));
			contentsList.add(new ViewLinker(R.id.txt_kion_min_5, apiKionMin[4] + UNIT_KION, mCustoms.kionMinColor));
			contentsList.add(new ViewLinker(R.id.txt_kion_min_6, apiKionMin[5] + UNIT_KION, mCustoms.kionMinColor));
			contentsList.add(new ViewLinker(R.id.txt_kion_min_7, apiKionMin[6] + UNIT_KION, mCustoms.kionMinColor));
			contentsList.add(new ViewLinker(R.id.txt_kion_min_8, apiKionMin[7] + UNIT_KION, mCustoms.kionMinColor));
		}

		// エリア名
		if (dayCount == 1) {
			contentsList.add(new ViewLinker(R.id.txt_area_name, mApiResponse.getArea_nameReplaceKu(), mCustoms.textColor));
		} else {
			contentsList.add(new ViewLinker(R.id.txt_area_name, mApiResponse.getArea_name(), mCustoms.textColor));
		}

		// カスタム適用
		applyCustoms(contents, contentsList);
		// エリア名表示
		contents.setViewVisibility(R.id.txt_area_name, mAreaVisibility);
		// タッチ時動き
		addTouchIntent_w01a(contents, mApiResponse.getLinkUrl());
	}

	/**
	 * レーダー画像追加
	 * @param contents Viewコンテンツ
	 * @param dayCount 日数
	 */
	public void addContents_w02a(RemoteViews contents, int dayCount) {
		// 天気
		addContents_w01a(contents, dayCount);
		// 更新時間
		String temp = mApiResponse.getmRadar_update_hour()  + ":" + mApiResponse.getmRadar_update_minute() + "現在";

		// A separate list, since the forecast entries were already applied inside
		// addContents_w01a.
		ArrayList<ViewLinker> contentsList = new ArrayList<ViewLinker>();
		if (dayCount == 0) {
			contentsList.add(new ViewLinker(R.id.txt_radar_update_time, temp, mCustoms.dateTextColor));
		} else {
			contentsList.add(new ViewLinker(R.id.txt_radar_update_time, temp, mCustoms.textColor));
		}		
		
		// レーダー画像
		String fileName = ApiConstant.FILE_IMG_RADAR + mWidgetId;
		Bitmap temBitmap = Utility.loadBitmap(mContext, fileName);
		if (temBitmap != null) {
			contents.setImageViewBitmap(R.id.img_radar, temBitmap);
		} else {
			// A missing or undecodable file shows the error drawable instead of leaving the old
			// image.
			contents.setImageViewResource(R.id.img_radar, R.drawable.w_error_radar);
		}

		// カスタム適用
		applyCustoms(contents, contentsList);
		// タッチ時動き
		addTouchIntent_w02a(contents, mApiResponse.getmRadar_url());
	}

	/**
	 * Every entry gets its text, its color and the common font size in scaled pixels.
	 */
	private void applyCustoms(RemoteViews contents, ArrayList<ViewLinker> contentsList) {
		for (ViewLinker viewLinker : contentsList) {
			contents.setTextViewText(viewLinker.getId(), viewLinker.getText());
			contents.setTextColor(viewLinker.getId(), viewLinker.getTextColor());
			contents.setTextViewTextSize(viewLinker.getId(), TypedValue.COMPLEX_UNIT_SP, mMyFontSize);
		}
	}

	/**
	 * Binds two clicks: the base layout opens DummyActivity with the forecast URL, and the config
	 * area opens SettingsActivity with the widget ID. Using mWidgetId as request code keeps each
	 * widget's intents separate. FLAG_UPDATE_CURRENT puts the latest extras, such as a changed
	 * link URL, on an existing matching PendingIntent.
	 */
	private void addTouchIntent_w01a(RemoteViews contents, String linkUrl) {
		// アプリ起動
		// 1.URLを開く
		Intent intentB = new Intent(mContext, DummyActivity.class);
		intentB.setAction(W_FRAME_CLICK);
		intentB.putExtra(Constant.EXTRAS_IS_OPEN_BROWSER, linkUrl);
		PendingIntent pendingIntentB = PendingIntent.getActivity(mContext, mWidgetId, intentB, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
		contents.setOnClickPendingIntent(R.id.lay_base, pendingIntentB);
		// 2.ウィジェット設定を開く
		Intent intentC = new Intent(mContext, SettingsActivity.class);
		intentC.setAction(W_CONFIG_CLICK);
		// The settings screen starts in a new task, because the click comes from the home screen
		// and not from an activity.
		intentC.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intentC.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mWidgetId);
		intentC.putExtra(Constant.EXTRAS_IS_CONFIG_CLICK, true);
		PendingIntent pendingConfig = PendingIntent.getActivity(mContext, mWidgetId, intentC, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
		contents.setOnClickPendingIntent(R.id.lay_config, pendingConfig);
	}

	/**
	 * Same pattern as the frame click, bound to the radar image with its own action so it does not
	 * overwrite the frame's PendingIntent.
	 */
	private void addTouchIntent_w02a(RemoteViews contents, String linkUrl) {
		// アプリ起動
		// 1.URLを開く
		Intent intentB = new Intent(mContext, DummyActivity.class);
		intentB.setAction(W_RADAR_CLICK);
		intentB.putExtra(Constant.EXTRAS_IS_OPEN_BROWSER, linkUrl);
		PendingIntent pendingIntentB = PendingIntent.getActivity(mContext, mWidgetId, intentB, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
		contents.setOnClickPendingIntent(R.id.img_radar, pendingIntentB);
	}

}
