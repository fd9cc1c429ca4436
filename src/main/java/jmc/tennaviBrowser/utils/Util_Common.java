/*
 * Static helpers used across the app: looking up the package version, checking the network,
 * mapping stored color names to color values, fetching a bitmap over HTTP, and saving and loading
 * bitmaps in app-private files. They also keep a per-install id and a schedule timestamp in
 * SharedPreferences. The bitmap file helpers share one static lock, so within this process a save
 * and a load never overlap. The install id is created lazily: getInstallId reads the stored value
 * and generates and commits a new one only when none is stored. setStartSchedule stores an
 * epoch-millisecond time that checkSchedule later compares with the current clock.
 */
package jmc.tennaviBrowser.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jmc.tennaviBrowser.Constant;
import jmc.tennaviBrowser.R;

public class Util_Common {

    // インタンスのインストールIDのランダム文字列の長さ
    public static final int INSTALL_ID_RANDOM_LENGTH = 4;

    // loadBitmap, saveBitmapのファイルアクセス直列化用のロック
    private static final Object           FILE_LOCK = new Object();

    /**
     * アプリのバージョン名を取得.
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        // Stays empty if the package lookup fails, so callers get "" rather than null in that
        // case.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // no-op
        } catch (NoSuchMethodError e) {
            // no-op
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * インターネット接続可否判定.
     *
     * @param context
     * @return
     */
    public static boolean isNetworkActive(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Android M(API 23) 以降
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        // Both capabilities are required, so a network that is connected but not validated by the
        // system counts as inactive. A null capabilities object, as when there is no active
        // network, gives false.
        return networkCapabilities != null &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

    }

    /**
     * カラー文字列から int形式の色コードを取得
     *
     * @param res
     * @param colorStr
     * @return
     */
    public static int getColorNo(Resources res, String colorStr) {

        // colorStr must not be null, or contains throws. A name that matches neither group, or a
        // group name that is not in its list, falls through to the final return of 0.
        if (colorStr.contains(Constant.COLOR_HEADER_BACK)) {
            if (colorStr.equals("back_white")) {
                return res.getColor(R.color.back_white);
            } else if (colorStr.equals("back_black")) {
                return res.getColor(R.color.back_black);
            } else if (colorStr.equals("back_gray")) {
                return res.getColor(R.color.back_gray);
            } else if (colorStr.equals("back_light_gray")) {
                return res.getColor(R.color.back_light_gray);
            } else if (colorStr.equals("back_red")) {
                return res.getColor(R.color.back_red);
            } else if (colorStr.equals("back_pink")) {
                return res.getColor(R.color.back_pink);
            } else if (colorStr.equals("back_orange")) {
                return res.getColor(R.color.back_orange);
            } else if (colorStr.equals("back_yellow")) {
                return res.getColor(R.color.back_yellow);
            } else if (colorStr.equals("back_light_green")) {
                return res.getColor(R.color.back_light_green);
            } else if (colorStr.equals("back_pastel_blue")) {
                return res.getColor(R.color.back_pastel_blue);
            } else if (colorStr.equals("back_blue")) {
                return res.getColor(R.color.back_blue);
            } else if (colorStr.equals("back_navy")) {
                return res.getColor(R.color.back_navy);
            }
        } else if (colorStr.contains(Constant.COLOR_HEADER_FONT)) {
            if (colorStr.equals("font_white")) {
                return res.getColor(R.color.font_white);
            } else if (colorStr.equals("font_black")) {
                return res.getColor(R.color.font_black);
            } else if (colorStr.equals("font_gray")) {
                return res.getColor(R.color.font_gray);
            } else if (colorStr.equals("font_light_gray")) {
                return res.getColor(R.color.font_light_gray);
            } else if (colorStr.equals("font_red")) {
                return res.getColor(R.color.font_red);
            } else if (colorStr.equals("font_pink")) {
                return res.getColor(R.color.font_pink);
            } else if (colorStr.equals("font_orange")) {
                return res.getColor(R.color.font_orange);
            } else if (colorStr.equals("font_yellow")) {
                return res.getColor(R.color.font_yellow);
            } else if (colorStr.equals("font_light_green")) {
                return res.getColor(R.color.font_light_green);
            } else if (colorStr.equals("font_pastel_blue")) {
                return res.getColor(R.color.font_pastel_blue);
            } else if (colorStr.equals("font_blue")) {
                return res.getColor(R.color.font_blue);
            } else if (colorStr.equals("font_navy")) {
                return res.getColor(R.color.font_navy);
            }
        }
        return 0;
    }

    /**
     * URLからbitmapを取得.
     *
     * @param imageUrl
     * @return
     */
    public static Bitmap getBitmapFromUrl(String imageUrl) {

        // Stays null when the fetch throws IOException or when the stream does not decode into a
        // bitmap. This is a blocking network call, so it must run off the UI thread, where Android
        // rejects network I/O with an unchecked exception that this catch does not handle.
        Bitmap bm = null;
        HttpURLConnection con = null;

        try {
            URL url = new URL(imageUrl);
            con = (HttpURLConnection) url.openConnection();  // URLからコネクションを取得
            con.setDoInput(true);
            con.connect();  // 接続
            InputStream is = con.getInputStream();
            bm = BitmapFactory.decodeStream(is);  // InputStreamからBitmapインスタンスを取得
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }

        return bm;
    }

    /**
     * ファイルシステムのファイルにbitmapを保存.
     *
     * @param cont
     * @param bitmap
     * @param filePath
     * @return
     */
    public static boolean saveBitmap(Context cont, Bitmap bitmap, String filePath) {
        boolean ret = false;
        // Holds the same lock as loadBitmap, so a load in this process never reads a file while a
        // save is still writing it.
        synchronized (FILE_LOCK) {
            FileOutputStream fos = null;
            try {
                // Opens a file in app-private storage and overwrites any existing content, so
                // filePath must be a bare file name rather than a path.
                fos = cont.openFileOutput(filePath, Context.MODE_PRIVATE);
                // PNG is lossless, so the quality value 100 has no effect. The result is true only
                // if compression succeeded.
                ret = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            } finally {
                if (null != fos) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return ret;
    }

    /**
     * ファイルシステムのファイルからbitmapをロード
     *
     * @param cont
     * @param filePath
     * @return
     */
    public static Bitmap loadBitmap(Context cont, String filePath) {
        // Stays null when the file is missing or cannot be decoded as an image.
        Bitmap bitmap = null;
        synchronized (FILE_LOCK) {
            FileInputStream fis = null;
            try {
                fis = cont.openFileInput(filePath);
                bitmap = BitmapFactory.decodeStream(fis);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * SharedPreferenceの取得.
     *
     * @param cont
     * @return
     */
    public static SharedPreferences getAppSp(Context cont) {
        // This is the same default preference store that saveInstallId and loadInstallId use.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cont);
        return sp;
    }

    /**
     * アプリのインストールIDを取得.
     *
     * @param context
     * @return
     */
    public static String getInstallId(Context context) {
        String installId = loadInstallId(context);
        // なかったら生成して保存
        if ("install_id".equals(installId)) {
            installId = makeInstallId();
            saveInstallId(context, installId);
        }
        return installId;
    }

    /**
     * インストールIDを生成.
     *
     * @return インストールID文字列(yyyyMMdd_HHmmss_SSS_[ランダム文字列])
     */
    public static String makeInstallId() {
        // The format gives 19 characters: 8 date, "_", 6 time, "_", 3 milliseconds. The device's
        // default time zone applies. With "_" and 4 random hex characters appended, the id is 24
        // characters long.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.JAPAN);
        String str = sdf.format(new Date());
        str = str + "_" + makeRandomString(INSTALL_ID_RANDOM_LENGTH);
        return str;
    }

    /**
     * ランダム文字列生成.
     *
     * @param random_length ランダム文字列の長さ
     * @return ランダム文字列
     */
    public static String makeRandomString(int random_length) {
        // Each random byte becomes two hex characters, so the length is halved and rounds down. A
        // length of 4 gives 2 bytes and 4 characters, and a length of 5 also gives 4 characters.
        byte[] ranbytes = new byte[random_length / 2];
        new SecureRandom().nextBytes(ranbytes);
        StringBuffer sb = new StringBuffer();
        for (byte b : ranbytes) {
            // With %02x a negative byte prints as its unsigned value, so each byte always gives
            // exactly two characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * アプリのインスタンスにひもづいたインストールIDを保存.
     *
     * @param context
     * @param installId
     */
    public static void saveInstallId(Context context, String installId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("install_id", installId);
        // commit writes synchronously before returning, so a getInstallId call made right
        // afterwards sees the new id. Its boolean result is not checked.
        editor.commit();
    }

    /**
     * アプリのインスタンスにひもづいたインストールIDを読み込む.
     *
     * @param context
     */
    public static String loadInstallId(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String installId = prefs.getString("install_id", "install_id");
        return installId;
    }

    public static void setStartSchedule(SharedPreferences sp, Date shdate) {
        // Stores the time as epoch milliseconds. checkSchedule reads the preferences named by
        // R.string.pre_data, so callers must pass that same store for the value to be seen there.
        sp.edit().putLong("startSchedule", shdate.getTime()).commit();
    }

    public static long getStartSchedule(SharedPreferences sp) {
        // A return of 0 means no schedule has been set, the same default that checkSchedule treats
        // as unset.
        return sp.getLong("startSchedule",0);
    }

    // 60sec*10min
    public static  boolean checkSchedule(Context context){
        // This named store is separate from the default store used by getAppSp and the install-id
        // methods.
        SharedPreferences sp = context.getSharedPreferences(context.getResources().getString(R.string.pre_data), Context.MODE_PRIVATE);
        if (sp.getLong("startSchedule",0) != 0){
            Date startSchedule = new Date(sp.getLong("startSchedule",0));
            Date now = new Date();
            long length = now.getTime() - startSchedule.getTime();
            // toMinutes truncates, so an elapsed time of 9 minutes 59 seconds counts as 9 minutes.
            long minutes = TimeUnit.MILLISECONDS.toMinutes(length);
            Log.d("checkSchedule" ,"checkSchedule called : " + minutes + "min(s)");

            // Returns true only while fewer than 10 whole minutes have passed: 9 gives true and 10
            // gives false. A start time later than now makes minutes negative, which also gives
            // true.
            if (minutes < 10) {
                return true;
            }
        }
        return false;
    }
}
