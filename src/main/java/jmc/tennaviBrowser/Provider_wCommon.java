/*
 * Shared AppWidgetProvider behind all seven widget providers: some broadcasts trigger a redraw of
 * every placed widget, each of which fetches weather data over HTTP on a background thread, stores
 * it in a per-widget preference file, then builds RemoteViews from that file on the main thread.
 * mDrawingCount, plus the redrawing flag and user-present receiver held by ThisApplication, tie
 * the steps together: the receiver is stopped and the flag set when the first widget starts, and
 * both are reset only when the count returns to zero. Screen-on and user-present broadcasts are
 * ignored while the last finished redraw is under five minutes old.
 */
package jmc.tennaviBrowser;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import jmc.tennaviBrowser.model.ApiConstant;
import jmc.tennaviBrowser.model.ApiResponse;
import jmc.tennaviBrowser.model.Logger;
import jmc.tennaviBrowser.model.Utility;
import jmc.tennaviBrowser.model.WidgetContents;

/**
 * ウィジェット共通のProviderクラス
 */
public class Provider_wCommon extends AppWidgetProvider {
    /**
     * Kept from the latest callback so getWidSp, getDataSp, getAPIData and getData can reach
     * preferences, files and the network state; it has to be set before any of them run.
     */
    private Context mContext;
    /**
     * Raised by each provider's widget count in redrawAllWidgets and lowered once per drawWidget
     * in its finally block; reaching zero marks the end of the whole redraw.
     */
    private int mDrawingCount = 0;//再描画処理が完了していないwidget数
    /**
     * Read from the default preferences just before a redraw and sent as the install_id request
     * parameter; empty when nothing is stored.
     */
    private String mIntallId = "";
    //ログクラス
    protected Logger log = new Logger();

    /**
     * ブロードキャスト受信
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        log.debug(log.GetFileLineMethod(), Constant.LOG_MSG_START);
        mContext = context;

        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        final Calendar calendar = Calendar.getInstance();
        String action = intent.getAction();
        log.info(log.GetFileLineMethod(), "action : " + action);
        // Actions not listed here only reach the base class call after the switch.
        switch (action) {
            case Constant.JMC_ACTION_ALARM:
                // The alarm itself draws nothing; it only registers the screen-on/user-present
                // receiver held by ThisApplication again.
                log.info(log.GetFileLineMethod(), "JMC_ACTION_ALARM Received");
                ((ThisApplication) context.getApplicationContext()).registerUserPresentReceiver();
                super.onReceive(context, intent);
                // Returns early because the base class has just been called; falling out of the
                // switch would call it a second time.
                return;
            case Intent.ACTION_USER_PRESENT:
            case Intent.ACTION_SCREEN_ON:
                // A missing value reads as 0, so the elapsed time is huge and the first screen-on
                // or unlock always redraws.
                long last_redraw_time = sp.getLong(Constant.SP_KEY_LAST_REDRAW_TIME, 0);
                long millis = calendar.getTimeInMillis() - last_redraw_time;
                // toMinutes truncates, so 4 min 59 s gives 4 and is skipped, while exactly 5 min
                // gives 5 and falls through to the redraw cases below.
                if (TimeUnit.MILLISECONDS.toMinutes(millis) < 5) {
                    log.info(log.GetFileLineMethod(), "5 minutes have not passed since last redraw");

                    ((ThisApplication) context.getApplicationContext()).registerUserPresentReceiver();
                    super.onReceive(context, intent);
                    return;
                }
                //前回の再描画から5分以上経過していれば再描画する
            case Constant.JMC_ACTION_WIDGET_REDRAW:
            case Intent.ACTION_MY_PACKAGE_REPLACED:
            case Intent.ACTION_PACKAGE_REPLACED:
            case AppWidgetManager.ACTION_APPWIDGET_ENABLED:
                ThisApplication app = (ThisApplication) context.getApplicationContext();
                // Skips a second pass while widgets from the previous one are still being fetched
                // or drawn; break still lets the base class see the broadcast.
                if (app.isWidgetRedrawing()) {
                    log.info(log.GetFileLineMethod(), "already redrawing");
                    break;
                }
                mIntallId = sp.getString(Constant.SP_KEY_INSTALL_ID, "");
                redrawAllWidgets(context);
                break;
        }
        super.onReceive(context, intent);
    }

    /**
     * ウィジェットの更新が行われるときにシステムから呼び出されます
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        log.debug(log.GetFileLineMethod(), Constant.LOG_MSG_START);

        // Only records the context; drawing happens through the broadcast paths in onReceive, not
        // here.
        mContext = context;
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * 画面からウィジェットが削除されたときに呼び出されます
     * 初期化を行う
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        log.debug(log.GetFileLineMethod(), Constant.LOG_MSG_START);

        super.onDeleted(context, appWidgetIds);
        // Clears each deleted widget's settings file so none of its stored settings remain.
        for (Integer id : appWidgetIds) {
            log.info(log.GetFileLineMethod(), "appWidget deleted[" + id.toString() + "]");
            //ウィジェットごとのSharedPreferenceを削除する
            SharedPreferences sp = context.getSharedPreferences(Constant.SP_PREFIX + id, 0);
            sp.edit().clear().apply();
        }
    }

    /**
     * このProviderの最後のウィジェットが削除されたときに呼び出されます
     */
    @Override
    public void onDisabled(Context context) {
        log.debug(log.GetFileLineMethod(), Constant.LOG_MSG_START);

        super.onDisabled(context);
    }

    /**
     * tennaviのウィジェット(W01A,W02A全て)の描画を行う
     */
    private void redrawAllWidgets(Context context) {
        log.debug(log.GetFileLineMethod(), Constant.LOG_MSG_START);

        // Makes the receiver stop and the flag set happen once, at the first provider with any
        // widgets; if no provider has widgets neither happens and mDrawingCount stays 0.
        boolean isFirstWidgetRedraw = true;//再描画ウィジェットが1つあったかどうか
        for (ComponentName cName :
                Arrays.asList(new ComponentName(context, Provider_w01a_1_1.class)
                        , new ComponentName(context, Provider_w01a_2_1.class)
                        , new ComponentName(context, Provider_w01a_4_1.class)
                        , new ComponentName(context, Provider_w01a_4_2.class)
                        , new ComponentName(context, Provider_w02a_2_1.class)
                        , new ComponentName(context, Provider_w02a_2_2.class)
                        , new ComponentName(context, Provider_w02a_3_1.class)
                )) {
            int[] appWidgetIds = getWidgetIdsFromProvider(context, cName);
            // drawWidget calls are posted to the main thread, which is busy running this loop, so
            // every provider's count is added before the first decrement can happen.
            mDrawingCount += appWidgetIds.length;
            if (isFirstWidgetRedraw && appWidgetIds.length > 0) {
                //初回ウィジェット描画実行時に画面ON/ユーザー操作の受信を停止
                ThisApplication app = (ThisApplication) context.getApplicationContext();
                app.stopUserPresentReceiver();
                app.setWidgetRedrawing(true);
                isFirstWidgetRedraw = false;
            }
            for (Integer id : appWidgetIds) {
                getDataAndDrawWidget(context, cName, id);
            }
        }
    }

    /**
     * Returns the ids placed for one provider class, an empty array when none are placed.
     */
    private int[] getWidgetIdsFromProvider(Context context, ComponentName provider) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        return appWidgetManager.getAppWidgetIds(provider);
    }

    /**
     * ウィジェットIDより、SharedPreferenceを取得
     */
    protected SharedPreferences getWidSp(Integer id) {
        // Per-widget settings file, e.g. id 7 gives "tennavibrws7"; mode 0 is private to the app.
        String key = Constant.SP_PREFIX + id.toString();
        return mContext.getSharedPreferences(key, 0);
    }

    private void getDataAndDrawWidget(Context context, ComponentName cName, Integer appWidgetId) {
        log.debug(log.GetFileLineMethod(), Constant.LOG_MSG_START);

        final SharedPreferences sp = getWidSp(appWidgetId);
        // Number of days requested; the response must echo this value and each per-day row must
        // hold at least 7 entries.
        final int apiReqCnt = 8;
        // True only for the three w02a providers, which add the radar image request and download.
        final boolean isImage = cName.getClassName().contains("w02a");
        // Created on the broadcast thread, the main thread, so the posted drawWidget runs there
        // and not on the executor thread.
        final Handler handler = new Handler();
        // A new single-thread executor per widget, so widgets fetch in parallel; shutdown below
        // lets the queued task finish and then ends the thread.
        ExecutorService service = Executors.newSingleThreadExecutor();  // シングルスレッドのExecutor生成
        service.execute(() -> {
            getData(context, sp, appWidgetId, apiReqCnt, isImage);
            // Posted whether or not getData stored new data, so a failed fetch still redraws from
            // values saved earlier and still lowers mDrawingCount.
            handler.post(() -> drawWidget(context, cName, appWidgetId));
        });
        // 実行中のタスクの終了後にスレッドを終了
        service.shutdown();
    }

    /**
     * APIを使ってデータを取得し、SharedPreferenceに保存する
     */
    private void getData(Context context, SharedPreferences sp, Integer appWidgetId, Integer days, boolean isImage) {
        log.debug(log.GetFileLineMethod(), Constant.LOG_MSG_START);

        //URL組み立て
        String url = "https://img.weather-widget.example/an/data/tennavi_widget.html";
        url = url + Constant.APIKEY_NKISHOU;
        // The area code comes from the widget's settings file under the key named by
        // R.string.my_area_code, and is empty when none is stored.
        url = url + "&code=" + sp.getString(context.getString(R.string.my_area_code), "");
        url = url + "&cnt=" + days.toString();
        if (isImage) {
            url = url + "&img=1";
        }
        url = url + "&device_os=" + Build.VERSION.RELEASE +
                "&device_name=" + Build.BRAND + "_" + Build.MODEL +
                "&app_version=4.8.5" +
                "&install_id=" + mIntallId;
        // Strips spaces that the release, brand or model strings may contain, e.g. a model "AB 12"
        // is sent as "AB12".
        url = url.replaceAll(" ", "");

        ArrayList<String> responseData;
        try {
            responseData = getAPIData(url);
            String[] tAPIDay = responseData.get(ApiConstant.APIROW_DAY).split(Constant.APIDATA_DELIMITER);
            String[] tAPIWeek = responseData.get(ApiConstant.APIROW_WEEKDAY).split(Constant.APIDATA_DELIMITER);
            String[] tAPIImg = responseData.get(ApiConstant.APIROW_ICON_CODE).split(Constant.APIDATA_DELIMITER);
            String[] tAPIRain = responseData.get(ApiConstant.APIROW_RAIN_PER).split(Constant.APIDATA_DELIMITER);
            String[] tAPITemp = responseData.get(ApiConstant.APIROW_KION_MAX).split(Constant.APIDATA_DELIMITER);
            String[] tAPITempLow = responseData.get(ApiConstant.APIROW_KION_MIN).split(Constant.APIDATA_DELIMITER);

            // Rows are read by fixed ApiConstant indexes; any early return here leaves the data
            // stored earlier untouched.
            if (responseData.size() < 13) {
                //レスポンスデータに不正あり
                return;
            }
            // The days row has to match the request, e.g. "8" when days is 8.
            if (!responseData.get(ApiConstant.APIROW_DAYS).equals(days.toString())) {
                //取得した情報が要求したものと異なる
                return;
            }
            // With days 8 each split row needs at least 7 entries; a row with 6 or fewer rejects
            // the whole response.
            if (tAPIDay.length < days - 1 ||
                    tAPIWeek.length < days - 1 ||
                    tAPIImg.length < days - 1 ||
                    tAPIRain.length < days - 1 ||
                    tAPITemp.length < days - 1 ||
                    tAPITempLow.length < days - 1) {
                //長さが短い
                return;
            }

            //SharedPreferencesに値をセット
            SharedPreferences.Editor e = getDataSp(appWidgetId).edit();
            // The raw comma-separated rows are stored, not the split arrays, which served only the
            // length check.
            e.putString(ApiConstant.SP_KEY_API_FRAME_URL, responseData.get(ApiConstant.APIROW_LINK_URL));
            e.putString(ApiConstant.SP_KEY_API_DAYS, responseData.get(ApiConstant.APIROW_DAYS));
            e.putString(ApiConstant.SP_KEY_API_AREANAME, responseData.get(ApiConstant.APIROW_AREA_NAME));
            e.putString(ApiConstant.SP_KEY_API_LASTUPDATE_MONTH, responseData.get(ApiConstant.APIROW_LASTUPDATE_MONTH));
            e.putString(ApiConstant.SP_KEY_API_LASTUPDATE_DAY, responseData.get(ApiConstant.APIROW_LASTUPDATE_DAY));
            e.putString(ApiConstant.SP_KEY_API_LASTUPDATE_HOUR, responseData.get(ApiConstant.APIROW_LASTUPDATE_HOUR));
            e.putString(ApiConstant.SP_KEY_API_LASTUPDATE_MINUTE, responseData.get(ApiConstant.APIROW_LASTUPDATE_MINUTE));
            e.putString(ApiConstant.SP_KEY_API_MONTH, responseData.get(ApiConstant.APIROW_MONTH));
            e.putString(ApiConstant.SP_KEY_API_DAY, responseData.get(ApiConstant.APIROW_DAY));
            e.putString(ApiConstant.SP_KEY_API_WEEKDAY, responseData.get(ApiConstant.APIROW_WEEKDAY));
            e.putString(ApiConstant.SP_KEY_API_ICON_CODE, responseData.get(ApiConstant.APIROW_ICON_CODE));
            e.putString(ApiConstant.SP_KEY_API_RAIN_PER, responseData.get(ApiConstant.APIROW_RAIN_PER));
            e.putString(ApiConstant.SP_KEY_API_KION_MAX, responseData.get(ApiConstant.APIROW_KION_MAX));
            e.putString(ApiConstant.SP_KEY_API_KION_MIN, responseData.get(ApiConstant.APIROW_KION_MIN));
            if (isImage) {
                Bitmap bmp = Utility.getBitmapFromUrl(responseData.get(ApiConstant.APIROW_RADAR_GET_URL));
                // If saving the radar bitmap fails nothing is applied, so neither the text values
                // nor the radar values change for this widget.
                if (!Utility.saveBitmap(mContext, bmp, ApiConstant.FILE_IMG_RADAR + appWidgetId.toString())) {
                    return;
                }
                e.putString(ApiConstant.SP_KEY_API_RADAR_UPDATE_MONTH, responseData.get(ApiConstant.APIROW_RADAR_UPDATE_MONTH));
                e.putString(ApiConstant.SP_KEY_API_RADAR_UPDATE_DAY, responseData.get(ApiConstant.APIROW_RADAR_UPDATE_DAY));
                e.putString(ApiConstant.SP_KEY_API_RADAR_UPDATE_HOUR, responseData.get(ApiConstant.APIROW_RADAR_UPDATE_HOUR));
                e.putString(ApiConstant.SP_KEY_API_RADAR_UPDATE_MINUTE, responseData.get(ApiConstant.APIROW_RADAR_UPDATE_MINUTE));
                e.putString(ApiConstant.SP_KEY_API_RADAR_URL, responseData.get(ApiConstant.APIROW_RADAR_LINK_URL));
            }
            // apply updates the in-memory values at once and writes to disk in the background.
            e.apply();
        } catch (Exception e) {
            // Any exception, including a failed fetch or a missing row, ends the fetch with
            // nothing stored.
            e.printStackTrace();
        }
    }

    /**
     * URLから値を取得する
     *
     * @param url 取得先URL
     * @return 結果の各行、取得失敗時はnull
     */
    protected ArrayList<String> getAPIData(String url) {
        log.debug(log.GetFileLineMethod(), Constant.LOG_MSG_START);

        // Returns null without connecting when Utility reports no active network.
        if (!Utility.isNetworkActive(mContext)) {
            log.warn(log.GetFileLineMethod(), "Network is not active");
            return null;
        }

        ArrayList<String> retObjs = null;
        ArrayList<String> lines = new ArrayList<String>();
        HttpURLConnection con = null;
        InputStream is = null;
        BufferedReader br = null;

        try {
            log.debug(log.GetFileLineMethod(), "open " + url);
            //HTTP接続
            con = (HttpURLConnection) new URL(url).openConnection();
            // Timeouts are in milliseconds, so a silent server ends the call after about 10 s to
            // connect or 10 s waiting on a read.
            con.setConnectTimeout(Constant.HTTP_TIMEOUT_SECONDS_CONN * 1000);
            //read timeout
            con.setReadTimeout(Constant.HTTP_TIMEOUT_SECONDS_READ * 1000);
            con.setDoInput(true);
            con.connect();
            log.debug(log.GetFileLineMethod(), "HTTP Connected");

            is = con.getInputStream();
            // Decoded with Constant.URL_ENCODE; each line of the body becomes one list entry, in
            // order.
            br = new BufferedReader(new InputStreamReader(is, Constant.URL_ENCODE));
            String readLine = null;
            while ((readLine = br.readLine()) != null) {
                lines.add(readLine);
            }
            // Assigned only after the whole body is read, so an exception while reading leaves the
            // result null.
            retObjs = lines;
        } catch (Exception e) {
            log.info(log.GetFileLineMethod(), e.toString());
        } finally {
            //HTTP終了
            try {
                // A failure while closing also makes the result null, even when every line was
                // read.
                if (con != null) {
                    con.disconnect();
                    log.debug(log.GetFileLineMethod(), "HTTP Disconnected");
                }
                if (br != null) {
                    br.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception ignored) {
                //終了処理に失敗した場合は取得失敗とする
                retObjs = null;
            }
        }
        if (retObjs == null) {
            log.error(log.GetFileLineMethod(), "APIData get error!! (null)");
        }

        return retObjs;
    }

    /**
     * ウィジェットIDより、SharedPreferenceを取得 (APIで取得した値の保存用)
     */
    protected SharedPreferences getDataSp(Integer id) {
        // API result file, e.g. id 7 gives "tennavibrws_w_data7", apart from the settings file
        // returned by getWidSp.
        String key = Constant.SP_PREFIX_W_DATA + id.toString();
        return mContext.getSharedPreferences(key, 0);
    }

    /**
     * widget部分を描画する
     * どのウィジェットかはProviderから取得する
     */
    private void drawWidget(Context context, ComponentName cName, Integer appWidgetId) {
        log.debug(log.GetFileLineMethod(), Constant.LOG_MSG_START);
        log.info(log.GetFileLineMethod(), "draw appwidget[" + appWidgetId.toString() + "]");

        //ウィジェットごとのSharedPreferenceを取得する
        SharedPreferences wSp = getWidSp(appWidgetId);

        // A failure while building or pushing the views is only logged, leaving the widget as it
        // was last shown.
        try {
            //ウィジェットレイアウトを取得
            RemoteViews rViews = new RemoteViews(mContext.getPackageName(), R.layout.w_frame);
            //フレーム内に表示する部分を削除
            rViews.removeAllViews(R.id.lay_frame);
            //APIの取得データ取り出し
            ApiResponse apiRes = new ApiResponse(getDataSp(appWidgetId), 8);
            //描画するコンテンツを生成
            WidgetContents widgetContents = new WidgetContents(context, wSp, appWidgetId, apiRes);
            //描画するコンテンツ
            RemoteViews contentsView = widgetContents.getContentsView(cName);
            //取得したViewをwFrameに貼り付け
            rViews.addView(R.id.lay_frame, contentsView);

            //フレーム背景裏色カスタマイズ
            widgetContents.applyBackViewCustom(rViews);

            //描画
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, rViews);
        } catch (Exception e) {
            log.error(log.GetFileLineMethod(), e.getMessage());
        } finally {
            // Runs on success and failure alike; with three widgets the third call takes the count
            // from 1 to 0, and only then is the receiver registered again, the flag cleared and
            // the finish time stored for the five-minute check in onReceive.
            if (--mDrawingCount == 0) {
                //再描画したウィジェットが0件になった場合(= 最後の処理が終了した場合)
                //画面ON/ユーザー操作の受信を再登録
                ((ThisApplication) context.getApplicationContext()).registerUserPresentReceiver();
                ((ThisApplication) context.getApplicationContext()).setWidgetRedrawing(false);

                //最終処理時間保存
                Calendar calendar = Calendar.getInstance();
                PreferenceManager.getDefaultSharedPreferences(context)
                        .edit().putLong(Constant.SP_KEY_LAST_REDRAW_TIME, calendar.getTimeInMillis()).apply();
            }
        }
    }
}
