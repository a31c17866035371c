/*
 * Robolectric tests that launch the Catomic activity and check the GLOBAL state it publishes, the
 * native billing proxy, the alarm receiver's notification, the product mapping and ResDat parsing.
 * The start helper runs the full activity lifecycle, so GLOBAL is filled before a test reads it.
 * Tests that skip start use only static GLOBAL methods or the application context. Notifications
 * are read back from the shadow NotificationManager under id 0, and a missing one reads as null.
 */
package com.on5.catomic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatomicTest {
    /**
     * The same object Catomic stores through getApplicationContext, so the identity check against
     * GLOBAL.context holds.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private Catomic start() {
        // setup drives create through resume, so onCreate has run and the static block has loaded
        // the native library.
        return Robolectric.buildActivity(Catomic.class).setup().get();
    }

    @Test
    public void startSetsGlobalsThatNetworkAndTelephonyUse() {
        Catomic catomic = start();
        assertSame(app, GLOBAL.context);
        assertSame(catomic, GLOBAL.activity);
        assertNotNull(GLOBAL.AndroidBillingNativeProxy);
        assertTrue(GLOBAL.isNetworkAvailable());
        TelephonyManager telephony = GLOBAL.GetTelephonyManager();
        assertNotNull(telephony);
        // A second call must return the identical object, not a new one.
        assertSame(telephony, GLOBAL.GetTelephonyManager());
    }

    @Test
    public void proxyReachesTheNativeSide() {
        start();
        GLOBAL.AndroidBillingNativeProxy.testFunk();
        // Needs start first, since the proxy only exists after onCreate; an argument of 1 must
        // yield 0.
        assertEquals(0, GLOBAL.AndroidBillingNativeProxy.BuyingSuccess(1));
    }

    /**
     * Payload is always attached, but notifText only when non-null, so a null argument tests a
     * missing extra rather than a null value. The receiver is called directly, with no alarm
     * scheduled.
     */
    private Notification alarm(String notifText, String payload) {
        Intent intent = new Intent(app, AlarmReceiver.class).putExtra("payload", payload);
        if (notifText != null) intent.putExtra("notifText", notifText);
        new AlarmReceiver().onReceive(app, intent);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void alarmPostsNotificationThatOpensCatomicWithPayload() {
        Notification notif = alarm("Come back", "p1");
        assertEquals("Catomic", notif.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", notif.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Come back", notif.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("p1", notif.extras.getString("payload"));
        assertEquals(app.getColor(R.color.primary_dark), notif.color);
        assertTrue((notif.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // Unwraps the PendingIntent so the tap target and its extras can be checked.
        Intent tap = shadowOf(notif.contentIntent).getSavedIntent();
        assertEquals(Catomic.class.getName(), tap.getComponent().getClassName());
        assertEquals("p1", tap.getStringExtra("payload"));
    }

    @Test
    public void alarmWithoutTextPostsNothingAndEmptyPayloadIsNotPassed() {
        // Empty and absent text both leave id 0 unposted.
        assertNull(alarm("", "p1"));
        assertNull(alarm(null, "p1"));
        // Text is present here, so a notification exists, but an empty payload must not reach the
        // tap intent.
        Intent tap = shadowOf(alarm("Hi", "").contentIntent).getSavedIntent();
        assertFalse(tap.hasExtra("payload"));
    }

    @Test
    public void productMapping() {
        // Lookup is case-sensitive for product ids: the uppercase variant yields -1, and -1 maps
        // back to null.
        assertEquals(14, GLOBAL.AndroidIAPTypeToInt("com.on5.catomic.clone"));
        assertEquals(16, GLOBAL.AndroidIAPTypeToInt("democracy_iap_dom2"));
        assertEquals(-1, GLOBAL.AndroidIAPTypeToInt("com.on5.catomic.CLONE"));
        assertNull(GLOBAL.IntToAndroidIAPType(-1));
        // Each enum value must round-trip through its name and its int. Each non-empty identifier
        // must map to the same int.
        for (GLOBAL.AndroidIAPType t : GLOBAL.AndroidIAPType.values()) {
            assertSame(t, GLOBAL.IntToAndroidIAPType(GLOBAL.AndroidIAPTypeToInt(t.name())));
            String id = GLOBAL.IAPTypeIdentifier(t);
            if (!id.isEmpty()) assertEquals(t.GetValue(), GLOBAL.AndroidIAPTypeToInt(id));
        }
        // An empty identifier is possible, which is why the loop skips those.
        assertEquals("", GLOBAL.IAPTypeIdentifier(GLOBAL.AndroidIAPType.DEMOCRACY_IAP_25000));
        assertTrue(GLOBAL.IsIAPManaged("com.on5.catomic.ufo"));
        assertTrue(GLOBAL.IsIAPManaged("DEMOCRACY_IAP_DOM2"));
        // A longer id sharing the prefix of a managed one is not managed itself.
        assertFalse(GLOBAL.IsIAPManaged("com.on5.catomic.ufo.instant"));
        assertFalse(GLOBAL.IsIAPManaged("unknown"));
    }

    @Test
    public void resDatReadsEntriesUntilOneWithoutSeparator() {
        ResDat res = new ResDat(app);
        assertEquals("1234", res.SMSDC);
        assertEquals("umg1", res.UMG);
        assertEquals(Arrays.asList("7", "8"), res.SMSC);
        assertEquals(Arrays.asList("1111", "2222"), res.SMS_NUM.get("RU_SMS_NUM"));
        assertEquals(Arrays.asList("msgA", "msgB"), res.SMS_MSG.get("RU_SMS_MSG"));
        assertEquals(Arrays.asList("10", "20"), res.SMS_PR.get("RU_SMS_PR"));
        // The expected entries must resolve to MARKET mode.
        assertEquals(ResDat.BillingMode.MARKET, res.getBillingMode());
    }
}
