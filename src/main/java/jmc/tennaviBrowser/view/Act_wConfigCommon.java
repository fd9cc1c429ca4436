/*
 * Keeps the widget settings screens clear of the system bars on newer Android and moves a fixed
 * set of widget settings between the app's default preferences, which the screens edit, and a
 * per-widget preference file named from a prefix plus the widget id. loadWidgetConfig copies a
 * widget's file into the default preferences, and saveWidgetConfig copies them back to the widget
 * whose id is stored under SP_KEY_W_ID. Both work only over the keys from getSpKeyList, so a key
 * left off that list is never copied. Subclasses also get sharing of the app, a confirm dialog
 * before a store page opens, and first-run default values.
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
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;

import jmc.tennaviBrowser.Constant;
import jmc.tennaviBrowser.R;
import jmc.tennaviBrowser.model.Logger;

/**
 * 共通処理クラス
 */
public class  Act_wConfigCommon extends PreferenceActivity {

    //ロガー
    protected Logger log = new Logger();

    // 共有メッセージ
    private static final String SHARE_TITLE = "共有";
    private static final String SHARE_TEXT =
            "カスタマイズ自由自在！オリジナルのお天気ウィジェットを作ろう☆Androidアプリ[お天気ナビゲータ]";

    // URL
    private static final String URL_SHARE = "https://play.google.com/store/apps/details?id=jmc.tennaviBrowser";
    private static final String URL_AD = "market://search?q=pub:ExampleDeveloper";


    /**
     * 画面起動
     * システムバー分の余白を設定
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Padding is added only on API 35 and above, where apps targeting it are drawn edge to
        // edge; older versions keep the normal layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewGroup root = findViewById(android.R.id.content);
            // The listener sits on the window's root view, so the whole content is inset, not just
            // the content frame.
            ViewCompat.setOnApplyWindowInsetsListener(root.getRootView(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View view,
                                                              WindowInsetsCompat insets) {
                    Insets barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    // Each side gets the system bar inset for that side, e.g. a 24px status bar
                    // and a 48px navigation bar give top 24 and bottom 48.
                    view.setPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom);
                    // The insets are returned unchanged, so child views still receive them.
                    return insets;
                }
            });
        }
    }

    /**
     * アプリ用共有設定取得
     *
     * @return SharedPreferences
     */
    protected SharedPreferences getAppSp() {

        // The default preferences of the application context are the working copy the settings
        // screens read and write, apart from the per-widget files.
        return PreferenceManager.getDefaultSharedPreferences(
                getApplicationContext());
    }

    /**
     * アプリ一覧表示
     */
    protected void showAppList() {
        // Goes through the confirm dialog instead of opening the store at once.
        openPlayStore(URL_AD);
    }

    /**
     * アプリ共有
     */
    protected void share() {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        StringBuilder sb = new StringBuilder();
        // No separator is added, so the URL follows the last character of the message directly.
        sb.append(SHARE_TEXT).append(URL_SHARE);
        intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        // A chooser titled SHARE_TITLE makes the user pick the target app each time.
        startActivity(Intent.createChooser(intent,SHARE_TITLE));
    }

    /**
     * ウィジェット用共通設定読込
     *
     * @param appWidgetId ウィジェットID
     */
    protected void loadWidgetConfig(int appWidgetId){

        String key;
        // Per-widget file name: widget id 12 gives SP_PREFIX followed by "12".
        String prefKey = Constant.SP_PREFIX + appWidgetId;

        // Mode 0 is MODE_PRIVATE.
        SharedPreferences widgetSp = getSharedPreferences(prefKey, 0);

        ArrayList<String> spKeyList = getSpKeyList();
        SharedPreferences.Editor editor = getAppSp().edit();
        for(int i = 0; i < spKeyList.size(); i++){
            key = spKeyList.get(i);
            // A key missing from the widget file is written as an empty string, replacing whatever
            // the default preferences held.
            editor.putString(key, widgetSp.getString(key, ""));
        }

        // commit writes synchronously, so the copied values are in place before the caller reads
        // them.
        editor.commit();

    }

    /**
     * ウィジェット用共通設定保存
     *
     * @return ウィジェットID
     */
    protected int saveWidgetConfig(){

        SharedPreferences sharedPreferences = getAppSp();

        // With no id stored, INVALID_APPWIDGET_ID (0) is used, and the values go to the file for
        // id 0.
        int widgetId = sharedPreferences.getInt(Constant.SP_KEY_W_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        String key;
        String prefKey = Constant.SP_PREFIX + widgetId;

        SharedPreferences widgetSp = getSharedPreferences(prefKey, 0);
        SharedPreferences.Editor editor = widgetSp.edit();

        ArrayList<String> spKeyList = getSpKeyList();
        for(int i = 0; i < spKeyList.size(); i++){
            key = spKeyList.get(i);
            // Values come from the default preferences; a missing key is saved as an empty string.
            editor.putString(key, sharedPreferences.getString(key, ""));
        }

        // Synchronous commit, so the widget file is written by the time the id is returned.
        editor.commit();

        // The id returned is the one read from the default preferences, not one passed in by the
        // caller.
        return widgetId;
    }

    /**
     * ウィジェット用共通設定項目一覧を取得
     * [メモ]新たな項目を作成した場合、追加する
     *
     * @return ウィジェット用共通設定項目一覧
     */
    protected ArrayList<String> getSpKeyList(){

        // Thirteen keys, each read and written as a string by the copy methods; their order has no
        // effect.
        ArrayList<String> key_list = new ArrayList<String>();
        key_list.add(getString(R.string.my_area_code));
        key_list.add(getString(R.string.my_area_name));
        key_list.add(getString(R.string.my_area_visible));
        key_list.add(getString(R.string.my_font_size));
        key_list.add(getString(R.string.my_pattern_name));
        key_list.add(getString(R.string.my_back_color));
        key_list.add(getString(R.string.my_back_depth));
        key_list.add(getString(R.string.my_date_color));
        key_list.add(getString(R.string.my_date_text_color));
        key_list.add(getString(R.string.my_kion_max_color));
        key_list.add(getString(R.string.my_kion_min_color));
        key_list.add(getString(R.string.my_text_color));
        key_list.add(getString(R.string.my_icon_type));

        return key_list;
    }

    /**
     * Google Playを開く
     * @param mRequestUrl Google PlayのURL
     */
    protected void openPlayStore(String mRequestUrl) {

        // Settings travel through public fields set before show; the fragment saves and restores
        // them itself when it is recreated.
        Act_wConfigCommon.CustomDialogFragment dialog = new Act_wConfigCommon.CustomDialogFragment();
        dialog.mRequestUrl = mRequestUrl;
        dialog.mMessage = getString(R.string.dialog_message_play_store);
        // mIsCloseActivity stays false here, so pressing OK opens the URL and leaves this screen
        // open.
        dialog.show(getFragmentManager(), "dialog");

    }

    /**
     * アプリ用共通設定に初期値を設定
     *
     * @param sharedPreferences 設定先
     * @param appWidgetId ウィジェットID
     */
    protected void initAppSp(SharedPreferences sharedPreferences, int appWidgetId) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppWidgetManager.getInstance(getApplicationContext());

        // Twelve of the thirteen shared keys get defaults; the area code key is not written, so it
        // keeps its old value or stays absent.
        editor.putString(getString(R.string.my_area_name), Constant.AREA_NOT_SELECTED);
        editor.putString(getString(R.string.my_area_visible), Constant.DEFAULT_AREA_VISIBLE);
        editor.putString(getString(R.string.my_font_size), Constant.DEFAULT_FONT_SIZE);
        editor.putString(getString(R.string.my_pattern_name), Constant.DEFAULT_PATTERN_NAME);
        editor.putString(getString(R.string.my_back_color), Constant.DEFAULT_BACK_COLOR);
        editor.putString(getString(R.string.my_back_depth), Constant.DEFAULT_BACK_DEPTH);
        editor.putString(getString(R.string.my_date_color), Constant.DEFAULT_DATE_COLOR);
        editor.putString(getString(R.string.my_date_text_color), Constant.DEFAULT_DATE_TEXT_COLOR);
        editor.putString(getString(R.string.my_kion_max_color), Constant.DEFAULT_KION_MAX_COLOR);
        editor.putString(getString(R.string.my_kion_min_color), Constant.DEFAULT_KION_MIN_COLOR);
        editor.putString(getString(R.string.my_text_color), Constant.DEFAULT_TEXT_COLOR);
        editor.putString(getString(R.string.my_icon_type), Constant.DEFAULT_ICON_TYPE);
        // Storing this key also marks the app as started, since DummyActivity.isFirstBoot returns
        // false once the key exists.
        editor.putInt(Constant.SP_KEY_MY_VERSION_CODE, 58);

        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * メッセージダイアログ
     */
    public static class CustomDialogFragment extends DialogFragment {

    	// ダイアログから渡された値を設定する項目
    	public String mRequestUrl = "";
    	/**
    	 * Text for the dialog body; it stays empty unless the caller sets it before show.
    	 */
    	public String mMessage = "";
        /**
         * When true, OK also finishes the hosting activity; only setCloseActivityOnPositiveButton
         * sets it.
         */
        private boolean mIsCloseActivity = false;

    	@Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // 再生成時は保存した値を戻す
            if (savedInstanceState != null) {
                // The framework recreates the fragment with its no-argument constructor, so values
                // the caller set are lost and must be read back from the bundle written in
                // onSaveInstanceState.
                mRequestUrl = savedInstanceState.getString("mRequestUrl");
                mMessage = savedInstanceState.getString("mMessage");
                mIsCloseActivity = savedInstanceState.getBoolean("mIsCloseActivity");
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.dialog_title_confirm));
	        builder.setMessage(mMessage)
	        .setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
	        	public void onClick(DialogInterface dialogInterface, int whichButton) {
	            	// ACTION_VIEW on the stored URL lets the system choose which app handles it.
	            	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mRequestUrl)));
                    if (isCloseActivityOnPositiveButton()) {
                        getActivity().finish();
                    }
	            }
	        })
	        .setNegativeButton(getString(R.string.dialog_ng), new DialogInterface.OnClickListener() {
	        	// Cancel only closes the dialog, which AlertDialog buttons do by default.
	        	public void onClick(DialogInterface dialogInterface, int whichButton) {
	                // 未クリック時の処理を入れる場合、ここに記述する
	            }
	        });
	
	        return builder.create();
    	}
        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // These keys must match those read in onCreateDialog; renaming only one side loses the
            // value on recreation.
            outState.putString("mRequestUrl", mRequestUrl);
            outState.putString("mMessage", mMessage);
            outState.putBoolean("mIsCloseActivity", mIsCloseActivity);
        }
        public void setCloseActivityOnPositiveButton(boolean isCloseActivity) {
            mIsCloseActivity = isCloseActivity;
        }
        private boolean isCloseActivityOnPositiveButton() {
            return mIsCloseActivity;
        }
    }

}
