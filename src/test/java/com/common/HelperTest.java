/*
 * Robolectric tests that call the static Helper methods and check what comes out, against an
 * AppActivity built before each test. Answers meant for Lua are read from log lines under the
 * Cocos2dxLuaJavaBridge tag. Calls into the sign-in, analytics and attribution libraries are read
 * from logs under their own tags. Answers that come later are awaited by polling the log while
 * running the main looper. Started activities and their results are taken from and replayed
 * through the activity's shadow.
 */
package com.common;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.identifier.AdvertisingIdService;
import com.rummytp.poker.AppActivity;
import com.rummytp.poker.WebViewBridge;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
    /**
     * The same action AdvertisingIdClient binds with, so the registered service answers its bind.
     */
    private static final String BIND = "com.google.android.gms.ads.identifier.service.START";
    private Application app;
    private AppActivity activity;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // setup runs onCreate, which sets Helper.mContext for every test.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Joins the tag's messages, ending each with a newline; "a" and "b" give "a\nb\n".
     */
    private static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) text.append(item.msg).append('\n');
        return text.toString();
    }

    /** What Lua received, once the expected text has come. */
    private static String lua(String expected) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds. The log is returned even if the text
        // never comes, so the failed assertion shows what arrived.
        for (int i = 0; i < 500 && !log("Cocos2dxLuaJavaBridge").contains(expected); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return log("Cocos2dxLuaJavaBridge");
    }

    private Intent nextStarted() {
        // Running the looper first lets any posted startActivity take place.
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Plays the login screen that AppActivity started. */
    private Intent answerLogin(int resultCode, Intent data) {
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        // receiveResult delivers to onActivityResult with the request code that the login was
        // started with.
        shadowOf(activity).receiveResult(login, resultCode, data);
        return login;
    }

    @Test
    public void languageAndCountry() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("in");
        // Expected text: the locale's language, the network country set above, then the locale's
        // country.
        assertEquals("en,in,US", Helper.getLanguAndCountry());
    }

    @Test
    public void clipboard() {
        // An empty clipboard reads as "".
        assertEquals("", Helper.getClipString());
        assertTrue(Helper.setClipString("table 7"));
        assertEquals("table 7", Helper.getClipString());
    }

    @Test
    public void uniqueIdFromAndroidIdIsKept() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        String id = Helper.getUID();
        String stored = app.getSharedPreferences("AppSettings", 0).getString("uniqueId", "");
        // The stored id ends with ANDROID_ID, and the returned id is the MD5 of the stored value.
        assertTrue(stored.endsWith("a1b2"));
        assertEquals(Helper.md5(stored), id);
        // Changing ANDROID_ID afterwards leaves the id as it was, because the stored value is
        // reused.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "c3");
        assertEquals(id, Helper.getDeviceUniqueID());
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Helper.md5(""));
    }

    @Test
    public void uniqueIdWithoutAndroidIdIsTheGoogleAdId() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        // With no ANDROID_ID, the id is the MD5 of the advertising id that AdvertisingIdService
        // gives for this app.
        assertEquals(Helper.md5(AdvertisingIdService.getId(app)), Helper.getDeviceUniqueID());
    }

    @Test
    public void facebookLogin() throws Exception {
        Helper.facebookLogin("{\"getEmail\":1}", 5);
        Intent login = answerLogin(Activity.RESULT_OK, new Intent().putExtra("token", "t9").putExtra("userId", "u9"));
        assertEquals("[email, public_profile]", login.getStringArrayListExtra("permissions").toString());
        assertTrue(lua("release").contains("5 {\"code\":0,\"token\":\"t9\",\"userId\":\"u9\"}\nreleaseLuaFunction 5"));
    }

    @Test
    public void googleLoginLogoutAndRevoke() throws Exception {
        Helper.googleLogin("{}", 6);
        answerLogin(Activity.RESULT_OK, new Intent().putExtra("id", "1001").putExtra("idToken", "tk")
                .putExtra("email", "p@example.com").putExtra("name", "Pat"));
        // Keys appear in the order loginResult put them: id, idToken, email, name.
        assertTrue(lua("6 ").contains("6 {\"code\":0,\"id\":\"1001\",\"idToken\":\"tk\",\"email\":\"p@example.com\",\"name\":\"Pat\"}"));
        Helper.googleLogout();
        Helper.revokeGoogleAccess();
        // endsWith, with signOut before revokeAccess, in the order the calls were made.
        assertTrue(log("GoogleSignInClient").endsWith("signOut\nrevokeAccess\n"));
    }

    @Test
    public void cancelledSignInsAnswerNonZeroCodes() throws Exception {
        Helper.facebookLogin("{}", 7);
        assertEquals("[public_profile]", answerLogin(Activity.RESULT_CANCELED, null).getStringArrayListExtra("permissions").toString());
        Helper.googleLogin("{}", 8);
        answerLogin(Activity.RESULT_CANCELED, null);
        String lua = lua("8 ");
        // A cancelled Facebook login answers LOGIN_CANCELLED, 1. A cancelled Google sign-in
        // answers the ApiException status, 12501.
        assertTrue(lua, lua.contains("7 {\"code\":1}") && lua.contains("8 {\"code\":12501}"));
    }

    @Test
    public void analytics() {
        // Each params entry holds a type code t, a key k and a value v; the same JSON goes to all
        // three reporters.
        String json = "{\"uid\":\"u1\",\"eventName\":\"win\",\"amount\":2.5,\"cur\":\"EUR\",\"params\":[{\"t\":2,\"k\":\"table\",\"v\":\"t7\"}]}";
        Helper.firebaseReport(json);
        Helper.fbReportCommon(json);
        Helper.reportPurchase(json);
        Helper.loginEvent("u1");
        // FirebaseAnalytics gets the user id and one event. AppEventsLogger gets the event and
        // then a purchase of 2.5 EUR with the same bundle.
        assertEquals("setUserId u1\nlogEvent win Bundle[{table=t7}]\n", log("FirebaseAnalytics"));
        assertEquals("logEvent win Bundle[{table=t7}]\nlogPurchase 2.5 EUR Bundle[{table=t7}]\n", log("AppEventsLogger"));
        // endsWith, because other Adjust calls may log under the tag first.
        assertTrue(log("Adjust").endsWith("trackEvent ADJUST_LOGIN_EVENT_TOKEN {ADJUST_LOGIN_EVENT_TOKEN=u1}\n"));
    }

    @Test
    public void createBundleTypesSkipsAndParseErrors() {
        // Types 1 to 5 give int, String, boolean, float and double. Type 9 and the entry with no v
        // are skipped, and the entry after them is still read, leaving 5 keys.
        Bundle bundle = Helper.createBundle("{\"params\":[{\"t\":1,\"k\":\"i\",\"v\":3},{\"t\":2,\"k\":\"s\",\"v\":\"x\"},"
                + "{\"t\":3,\"k\":\"b\",\"v\":true},{\"t\":4,\"k\":\"f\",\"v\":1.5},{\"t\":5,\"k\":\"d\",\"v\":2.25},"
                + "{\"t\":9,\"k\":\"skipped\",\"v\":1},{\"t\":1,\"k\":\"broken\"},{\"t\":1,\"k\":\"after\",\"v\":1}]}");
        assertEquals(5, bundle.size());
        assertEquals("3 x true 1.5 2.25", bundle.getInt("i") + " " + bundle.getString("s") + " "
                + bundle.getBoolean("b") + " " + bundle.getFloat("f") + " " + bundle.getDouble("d"));
        // Input with no params, or that is not JSON, gives an empty bundle rather than an
        // exception.
        assertTrue(Helper.createBundle("{}").isEmpty());
        assertTrue(Helper.createBundle("not json").isEmpty());
    }

    @Test
    public void adIds() throws Exception {
        String googleAdId = AdvertisingIdService.getId(app);
        // Registers AdvertisingIdService as the answer to AdvertisingIdClient's bind intent.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(BIND).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), new AdvertisingIdService(app));
        Helper.getAdverId(3);
        // getAdverId answers a JSON object with advertisingId; getGoogleAdId, below, answers the
        // bare id.
        assertTrue(lua("release").contains("3 {\"advertisingId\":\"" + googleAdId + "\"}\nreleaseLuaFunction 3"));
        Helper.getGoogleAdId(4);
        assertTrue(lua("releaseLuaFunction 4").contains("4 " + googleAdId + "\nreleaseLuaFunction 4"));
        assertEquals(32, Helper.getAdId().length());
    }

    @Test
    public void adverIdWithoutPlayServicesIsEmpty() throws Exception {
        // The bind now fails, so AdvertisingIdClient throws and the answer is an empty object.
        shadowOf(app).declareActionUnbindable(BIND);
        Helper.getAdverId(9);
        assertTrue(lua("release").contains("9 {}\nreleaseLuaFunction 9"));
    }

    @Test
    public void deviceAndAppFacts() {
        // The tests run at API level 35, whose release string is 15.
        assertEquals(35, Helper.getOsVersion());
        assertEquals("15", Helper.getAndroidSystemVersion());
        assertEquals(android.os.Build.BRAND + "," + Helper.getModel(), Helper.getDeviceInfo());
        assertEquals("Card Game", Helper.getAppName());
        // getAppName also logs the text from WriteCommonT.func1, under a tag of the same name.
        assertEquals("getAppName\n", log("getAppName"));
        assertEquals("com.rummytp.poker", Helper.getPackageName());
        assertEquals("1.0 1", Helper.getAppVersion() + " " + Helper.getVersionCode());
        assertEquals(app.getApplicationInfo().sourceDir, Helper.getApkPath());
        // Comes from the gp_channel resource that AppActivity.onCreate read.
        assertEquals("googleplay", Helper.getGPChannel());
    }

    @Test
    public void storagePermissionIsAskedOnlyWhenMissing() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Helper.initPermission();
        // With the permission held, nothing is requested; once it is denied, it is requested with
        // code 10002.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Helper.initPermission();
        assertEquals(10002, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void otherApps() {
        assertTrue(Helper.isAppInstalled("com.rummytp.poker") && Helper.isApplicationAvilible("com.rummytp.poker"));
        assertFalse(Helper.isAppInstalled("com.example.none") || Helper.isApplicationAvilible("com.example.none"));
        Helper.openOther("com.example.none");
        // An uninstalled package starts nothing; this package starts its launch activity,
        // AppActivity.
        assertNull(nextStarted());
        Helper.openOther("com.rummytp.poker");
        assertEquals(AppActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void network() {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // 0 with no network; 1 once Wi-Fi is connected.
        assertEquals(0, Helper.checkNetworkState());
        assertEquals(0, Helper.checkWifi());
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, Helper.checkWifi());
        shadowOf(manager).setActiveNetworkInfo(null);
        // checkNetworkState still answers 1 with the active network cleared, while Wi-Fi stays
        // connected.
        assertEquals(1, Helper.checkNetworkState());
    }

    /** The root of the page opened: a column of title bar and web view, then the floating button. */
    private ViewGroup openWebPage(String json) {
        Helper.toOpenWebPage(json, 0);
        Intent intent = nextStarted();
        assertEquals(WebViewBridge.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started activities, so the page is built here from the captured
        // Intent.
        WebViewBridge page = Robolectric.buildActivity(WebViewBridge.class, intent).setup().get();
        // The content view's first child is WebViewBridge's FrameLayout root.
        return (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void webPageWithTitleBar() {
        ViewGroup column = (ViewGroup) openWebPage("{\"url\":\"https://example.com/shop\",\"orientation\":1,\"title\":\"Shop\"}").getChildAt(0);
        WebViewBridge page = (WebViewBridge) column.getContext();
        assertEquals(1, page.getRequestedOrientation());
        WebView webView = (WebView) column.getChildAt(1);
        assertEquals("https://example.com/shop", shadowOf(webView).getLastLoadedUrl());
        ViewGroup titleRel = (ViewGroup) column.getChildAt(0);
        assertEquals("Shop", ((TextView) titleRel.getChildAt(1)).getText().toString());
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/next"));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "game://pay?id=3"));
        // The intercepted URL goes to the Lua global g_nativeHandler as a urlHandler command;
        // JSONObject escapes the slashes as "\/".
        assertEquals("callLuaGlobalFunctionWithString g_nativeHandler {\"cmd\":\"urlHandler\",\"url\":\"game:\\/\\/pay?id=3\"}\n",
                log("Cocos2dxLuaJavaBridge"));
        // Child 0 is the back button; with backTag 0, back finishes the page.
        titleRel.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void webPageWithFloatingButtonClosesFromLua() {
        ViewGroup root = openWebPage("{\"url\":\"https://example.com/\",\"orientation\":0,\"isHideTitleRel\":1,"
                + "\"btnSize\":80,\"marginLeft\":12,\"marginTop\":14,\"isTouchEnabled\":0}");
        ViewGroup column = (ViewGroup) root.getChildAt(0);
        // The hidden bar is GONE, and the floating button is the root's second child, 80 px square
        // at margins 12 and 14.
        assertEquals(View.GONE, column.getChildAt(0).getVisibility());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) root.getChildAt(1).getLayoutParams();
        assertEquals("80 12 14", params.width + " " + params.leftMargin + " " + params.topMargin);
        // true because isTouchEnabled 0 attached the listener that consumes touches.
        assertTrue(column.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 1, 1, 0)));
        // Closes the page through NewActivityCollector.
        Helper.toCloseWebPage();
        assertTrue(((Activity) root.getContext()).isFinishing());
    }

    @Test
    public void webPageWithoutUrlDoesNotOpen() {
        Helper.toOpenWebPage("{\"orientation\":0}", 0);
        // With no url, nothing is started.
        assertNull(nextStarted());
    }

    @Test
    public void toastVibrationBrowserAndShare() throws Exception {
        Helper.showNativeToast("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        Helper.shock();
        // One shock vibrates for 200 ms.
        assertEquals(200, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        Helper.openURL("https://example.com/help");
        assertEquals(Uri.parse("https://example.com/help"), nextStarted().getData());
        // shareText is private, so it is reached by reflection.
        Method shareText = Helper.class.getDeclaredMethod("shareText", String.class, String.class, String.class);
        shareText.setAccessible(true);
        shareText.invoke(null, "", "Join", "table 7");
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND + " table 7", share.getAction() + " " + share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void installSource() {
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=ads"));
        // Running the looper delivers the broadcast to InstallReferrerReceiver.
        shadowOf(getMainLooper()).idle();
        assertEquals("utm_source=ads", Helper.getInsInfoFromGp());
        assertEquals("", Helper.getInsInfoFromFb());
        // Launching with ACTION_VIEW data makes onCreate store the URI as the Facebook source.
        Robolectric.buildActivity(AppActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("fb1://link?x=1"))).setup();
        assertEquals("fb1://link?x=1", Helper.getInsInfoFromFb());
    }

    @Test
    public void hiddenFolder() {
        assertEquals("", Helper.getHidePath());
        // "" and "0" until the folder exists.
        assertEquals("0", Helper.getHidePathLastTime("last"));
        File folder = new File(Environment.getExternalStorageDirectory(), ".Y29tLnJ1bW15dHAucG9rZXI=");
        assertTrue(new File(folder, "last").mkdirs());
        new File(folder, "last").setLastModified(12345678000L);
        assertEquals(folder.getAbsolutePath(), Helper.getHidePath());
        // A last-modified time of 12345678000 ms is answered in seconds, 12345678.
        assertEquals("12345678", Helper.getHidePathLastTime("last"));
    }

    @Test
    public void fullScreenAtStartAndOnFocus() {
        View decorView = activity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // onCreate set both flags; clearing them and then regaining focus sets them again.
        assertEquals(flags, decorView.getSystemUiVisibility() & flags);
        decorView.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(true);
        assertEquals(flags, decorView.getSystemUiVisibility() & flags);
    }
}
