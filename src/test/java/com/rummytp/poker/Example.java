/*
 * Starts AppActivity under Robolectric with the advertising-id service registered, prints a few of
 * Helper's answers, and plays one Google sign-in. The log is streamed to standard output, so the
 * messages bound for Lua show up among the prints. The service is registered before the activity
 * is built, so the advertising-id binding made by getAdverId finds it.
 */
package com.rummytp.poker;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.common.Helper;
import com.google.android.gms.ads.identifier.AdvertisingIdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does and makes a few of the Lua side's calls: mvn -q test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void start() throws Exception {
        // Sends every log line, including the Lua bridge's, to the console.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // The device's part: Google Play services' advertising-id service.
        Intent bind = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), new AdvertisingIdService(app));
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        System.out.println("getLanguAndCountry = " + Helper.getLanguAndCountry());
        System.out.println("getAppName = " + Helper.getAppName() + ", version " + Helper.getAppVersion() + ", channel " + Helper.getGPChannel());
        System.out.println("getDeviceUniqueID = " + Helper.getDeviceUniqueID());
        System.out.println("setClipString = " + Helper.setClipString("table 7") + ", getClipString = " + Helper.getClipString());
        Helper.firebaseReport("{\"uid\":\"42\",\"eventName\":\"level_up\",\"params\":[{\"t\":1,\"k\":\"level\",\"v\":3}]}");
        Helper.getAdverId(1);
        // Waits up to 50 rounds of 20 ms, one second, for getAdverId's answer to reach the bridge
        // log.
        for (int i = 0; i < 50 && ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // Google sign-in, with this example playing the sign-in screen.
        Helper.googleLogin("{}", 2);
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // HelperTest shows these extras coming back as the account's fields in the answer to Lua.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("id", "1001")
                .putExtra("idToken", "token-1001").putExtra("email", "player@example.com").putExtra("name", "Player"));
        // Runs the looper, so the sign-in answer is delivered before the test ends.
        shadowOf(getMainLooper()).idle();
    }
}
