package jmc.tennaviBrowser.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jmc.tennaviBrowser.Provider_wCommon;

/**
 * Hands user-present and screen-on broadcasts to a Provider_wCommon instance, which decides
 * whether to redraw.
 */
public class UserPresentReceiver extends BroadcastReceiver {
    protected Logger log = new Logger();

    @Override
    public void onReceive(Context context, Intent intent) {
        log.debug(log.GetFileLineMethod(), "action :" + intent.getAction());
        new Provider_wCommon().onReceive(context, intent);
    }
}
