/*
 * Offers fixed colour presets for the widget. Each button handler picks nine string values and
 * passes them to updateSettings, which writes them into the default preferences under the keys the
 * settings screens use and then closes the screen. No preset touches the area code, area name,
 * area visibility or font size settings.
 */
package jmc.tennaviBrowser.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.preference.PreferenceManager;

import jmc.tennaviBrowser.R;
import jmc.tennaviBrowser.model.Logger;

public class PatternCustomActivity extends Act_Base {

    private final Logger mLog = new Logger();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_pattern);
	}

	/**
	 * 戻るボタン押下
	 * @param v
	 */
    public void btn_navi_back_OnClick(View v){
       // Closes the screen without changing any setting.
       finish();
    }

	/**
	 * ボタン押下
	 * @param v
	 */
    public void btnDefault_OnClick (View v){

        mLog.debug(mLog.GetFileLineMethod(), "called");

		// Values are stored as plain strings such as back_white; a value that is not among a list
		// preference's values leaves that preference with no entry label in the custom screen.
		String mPatternName = "ホワイト×ブルー";
		String mIconType = "normal_border";
		String mBackColor = "back_white";
		// Depth is a numeric string: "70" in most presets, "60" for light green and "50" for pink.
		String mBackDepth = "70";
		String mDateColor = "back_blue";
		String mDateTextColor = "font_white";
		String mKionMaxColor = "font_red";
		String mKionMinColor = "font_blue";
		String mTextColor = "font_navy";

		// All nine parameters are Strings, so a swapped argument still compiles; the order must
		// follow updateSettings exactly.
		updateSettings(mPatternName,
				mIconType,
				mBackColor,
				mBackDepth,
				mDateColor,
				mDateTextColor,
				mKionMaxColor,
				mKionMinColor,
				mTextColor);

	}

	/**
	 * ボタン押下
	 * @param v
	 */
    public void btnWhiteLGray_OnClick (View v){

        mLog.debug(mLog.GetFileLineMethod(), "called");

		String mPatternName = "ホワイト×ライトグレー";
		String mIconType = "normal_border";
		String mBackColor = "back_white";
		String mBackDepth = "70";
		String mDateColor = "back_light_gray";
		// Navy date text on the light gray band, where the default preset uses white text on blue.
		String mDateTextColor = "font_navy";
		String mKionMaxColor = "font_red";
		String mKionMinColor = "font_navy";
		String mTextColor = "font_navy";

		updateSettings(mPatternName,
				mIconType,
				mBackColor,
				mBackDepth,
				mDateColor,
				mDateTextColor,
				mKionMaxColor,
				mKionMinColor,
				mTextColor);

	}

	/**
	 * ボタン押下
	 * @param v
	 */
    public void btnBlackBlack_OnClick (View v){

        mLog.debug(mLog.GetFileLineMethod(), "called");

		String mPatternName = "ブラック×ブラック";
		// Icon type "normal" appears only here and in the pink preset; five presets use
		// normal_border and five use tenavin.
		String mIconType = "normal";
		String mBackColor = "back_black";
		String mBackDepth = "70";
		// The date band uses the same colour as the body, as in the light green and pink presets.
		String mDateColor = "back_black";
		String mDateTextColor = "font_white";
		String mKionMaxColor = "font_yellow";
		String mKionMinColor = "font_white";
		String mTextColor = "font_white";

		updateSettings(mPatternName,
				mIconType,
				mBackColor,
				mBackDepth,
				mDateColor,
				mDateTextColor,
				mKionMaxColor,
				mKionMinColor,
				mTextColor);

	}

	/**
	 * ボタン押下
	 * @param v
	 */
    public void btnWhiteYellow_OnClick (View v){

        mLog.debug(mLog.GetFileLineMethod(), "called");

		String mPatternName = "ホワイト×イエロー";
		String mIconType = "normal_border";
		String mBackColor = "back_white";
		String mBackDepth = "70";
		String mDateColor = "back_yellow";
		String mDateTextColor = "font_navy";
		// The maximum temperature colour matches the yellow date band.
		String mKionMaxColor = "font_yellow";
		String mKionMinColor = "font_navy";
		String mTextColor = "font_navy";

		updateSettings(mPatternName,
				mIconType,
				mBackColor,
				mBackDepth,
				mDateColor,
				mDateTextColor,
				mKionMaxColor,
				mKionMinColor,
				mTextColor);

	}

	/**
	 * ボタン押下
	 * @param v
	 */
    public void btnWhiteRed_OnClick (View v){

        mLog.debug(mLog.GetFileLineMethod(), "called");

		String mPatternName = "ホワイト×レッド";
		// One of the five presets using the tenavin icon.
		String mIconType = "tenavin";
		String mBackColor = "back_white";
		String mBackDepth = "70";
		String mDateColor = "back_red";
		String mDateTextColor = "font_white";
		String mKionMaxColor = "font_red";
		String mKionMinColor = "font_navy";
		String mTextColor = "font_navy";

		updateSettings(mPatternName,
				mIconType,
				mBackColor,
				mBackDepth,
				mDateColor,
				mDateTextColor,
				mKionMaxColor,
				mKionMinColor,
				mTextColor);
	}

	/**
	 * ボタン押下
	 * @param v
	 */
    public void btnWhiteNavy_OnClick (View v){

        mLog.debug(mLog.GetFileLineMethod(), "called");

		String mPatternName = "ホワイト×ネイビー";
		String mIconType = "normal_border";
		String mBackColor = "back_white";
		String mBackDepth = "70";
		// Navy date band with white text; the other text stays navy.
		String mDateColor = "back_navy";
		String mDateTextColor = "font_white";
		String mKionMaxColor = "font_red";
		String mKionMinColor = "font_navy";
		String mTextColor = "font_navy";

		updateSettings(mPatternName,
				mIconType,
				mBackColor,
				mBackDepth,
				mDateColor,
				mDateTextColor,
				mKionMaxColor,
				mKionMinColor,
				mTextColor);
	}

	/**
	 * ボタン押下
	 * @param v
	 */
    public void btnWhiteLGreen_OnClick (View v){

        mLog.debug(mLog.GetFileLineMethod(), "called");

		String mPatternName = "ホワイト×ライトグリーン";
		String mIconType = "tenavin";
		String mBackColor = "back_white";
		String mBackDepth = "70";
		String mDateColor = "back_light_green";
		String mDateTextColor = "font_white";
		// The only preset with a light green maximum temperature colour.
		String mKionMaxColor = "font_light_green";
		String mKionMinColor = "font_navy";
		String mTextColor = "font_navy";

		updateSettings(mPatternName,
				mIconType,
				mBackColor,
				mBackDepth,
				mDateColor,
				mDateTextColor,
				mKionMaxColor,
				mKionMinColor,
				mTextColor);
	}

	/**
	 * ボタン押下
	 * @param v
	 */
    public void btnWhitePink_OnClick (View v){

        mLog.debug(mLog.GetFileLineMethod(), "called");

		String mPatternName = "ホワイト×ピンク";
		String mIconType = "normal_border";
		String mBackColor = "back_white";
		String mBackDepth = "70";
		String mDateColor = "back_pink";
		String mDateTextColor = "font_white";
		// Pink is used for the maximum temperature, minimum temperature and body text alike.
		String mKionMaxColor = "font_pink";
		String mKionMinColor = "font_pink";
		String mTextColor = "font_pink";

		updateSettings(mPatternName,
				mIconType,
				mBackColor,
				mBackDepth,
				mDateColor,
				mDateTextColor,
				mKionMaxColor,
				mKionMinColor,
				mTextColor);
	}

	/**
	 * ボタン押下
	 * @param v
	 */
    public void btnPBlueNavy_OnClick (View v){

        mLog.debug(mLog.GetFileLineMethod(), "called");

       	String mPatternName = "パステルブルー×ネイビー";
       	String mIconType = "tenavin";
       	// The only preset whose main background is back_pastel_blue.
       	String mBackColor = "back_pastel_blue";
       	String mBackDepth = "70";
       	String mDateColor = "back_navy";
       	String mDateTextColor = "font_white";
       	String mKionMaxColor = "font_red";
       	String mKionMinColor = "font_navy";
       	String mTextColor = "font_navy";

   		updateSettings(mPatternName,
   				mIconType,
   				mBackColor,
   				mBackDepth,
   				mDateColor,
   				mDateTextColor,
   				mKionMaxColor,
   				mKionMinColor,
   				mTextColor);
   	}

	/**
	 * ボタン押下
	 * @param v
	 */
    public void btnLGreenLGreen_OnClick (View v){

        mLog.debug(mLog.GetFileLineMethod(), "called");

       	String mPatternName = "ライトグリーン×ライトグリーン";
       	String mIconType = "tenavin";
       	String mBackColor = "back_light_green";
       	// The only preset with depth "60".
       	String mBackDepth = "60";
       	String mDateColor = "back_light_green";
       	String mDateTextColor = "font_white";
       	String mKionMaxColor = "font_yellow";
       	String mKionMinColor = "font_pastel_blue";
       	String mTextColor = "font_white";

   		updateSettings(mPatternName,
   				mIconType,
   				mBackColor,
   				mBackDepth,
   				mDateColor,
   				mDateTextColor,
   				mKionMaxColor,
   				mKionMinColor,
   				mTextColor);
   	}

	/**
	 * ボタン押下
	 * @param v
	 */
    public void btnPinkPink_OnClick (View v){

        mLog.debug(mLog.GetFileLineMethod(), "called");

       	String mPatternName = "ピンク×ピンク";
       	String mIconType = "normal";
       	String mBackColor = "back_pink";
       	// The only preset with depth "50"; all text here is white.
       	String mBackDepth = "50";
       	String mDateColor = "back_pink";
       	String mDateTextColor = "font_white";
       	String mKionMaxColor = "font_white";
       	String mKionMinColor = "font_white";
       	String mTextColor = "font_white";

   		updateSettings(mPatternName,
   				mIconType,
   				mBackColor,
   				mBackDepth,
   				mDateColor,
   				mDateTextColor,
   				mKionMaxColor,
   				mKionMinColor,
   				mTextColor);
   	}

	/**
	 * ボタン押下
	 * @param v
	 */
    public void btnNavyPink_OnClick (View v){

        mLog.debug(mLog.GetFileLineMethod(), "called");

       	String mPatternName = "ネイビー×ピンク";
       	String mIconType = "tenavin";
       	// The only preset with a navy main background, paired with white text.
       	String mBackColor = "back_navy";
       	String mBackDepth = "70";
       	String mDateColor = "back_pink";
       	String mDateTextColor = "font_white";
       	String mKionMaxColor = "font_pink";
       	String mKionMinColor = "font_pastel_blue";
       	String mTextColor = "font_white";

   		updateSettings(mPatternName,
   				mIconType,
   				mBackColor,
   				mBackDepth,
   				mDateColor,
   				mDateTextColor,
   				mKionMaxColor,
   				mKionMinColor,
   				mTextColor);
   	}

    /**
	 * アプリ用共通設定を更新して前画面に戻る
     * @param spName パターン名
	 * @param spIconType アイコンタイプ
	 * @param spBackColor 背景色
	 * @param spBackDepth 背景色の濃さ
	 * @param spDateColor 日付背景色
	 * @param spDateTextColor 日付文字色
	 * @param spKionMaxColor 最高気温色
	 * @param spKionMinColor 最低気温色
	 * @param spTextColor テキスト色
     */
	private void updateSettings(String spName, String spIconType,
								String spBackColor, String spBackDepth,
								String spDateColor, String spDateTextColor,
								String spKionMaxColor,String spKionMinColor, String spTextColor) {
		// The default preferences are the working copy the settings screens read.
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();

		// All nine keys are overwritten, so no value from the previous pattern remains.
		editor.putString(getString(R.string.my_pattern_name),spName);
		editor.putString(getString(R.string.my_icon_type),spIconType);
		editor.putString(getString(R.string.my_back_color),spBackColor);
		editor.putString(getString(R.string.my_back_depth),spBackDepth);
		editor.putString(getString(R.string.my_date_color),spDateColor);
		editor.putString(getString(R.string.my_date_text_color),spDateTextColor);
		editor.putString(getString(R.string.my_kion_max_color),spKionMaxColor);
		editor.putString(getString(R.string.my_kion_min_color),spKionMinColor);
		editor.putString(getString(R.string.my_text_color),spTextColor);
		// apply updates memory at once and writes in the background, so the screen that opened
		// this one sees the new values when it reads them after finish.
		editor.apply();
		// Closing right after saving returns the user to the screen that opened this one.
		finish();
	}

}
