/*
 * Adds to Act_Base a per-instance logger and a helper returning the application's default
 * SharedPreferences, so every subclass shares one settings store.
 */
package jmc.tennaviBrowser.view;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import jmc.tennaviBrowser.model.Logger;

/**
 * 共通処理クラス
 */
public class Act_Common extends Act_Base {

    //ロガー
    protected Logger log = new Logger();

    /**
     * アプリ用共有設定取得
     *
     * @return SharedPreferences
     */
    protected SharedPreferences getAppSp() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }
}
