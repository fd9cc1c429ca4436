/*
 * Runs the widget configuration screen. onCreate stores the widget ID from the launching intent in
 * the default shared preferences and builds a per-widget preference store. When no area is saved
 * yet, or the launch came from a config click, that store's values are copied into the app-wide
 * preferences. SettingsFragment edits the app-wide values and refreshes item summaries on each
 * change, and onResume enables the create button only once an area code exists. The create button
 * copies the app-wide values back into the widget store, broadcasts a redraw and returns RESULT_OK
 * with the widget ID.
 */
package jmc.tennaviBrowser.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import jmc.tennaviBrowser.Constant;
import jmc.tennaviBrowser.R;
import jmc.tennaviBrowser.model.Logger;
import jmc.tennaviBrowser.model.WidgetPreference;

/**
 * 設定画面の表示を担うアクティビティクラスです。
 * 表示内容はres内のxml>settings_list.xmlに詳細が書かれています。
 *
 * 本クラスはSettingsFragmentとWhitelistDialogFragmentを内包しています。
 */
public class SettingsActivity extends Act_Base {
    /** ログクラス */
    private Logger mLog = new Logger();

    /** ウィジェットID */
    private int mWidgetId;
    /** ウィジェット管理クラスのインスタンス */
    private WidgetPreference mWidgetPreference;

    /**
     * 初期化処理です。
     * はじめに設定された地域の確認、設定読み込み・保存などをします。
     *
     * @param savedInstanceState セーブされている設定情報のMap
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLog.debug(mLog.GetFileLineMethod(), "called");
        super.onCreate(savedInstanceState);
        // 画面をxmlから読み込みます。
        setContentView(R.layout.settings_activity);

        // バージョン情報の表示
        TextView tv = findViewById(R.id.txt_app_version);
        tv.setText("バージョン4.8.5");

        // 設定を保存せずにActivityを終了したときに発動されるResultCodeをデフォルトとしてセットします。
        setResult(RESULT_CANCELED);

        /*
         * ここから固有処理
         */
        Intent intent = getIntent();
        // Both the widget ID and the config-click flag below come from these extras; a missing ID
        // falls back to AppWidgetManager.INVALID_APPWIDGET_ID.
        Bundle bundle = intent.getExtras();
        // ウィジェットIDを受け取ります。
        mWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        // ウィジェット識別用のIDをSPにセットします。
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // commit() writes synchronously, so the widget ID is already stored before the per-widget
        // store is built and the fragment reads the preferences.
        sp.edit().putInt(Constant.SP_KEY_W_ID, mWidgetId).commit();

        // ウィジェット固有のSPを生成
        mWidgetPreference = new WidgetPreference(this, mWidgetId);

        // 地域を受け取っていなければ読み込みます。デフォルトでは地域IDは空です。
        String areaCode = sp.getString(getString(R.string.my_area_code), "");
        // areaCode was read before widgetSpToAppSp runs, so the whitelist check further down still
        // sees the earlier value; on a first launch with an empty area the battery dialog is
        // therefore not shown, even if the copy fills in an area.
        if (areaCode.isEmpty() || bundle.getBoolean(Constant.EXTRAS_IS_CONFIG_CLICK)) {
            // ウィジェットごとの設定を共通設定に反映し、全体に設定内容を適用します。
            mWidgetPreference.widgetSpToAppSp();
        }

        // Only a fresh creation adds the fragment; after recreation the fragment manager restores
        // the existing one, and replacing again would rebuild it needlessly.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings, new SettingsFragment())
                    .commit();
        }

        // 地域は設定されているはずなので端末のホワイトリスト設定をします。
        if (!areaCode.isEmpty()){
            // ホワイトリストにないときのみ表示
            checkWhitelistPermission();
        }

    }

    /**
     * Activityの再開時です。
     */
    @Override
    protected void onResume() {
        mLog.debug(mLog.GetFileLineMethod(), "called");
        super.onResume();

        // 地域のみを取得します。
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The area is re-read on every resume, so returning to this screen after an area is chosen
        // enables the create button without recreating the activity.
        String areaCode = sp.getString(getString(R.string.my_area_code), "");
        // 地域が設定されていないときはToastを表示し、ボタンを無効化します。
        if (areaCode.isEmpty()) {
            // Creating a widget with no area is blocked here; the button stays disabled and the
            // toast repeats on each resume until an area is stored.
            findViewById(R.id.btn_create).setEnabled(false);
            showFirstToast();
        } else {
            findViewById(R.id.btn_create).setEnabled(true);
        }
    }


    /**
     * 「地域設定して」が表示されるトースト
     */
    private void showFirstToast() {
        Toast.makeText(this, Constant.AREA_NOT_SELECTED, Toast.LENGTH_LONG).show();
    }

    /**
     * このアプリがバッテリー設定の除外リストに追加されてるかを確認
     * 含まれていなければダイアログを表示して設定促す
     */
    private void checkWhitelistPermission() {
        // このアプリがバッテリー設定の除外リスト(ホワイドリスト)に追加されてるかを確認
        // 再生成時に復元されたダイアログがあれば重ねて表示しない
        if (!getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(getPackageName())
                && getFragmentManager().findFragmentByTag("dialog") == null) {
            // 含まれていなければダイアログを表示して設定促す
            new WhitelistDialogFragment().show(getFragmentManager(), "dialog");
        }
    }

    /** DialogFragment：階層下位のため下にstaticで定義 */
    public static class WhitelistDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Builds a two-button confirmation; the positive button opens the system screen that
            // asks the user to exempt this package from battery optimization, and the negative
            // button simply lets the dialog dismiss.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.dialog_title_confirm));
            builder.setMessage("「バックグラウンドでの常時実行」を許可しますか？" +
                    "\n\n許可なしでもお使いいただけますが、ウィジェットが更新されなくなる場合があります。")
                    .setPositiveButton("設定する", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        // システムに自分自身(アプリ自体)をホワイトリストに追加させるインテントを生成
                        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        // パッケージ名のUriをセットする
                        intent.setData(Uri.parse("package:jmc.tennaviBrowser"));
                        // requestActivityCodeは許可ダイアログの結果を受け取るときに意味を持つ
                    startActivityForResult(intent, 9999);
                    }
                    })
                    .setNegativeButton("今はしない", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // ダイアログ閉じるだけ
                        }
                    });
            // Returning the built dialog lets DialogFragment manage it, so it survives rotation
            // and is found again by the "dialog" tag check.
            return builder.create();
        }
    }


    /**
     * ウィジェット作成ボタン押下です。共有設定をウィジェット固有のものに設定後、ウィジェットを完成させ終了します。
     *
     * @param v View
     */
    public void btn_create_OnClick(View v) {

        // 共有設定の内容をウィジェットのSPに反映します。
        mWidgetPreference.appSpToWidgetSp();

        // ウィジェット再描画ブロードキャストを発信します。
        Intent intent = new Intent();
        // setPackage limits the redraw broadcast to receivers in this app's package.
        intent.setAction(Constant.JMC_ACTION_WIDGET_REDRAW);
        intent.setPackage(Constant.PACKAGE_NAME);
        sendBroadcast(intent);

        // ウィジェットを生成し、ActivityResultをOKでセットして終了します。
        Intent resultValue = new Intent();
        // The widget host reads this ID from the result to confirm placement; if the activity
        // finishes any other way, the RESULT_CANCELED set in onCreate stands and the host drops
        // the new widget.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mWidgetId);
        setResult(RESULT_OK, resultValue);
        // 文字が欠ける場合はサイズ変更するよう案内します。
        Toast.makeText(this,"ウィジェットの文字が欠けている場合、長押ししてサイズ変更してください。", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * 他アプリ一覧ボタンが押下されたときです。
     *
     * @param v View
     */
    public void btn_applist_OnClick(View v) {
        try {
            // A market: URI throws ActivityNotFoundException when no store app can handle it; the
            // catch only logs, leaving the screen unchanged.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example%20Publisher")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * シェアボタンが押下されたときです。
     *
     * @param v View
     */
    public void btn_share_OnClick(View v) {
        // SNSアプリ上でシェアさせる対象のメッセージを送ります。
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            String postText = "カスタマイズ自由自在！オリジナルのお天気ウィジェットを作ろう☆Androidアプリ[お天気ナビゲータ]https://play.google.com/store/apps/details?id=jmc.tennaviBrowser";

            sendIntent.putExtra(Intent.EXTRA_TEXT, postText);

            // createChooser makes the system show an app picker every time instead of reusing a
            // default share target.
            startActivity(Intent.createChooser(sendIntent, "共有"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 設定情報のリスト定義です。共有設定はこちらのクラスで行います。
     */
    public static class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Builds the preference tree from settings_list; summaries are not filled here but on
            // each resume by setAllSummary.
            setPreferencesFromResource(R.xml.settings_list, rootKey);
        }

        @Override
        public void onResume() {
            super.onResume();
            // サマリを設定画面で設定した値に変更したいため、先にsetAllSummaryで共有設定の値を取得して反映させます。
            setAllSummary(getPreferenceManager().getSharedPreferences());
            // Preferenceの保存と同時に共有設定の変更を感知するリスナーを登録します。
            // リスナーを登録することで、onSharedPreferenceChangedが変更時にコールされます。
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            // Pairs with the registration in onResume, so changes made while the fragment is
            // paused do not trigger summary updates.
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
            // 共有設定の内容が変化する度に呼ばれます。
            setAllSummary(preferences);
        }

        /**
         * Recomputes every summary from the stored values. A missing preference or a null summary
         * source raises NullPointerException; the catch logs it and skips every summary after the
         * failing one.
         */
        private void setAllSummary(SharedPreferences preferences) {
            try {
                // 地域を設定しているかによって、地域以外の項目を無効化するかしないかを処理します。
                // わかりやすいように、key名を変数化
                String key = getString(R.string.my_area_code);
                String defaultString = Constant.AREA_NOT_SELECTED;
                // The area item is found by the area-code key, but its summary is the stored area
                // name; with no name stored, value equals the AREA_NOT_SELECTED default and the
                // view category below is disabled.
                String value = preferences.getString(getString(R.string.my_area_name), defaultString);

                findPreference(key).setSummary(value);
                if (value.equals(defaultString)) {
                    findPreference(getString(R.string.preference_category_view)).setEnabled(false);
                } else {
                    findPreference(getString(R.string.preference_category_view)).setEnabled(true);
                }

                key = getString(R.string.my_pattern_name);
                defaultString = Constant.DEFAULT_PATTERN_NAME;
                value = preferences.getString(key, defaultString);

                findPreference(key).setSummary(value);

                key = getString(R.string.my_icon_type);
                defaultString = Constant.DEFAULT_ICON_TYPE;
                value = preferences.getString(key, defaultString);

                final ListPreference listPreferenceIcon = findPreference(key);
                // setValue syncs the list's selection to the stored value (or DEFAULT_ICON_TYPE
                // when unset), so getEntry then returns the matching label rather than a stale
                // one.
                listPreferenceIcon.setValue(value);
                listPreferenceIcon.setSummary(listPreferenceIcon.getEntry());

                // サマリを編集する都合から、ListPreferenceはここで定義しています。
                ListPreference lp = findPreference(getString(R.string.my_font_size));
                // getEntry gives the label shown for the list's current value, so each summary
                // reads as the visible choice rather than the raw stored string.
                lp.setSummary(lp.getEntry());

                ListPreference lp2 = findPreference(getString(R.string.my_icon_type));
                lp2.setSummary(lp2.getEntry());

                ListPreference lp3 = findPreference(getString(R.string.my_area_visible));
                lp3.setSummary(lp3.getEntry());

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }}
