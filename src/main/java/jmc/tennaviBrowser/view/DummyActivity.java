/*
 * Runs briefly when the widget is tapped: on the first launch it opens the tutorial in a fresh
 * task, and otherwise it opens the URL passed in the intent, or a fixed default, with a viewing
 * app. Both paths ask the widget to redraw and then finish the activity at once.
 */
package jmc.tennaviBrowser.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import jmc.tennaviBrowser.Constant;
import jmc.tennaviBrowser.Provider_wCommon;
import jmc.tennaviBrowser.model.Logger;

/**
 * ダミーActivity
 * ウィジェット押下時に、ここに飛んでから URL ActivityにURL投げる
 */
public class DummyActivity extends Activity {

	//ロガー
	private Logger mLog = new Logger();

	/**
	 * 画面起動
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
		mLog.debug(mLog.GetFileLineMethod(), "called");
		super.onCreate(savedInstanceState);
	}

	/**
	 * ブラウザ起動時処理
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// 初回起動判定
		if (isFirstBoot()) {
			// TutorialActivityに遷移
			Intent intentTutorial = new Intent(this, TutorialActivity.class);
			// 履歴に残さず、既存のタスクをクリアして起動
			intentTutorial.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			// URLを呼び出す画面起動
			startActivity(intentTutorial);
			// ウィジェット更新
			sendWidgetUpdateBroadcast();
			// 終了
			finish();
			// Returns so the browser branch below does not run as well.
			return;
		}

		// ディープリンクインテントから該当URLを取得 or デフォルトURLを設定
		String requestUrl = "";
		try {
			Intent intent = getIntent();
			String tenaviUrl = intent.getStringExtra(Constant.EXTRAS_IS_OPEN_BROWSER);
			// A missing or empty extra falls back to the default page.
			requestUrl = (tenaviUrl == null || tenaviUrl.isEmpty()) ?
					"https://s.weather.example/w/?f=wi" :
					tenaviUrl;
			// ウィジェットのURLをブラウザで開く
			Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl));
			// 起動元のActivityを遷移元として扱わない
			newIntent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
			// 同じURLのタブがあれば再利用
			newIntent.putExtra("REUSE_URL_MATCHING_TAB_ELSE_NEW_TAB", true);
			// URLを呼び出す画面起動
			startActivity(newIntent);
		} catch (Exception e) {
			// Failures such as no app being able to open the URL are only printed; the redraw and
			// finish below still run.
			e.printStackTrace();
		}
		// ウィジェット更新
		sendWidgetUpdateBroadcast();
		// 終了
		finish();
	}

	/**
	 * ウィジェット更新通知(ウィジェットのタッチ判定消えるので対応)
	 */
	private void sendWidgetUpdateBroadcast() {
		// An explicit component plus the package address the broadcast to Provider_wCommon in this
		// app only.
		Intent intent = new Intent(this, Provider_wCommon.class);
		// アクション指定
		intent.setAction(Constant.JMC_ACTION_WIDGET_REDRAW);
		intent.setPackage(Constant.PACKAGE_NAME);
		// ブロードキャスト送信
		getApplicationContext().sendBroadcast(intent);
	}

	/**
	 * 初回起動判定
	 * アプリ用共通設定にデフォルト値設定があるかどうかで判定
	 *
	 * @return true: 初回起動
	 */
	private boolean isFirstBoot() {
		SharedPreferences defaultSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		// initAppSp writes the same key, so once it has run this check treats the launch as a
		// later one.
		if (defaultSharedPreferences.contains(Constant.SP_KEY_MY_VERSION_CODE)) {
			return false;
		} else {
			final int VERSION_CODE = 58; // バージョンコードは適宜変更
			// 初回呼び出し時にバージョンをSPに登録しておく
			defaultSharedPreferences.edit().putInt(Constant.SP_KEY_MY_VERSION_CODE, VERSION_CODE).apply();
			return true;
		}
	}

}
