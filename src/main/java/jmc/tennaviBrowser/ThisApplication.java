/*
 * Application subclass that keeps one broadcast receiver for user-present events (plus screen-on
 * on newer releases) and arms a one-shot wake-up alarm that broadcasts to Provider_wCommon five
 * minutes later. registerUserPresentReceiver first unregisters any earlier receiver, then
 * registers, then re-arms the alarm, so repeated calls leave one registration and one pending
 * alarm. It also writes integer preferences and holds a widget-redrawing flag that other code
 * reads and sets.
 */
package jmc.tennaviBrowser;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import jmc.tennaviBrowser.model.Logger;
import jmc.tennaviBrowser.model.UserPresentReceiver;
import jmc.tennaviBrowser.model.Utility;

public class ThisApplication  extends Application {
    private Logger log = new Logger();

    /**
     * Alarm delay in milliseconds: 1000 * 60 * 5 = 300000, i.e. five minutes.
     */
    private static final long ALARM_TIMING = 1000 * 60 * 5;

    /**
     * Non-null only while registered, unless unregistering threw, in which case the old instance
     * stays here and is reused by the next registration.
     */
    private UserPresentReceiver mUserPresentReceiver = null;
    private boolean mIsWidgetRedrawing = false;

    @Override
    public void onCreate() {
        super.onCreate();

        Utility.getInstallId(this);
    }


    public void registerUserPresentReceiver() {
        log.debug(log.GetFileLineMethod(), "called");
        // Unregister first so a second call does not leave the previous receiver registered
        // alongside the new one.
        stopUserPresentReceiver();

        if (mUserPresentReceiver == null) {
            mUserPresentReceiver = new UserPresentReceiver();
        }

        // TIRAMISU より新しい OS では SCREEN_ON も登録する。
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Strictly greater than TIRAMISU, so API 33 itself registers only USER_PRESENT.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        }
        getApplicationContext().registerReceiver(mUserPresentReceiver, intentFilter);

        log.debug(log.GetFileLineMethod(), "registered");

        // Each registration also restarts the five-minute alarm.
        setRegisterAlarm(getApplicationContext());
    }

    public void stopUserPresentReceiver() {
        log.debug(log.GetFileLineMethod(), "called");
        try {
            if (mUserPresentReceiver != null) {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered; the catch below logs it and leaves the field set.
                getApplicationContext().unregisterReceiver(mUserPresentReceiver);
                mUserPresentReceiver = null;
            }
            log.debug(log.GetFileLineMethod(), "stopped");
        } catch (IllegalArgumentException e) {
            Log.d(this.getApplicationContext().getClass().getName(), "stopUserPresentReceiver", e);
        }
    }

    public void setRegisterAlarm(Context context) {
        log.debug(log.GetFileLineMethod(), "called");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);

        if (alarmManager != null) {

            Intent intent = new Intent(context, Provider_wCommon.class);
            intent.setAction(Constant.JMC_ACTION_ALARM);
            // Request code 0 with the same component and action matches any earlier alarm intent,
            // and FLAG_CANCEL_CURRENT cancels that one so only this alarm delivers; FLAG_IMMUTABLE
            // is required for PendingIntents from API 31.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            long requestTimeMiliSeconds = System.currentTimeMillis();
            long triggerAtMillis = requestTimeMiliSeconds + ALARM_TIMING;

            // set is a one-shot alarm and nothing here repeats it, so another call to this method
            // is needed to schedule the next one.
            alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    pendingIntent);
        }
    }

    public boolean isStopped() {
        int pkgFlags = getApplicationInfo().flags;
        return (pkgFlags & ApplicationInfo.FLAG_STOPPED) == ApplicationInfo.FLAG_STOPPED;
    }

    public void setPrefInteger(String key, Integer value) {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.preferences), 0);
        SharedPreferences.Editor editor = preferences.edit();

        // A null value deletes the key rather than storing a default, so later reads fall back to
        // their own defaults.
        if (value == null) {
            editor.remove(key);

        } else {
            editor.putInt(key, value);
        }

        // commit writes synchronously, so the value is on disk when this returns.
        editor.commit();
    }

    public boolean isWidgetRedrawing() {
        return mIsWidgetRedrawing;
    }

    public void setWidgetRedrawing(boolean value) {
        log.debug(log.GetFileLineMethod(), "called");
        mIsWidgetRedrawing = value;
    }

}
