/*
 * Robolectric tests of redraws outside the regular update path: unlock or screen-on, a package
 * replace, and the app's own redraw broadcast. Before each test a widget is placed with an area,
 * and its first draw registers UserPresentReceiver. The last redraw time in the default
 * preferences is moved back so that an unlock lands either side of the five-minute threshold. Each
 * registration also arms an RTC_WAKEUP alarm about five minutes ahead, and firing it registers the
 * receiver again.
 */
package jmc.tennaviBrowser;

import static jmc.tennaviBrowser.TestSupport.app;
import static jmc.tennaviBrowser.TestSupport.awaitRedraw;
import static jmc.tennaviBrowser.TestSupport.lastRedraw;
import static jmc.tennaviBrowser.TestSupport.place;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import jmc.tennaviBrowser.model.StartUpReceiver;
import jmc.tennaviBrowser.model.UserPresentReceiver;

@RunWith(RobolectricTestRunner.class)
public class RefreshTest {
    private final ShadowAlarmManager alarms = shadowOf(app().getSystemService(AlarmManager.class));

    @Before
    public void placeAWidget() {
        // its first draw registers the unlock receiver
        place(Provider_w01a_1_1.class, "13101");
    }

    /**
     * minutes * 60000L is computed as a long; for 5 the stored time is now minus 300000 ms.
     */
    private void lastRedrawMinutesAgo(int minutes) {
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putLong(Constant.SP_KEY_LAST_REDRAW_TIME, System.currentTimeMillis() - minutes * 60000L).commit();
    }

    private boolean receiverRegistered() {
        return shadowOf(app()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.getBroadcastReceiver() instanceof UserPresentReceiver);
    }

    @Test
    public void unlockRedrawsFiveMinutesAfterTheLastRedraw() {
        // Exactly five minutes is enough for a redraw, and the receiver stays registered
        // afterwards.
        assertTrue(receiverRegistered());
        lastRedrawMinutesAgo(5);
        long before = lastRedraw();
        app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        awaitRedraw();
        assertTrue(lastRedraw() > before);
        assertTrue(receiverRegistered());
    }

    @Test
    public void screenOnWithinFiveMinutesOnlyRegistersAgain() {
        // Four minutes is under the threshold, so the redraw time stays the same, yet the receiver
        // is registered again and exactly one new alarm is armed after the list was cleared.
        lastRedrawMinutesAgo(4);
        long before = lastRedraw();
        alarms.getScheduledAlarms().clear();
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        awaitRedraw();
        assertEquals(before, lastRedraw());
        assertTrue(receiverRegistered());
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void everyRegistrationArmsAFiveMinuteAlarmThatRegistersAgain() {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // Expected trigger is now plus 300000 ms, five minutes, with 10 seconds of tolerance for
        // the time the test takes.
        assertEquals(System.currentTimeMillis() + 300000, alarm.getTriggerAtMs(), 10000);

        // With the receiver removed, firing the alarm alone has to register it again and arm the
        // next alarm.
        app().stopUserPresentReceiver();
        assertFalse(receiverRegistered());
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        awaitRedraw();
        assertTrue(receiverRegistered());
        assertNotEquals(null, alarms.peekNextScheduledAlarm());
    }

    @Test
    public void packageUpdateRedrawsForThisPackageOnly() {
        // Robolectric's manifest filters drop <data>, so PACKAGE_REPLACED is addressed to the receiver
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:other.app"))
                .setClass(app(), StartUpReceiver.class));
        awaitRedraw();
        // A replace for another package must not redraw, so the redraw time stays at 0.
        assertEquals(0, lastRedraw());

        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + Constant.PACKAGE_NAME))
                .setClass(app(), StartUpReceiver.class));
        awaitRedraw();
        assertNotEquals(0, lastRedraw());

        // Resets the time to 0 so the next check sees only the redraw from MY_PACKAGE_REPLACED.
        TestSupport.forgetLastRedraw();
        app().sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        awaitRedraw();
        assertNotEquals(0, lastRedraw());
    }

    @Test
    public void aRedrawIsIgnoredWhileAnotherRuns() {
        // With the redrawing flag set the broadcast is ignored; idleUntil waits up to 2000 ms for
        // a redraw that must not happen.
        app().setWidgetRedrawing(true);
        app().sendBroadcast(new Intent(Constant.JMC_ACTION_WIDGET_REDRAW).setPackage(Constant.PACKAGE_NAME));
        TestSupport.idleUntil(() -> lastRedraw() != 0, 2000);
        assertEquals(0, lastRedraw());
    }
}
