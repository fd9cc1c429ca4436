/*
 * Lets the user edit one widget's look on a preference screen and decides whether those edits are
 * kept. The widget id must already be in the default preferences under SP_KEY_W_ID; onCreate then
 * has WidgetPreference run appSpToWidgetSp, and onPause runs widgetSpToAppSp unless the save
 * button was pressed. The create button runs appSpToWidgetSp again, broadcasts a redraw and
 * returns the widget id as the activity result. The nested fragment shows the label of each colour
 * choice as its summary and renames the pattern on the first change.
 */
package jmc.tennaviBrowser.view;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import jmc.tennaviBrowser.Constant;
import jmc.tennaviBrowser.R;
import jmc.tennaviBrowser.model.Logger;
import jmc.tennaviBrowser.model.WidgetPreference;

public class CustomActivity extends Act_Base {

	private Logger mLog = new Logger();

    /**
     * Read once in onCreate; used for WidgetPreference and for the create result.
     */
    private int mWidgetId;

    private WidgetPreference mWidgetPreference;
    /**
     * Set only by the save button; while it is false, onPause runs widgetSpToAppSp.
     */
    private boolean mIsApplyClicked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mLog.debug(mLog.GetFileLineMethod(), "called");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_custom);

        // アプリ用共通設定を取得
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(this);

        // ウィジェットIDを取得
        if (!sp.contains(Constant.SP_KEY_W_ID)) {
            // With no stored id there is no widget to edit, so the screen shows the toast and
            // closes; return skips the rest of onCreate.
            showErrorToast();
            finish();
            return;
        }
        // The fallback is never used, because contains was checked just above.
        mWidgetId = sp.getInt(Constant.SP_KEY_W_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        mIsApplyClicked = false;

        // アプリ用共通設定をウィジェット用共通設定に反映
        mWidgetPreference = new WidgetPreference(this, mWidgetId);
        mWidgetPreference.appSpToWidgetSp();

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.custom, new CustomFragment())
                    .commit();
        }
	}

    @Override
    protected void onPause() {
        mLog.debug(mLog.GetFileLineMethod(), "called");

        // Runs on every pause, including when the screen only goes to the background, not just
        // when it closes.
        if (!mIsApplyClicked) {
            // 設定反映ボタンが一度も押されていない場合は、
            // アプリ用共通設定に画面に表示された値を反映しない
            mWidgetPreference.widgetSpToAppSp();
        }

        super.onPause();
    }

	/**
	 * 戻るボタン押下
	 * @param v
	 */
    public void btn_navi_back_OnClick(View v){
    	// 画面終了
       finish();
    }

	/**
	 * 保存ボタン押下→前画面へ
	 * @param v
	 */
	 public void btn_save_custom_OnClick(View v){
		 mLog.debug(mLog.GetFileLineMethod(), "called");

         getFragmentManager().getFragments().clear();
         // Set before finish so the onPause that follows skips widgetSpToAppSp.
         mIsApplyClicked = true;
         //画面終了
         finish();
	 }

	/**
	 * エラートースト表示
	 */
	private void showErrorToast(){
		Toast.makeText(this, "問題が発生しました。", Toast.LENGTH_LONG).show();
	}

	/**
	 * 作成ボタン押下時
	 * @param v
	 */
	public void btn_create_OnClick(View v){
	    // This path leaves mIsApplyClicked false, so the onPause after finish still runs
	    // widgetSpToAppSp.
	    mWidgetPreference.appSpToWidgetSp();
        // ウィジェットを更新
        Intent intent = new Intent();
        intent.setAction(Constant.JMC_ACTION_WIDGET_REDRAW);
        // Setting the package limits delivery to receivers in this app.
        intent.setPackage(Constant.PACKAGE_NAME);
        sendBroadcast(intent);
        // ウィジェット作成
        Intent resultIntent = new Intent();
        // A caller that started this screen for a result receives the widget id with RESULT_OK;
        // for a widget configuration activity this result is what confirms the new widget.
        resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mWidgetId);
        setResult(RESULT_OK, resultIntent);

		Toast.makeText(this, "ウィジェットの文字が欠けている場合、長押ししてサイズ変更してください。",
				Toast.LENGTH_LONG).show();

		finish();
	 }

    public static class CustomFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * False until the first change after the preferences are built; it guards the one-time
         * rename.
         */
        private boolean mIsCustomized;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.custom_list, rootKey);

            // カスタムフラグを初期化
            mIsCustomized = false;
        }

        @Override
        public void onResume() {
            super.onResume();

            // 現在の設定値をサマリーに設定する
            final SharedPreferences prefs = getPreferenceManager()
                    .getSharedPreferences();
            // Summaries are refreshed on each resume, since values may have changed while no
            // listener was registered.
            setAllSummary(prefs);

            // 値が変更された時にサマリーを更新するためのリスナ登録
            getPreferenceManager().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            // Unregistering on pause stops callbacks while the fragment is not shown; onResume
            // registers again.
            super.onPause();
            // リスナを解除
            getPreferenceManager().getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this);
        }

        // 値が変更された時に呼ばれる、サマリーを更新する
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // The flag is set before the write because this write raises the change event again
            // and would otherwise repeat itself.
            if (!mIsCustomized) {
                mIsCustomized = true;
                String patternNameKey = getString(R.string.my_pattern_name);
                // The first edit, e.g. a new back colour, renames the pattern to "カスタマイズ"; later
                // edits leave the name alone.
                prefs.edit().putString(patternNameKey, "カスタマイズ").apply();
            }
            setAllSummary(prefs);
        }

        private void setAllSummary(SharedPreferences prefs) {
            try {
                // getEntry gives the display label of the current value, so the summary shows that
                // label rather than the stored string.
                ListPreference backPreference = findPreference(getString(R.string.my_back_color));
                backPreference.setSummary(backPreference.getEntry());
                ListPreference backDepth = findPreference(getString(R.string.my_back_depth));
                backDepth.setSummary(backDepth.getEntry());
                ListPreference daeBack = findPreference(getString(R.string.my_date_color));
                daeBack.setSummary(daeBack.getEntry());
                ListPreference dateText = findPreference(getString(R.string.my_date_text_color));
                dateText.setSummary(dateText.getEntry());
                ListPreference kionMax = findPreference(getString(R.string.my_kion_max_color));
                kionMax.setSummary(kionMax.getEntry());
                ListPreference kionMin = findPreference(getString(R.string.my_kion_min_color));
                kionMin.setSummary(kionMin.getEntry());
                ListPreference text = findPreference(getString(R.string.my_text_color));
                text.setSummary(text.getEntry());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
