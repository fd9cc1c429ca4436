/*
 * Static helpers for the widget code: a check for a validated internet connection, a map from
 * color names to color resources, an HTTP image download, PNG save and load in app-private files,
 * and a per-install ID. saveBitmap and loadBitmap share one lock, so a read never overlaps a write
 * made through these methods. getInstallId builds the ID once and keeps it in the default shared
 * preferences. It relies on loadInstallId returning the key name itself when nothing is stored.
 */
package jmc.tennaviBrowser.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import jmc.tennaviBrowser.Constant;
import jmc.tennaviBrowser.R;

/**
 * TENNAVIブラウザ
 * ユーティリティクラス
 */
public class Utility {
	/**
	 * Passed to makeRandomString as its digit count, which gives 4/2 = 2 random bytes and so 4 hex
	 * characters at the end of the install ID.
	 */
	public static final int INSTALL_ID_RANDOM_LENGTH = 4;

	/**
	 * ネットワーク状態取得
	 * @param context アプリケーションコンテキスト
	 * @return true:ネットワークあり /false:ネットワークなし
	 */
	@SuppressWarnings("deprecation")
	public static boolean isNetworkActive(Context context) {
		// Stays false unless the active network reports both capabilities, so a connection without
		// validated internet also counts as offline.
		boolean ret = false;

		// ネットワーク接続状態取得
		ConnectivityManager connectivityManager
			= (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities networkCapabilities
			= connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());

		// Null capabilities, such as when there is no active network, short-circuit here before
		// any hasCapability call.
		if ( networkCapabilities != null
				&& networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) 
				&& networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
			ret = true;
		}

		return ret;
	}

	/**
	 * カラーNO.変換
	 * @param resources リソース
	 * @param name カラー名
	 * @return カラーコード
	 */
	public static int getColorNo(Resources resources, String name) {
		// Returned as 0 when the name matches none of the known entries. The name must be
		// non-null; the header tests pick the branch and the exact equals picks the resource.
		int color = 0;
		if (name.contains(Constant.COLOR_HEADER_BACK)) {
			if (name.equals("back_white")) {
				color = resources.getColor(R.color.back_white);
			} else if (name.equals("back_black")) {
				color = resources.getColor(R.color.back_black);
			} else if (name.equals("back_gray")) {
				color = resources.getColor(R.color.back_gray);
			} else if (name.equals("back_light_gray")) {
				color = resources.getColor(R.color.back_light_gray);
			} else if (name.equals("back_red")) {
				color = resources.getColor(R.color.back_red);
			} else if (name.equals("back_pink")) {
				color = resources.getColor(R.color.back_pink);
			} else if (name.equals("back_orange")) {
				color = resources.getColor(R.color.back_orange);
			} else if (name.equals("back_yellow")) {
				color = resources.getColor(R.color.back_yellow);
			} else if (name.equals("back_light_green")) {
				color = resources.getColor(R.color.back_light_green);
			} else if (name.equals("back_pastel_blue")) {
				color = resources.getColor(R.color.back_pastel_blue);
			} else if (name.equals("back_blue")) {
				color = resources.getColor(R.color.back_blue);
			} else if (name.equals("back_navy")) {
				color = resources.getColor(R.color.back_navy);
			}
		} else if (name.contains(Constant.COLOR_HEADER_FONT)) {
			if (name.equals("font_white")) {
				color = resources.getColor(R.color.font_white);
			} else if (name.equals("font_black")) {
				color = resources.getColor(R.color.font_black);
			} else if (name.equals("font_gray")) {
				color = resources.getColor(R.color.font_gray);
			} else if (name.equals("font_light_gray")) {
				color = resources.getColor(R.color.font_light_gray);
			} else if (name.equals("font_red")) {
				color = resources.getColor(R.color.font_red);
			} else if (name.equals("font_pink")) {
				color = resources.getColor(R.color.font_pink);
			} else if (name.equals("font_orange")) {
				color = resources.getColor(R.color.font_orange);
			} else if (name.equals("font_yellow")) {
				color = resources.getColor(R.color.font_yellow);
			} else if (name.equals("font_light_green")) {
				color = resources.getColor(R.color.font_light_green);
			} else if (name.equals("font_pastel_blue")) {
				color = resources.getColor(R.color.font_pastel_blue);
			} else if (name.equals("font_blue")) {
				color = resources.getColor(R.color.font_blue);
			} else if (name.equals("font_navy")) {
				color = resources.getColor(R.color.font_navy);
			}
		}
		return color;
	}

	/**
	 * URLから画像取得
	 * @param urlString 画像のURL
	 * @return 画像Bitmap
	 */
	public static Bitmap getBitmapFromUrl(String urlString) {
		// Remains null if the URL or the connection throws IOException, or if the stream cannot be
		// decoded as an image.
		Bitmap bitmap = null;

		HttpURLConnection http = null;
		try {
			URL url = new URL(urlString);
			http = (HttpURLConnection) url.openConnection();
			http.setDoInput(true);
			http.connect();

			InputStream is = http.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Releases the connection on success and on failure alike.
			if (http != null) http.disconnect();
		}

		return bitmap;
	}

	/**
	 * Shared by saveBitmap and loadBitmap, so within this process a load waits for any save in
	 * progress and never reads a half-written file.
	 */
	private static final Object fileLock = new Object();

	// 画像をデータファイルに保存
	public static boolean saveBitmap(Context context, Bitmap bitmap, String name) {
		boolean isSuccess = false;
		synchronized(fileLock) {
			OutputStream out = null;
			try {
				// Replaces any existing private file with this name; a null bitmap throws
				// NullPointerException at compress and the method returns false.
				out = context.openFileOutput(name,Context.MODE_PRIVATE );
				isSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} finally {
				if ( out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return isSuccess;
	}

	// 画像をデータファイルから読み込む
	public static Bitmap loadBitmap(Context context, String name) {
		// Null if the file does not exist or its bytes do not decode to an image.
		Bitmap out = null;
		synchronized(fileLock) {
			FileInputStream in = null;
			try {
				in = context.openFileInput(name);
				out = BitmapFactory.decodeStream(in);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if ( in != null ) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return out;
	}

	// インストールID取得
	public static String getInstallId(Context context) {
		String installId = Utility.loadInstallId(context);
		// The stored value equals the key name only when no ID was ever saved, so the ID is
		// created and persisted just once.
		if (Constant.SP_KEY_INSTALL_ID.equals(installId)) {
			installId = makeInstallId();
			Utility.saveInstallId(context, installId);
		}
		return installId;
	}

	// インストールID作成
	public static String makeInstallId() {
		// The result is an 8-digit date, a 6-digit time and 3-digit milliseconds joined by
		// underscores, then "_" and 4 hex characters, all in the device's default time zone.
		DateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.JAPAN);
		String date = df.format(new Date());
		String ranStr = makeRandomString(INSTALL_ID_RANDOM_LENGTH);
		String installId = date + "_" + ranStr;
		return installId;
	}

	// ランダム文字列作成
	public static String makeRandomString(int digit) {
		// Odd counts round down: digit 5 gives 2 bytes and 4 characters, while 0 or 1 gives an
		// empty string.
		byte[] buff = new byte[digit/2];
		Random r = new SecureRandom();
		r.nextBytes(buff);
		StringBuffer sb = new StringBuffer();
		for (int i=0; i<buff.length ; i++) {
			// Each byte becomes two lowercase hex digits; a negative byte such as -1 formats as
			// "ff".
			sb.append(String.format("%02x", buff[i]));
		}
		return sb.toString();
	}

	// インストールID保存
	public static void saveInstallId(Context context, String installId) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(Constant.SP_KEY_INSTALL_ID, installId);
		// commit writes synchronously, so a following loadInstallId sees the new ID.
		editor.commit();
	}

	// インストールID取り出し（未保存時はキー名そのものを返す）
	public static String loadInstallId(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		String installId = preferences.getString(Constant.SP_KEY_INSTALL_ID, Constant.SP_KEY_INSTALL_ID);
		return installId;
	}
}
