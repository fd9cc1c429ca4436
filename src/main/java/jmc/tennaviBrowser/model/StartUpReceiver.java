/*
 * Broadcast receiver that forwards package-update broadcasts to a Provider_wCommon instance,
 * passing the original context and intent unchanged. Only this app's own replacement events are
 * forwarded; all other actions are ignored.
 */
package jmc.tennaviBrowser.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jmc.tennaviBrowser.Provider_wCommon;

public class StartUpReceiver extends BroadcastReceiver {
    /**
     * Created lazily on first forward and reused for later broadcasts handled by this receiver
     * instance.
     */
    Provider_wCommon provider_wCommon;

    protected Logger log = new Logger();

    @Override
    public void onReceive(Context context, Intent intent) {
        log.debug(log.GetFileLineMethod(),"called");
        // A null action throws here, before the switch is reached.
        log.debug(log.GetFileLineMethod(),"action :" + intent.getAction().toString());

        String action = intent.getAction();// アクションを取得
        switch (action) { // アクションごとに処理を分岐
            case Intent.ACTION_MY_PACKAGE_REPLACED: // パッケージのアップデート時
                sendWidgetProvider(context,intent);
                break;
            case Intent.ACTION_PACKAGE_REPLACED:
                // Reacts only when the data string names this app's package ("package:" + name).
                // A null data string throws here.
                if(intent.getDataString().equals("package:" + context.getPackageName())) {
                    sendWidgetProvider(context,intent);
                }
                break;
            default:
                break;

        }

    }

    private void sendWidgetProvider(Context context, Intent intent) {
        if( provider_wCommon == null) {
            provider_wCommon = new Provider_wCommon();
        }
        // The intent keeps its package action, so Provider_wCommon receives that action rather
        // than the alarm action it is sent elsewhere.
        provider_wCommon.onReceive(context, intent);
    }

}
