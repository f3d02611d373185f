/*
 * Connects Lua scripts running in a Cocos2d-x engine to Android, Facebook, Firebase, Adjust and
 * Google services through static methods that Lua calls by name. Most methods work through the
 * shared activity in mContext, so it must be set before Lua calls in. Results that arrive later
 * are sent back through CallBackLua, which moves to the UI thread and then the GL thread before
 * calling a Lua function handle. Logins store their handle in a static field when they start; the
 * matching result method reads it back and releases it. Device identity is cached in shared
 * preferences and returned as an MD5 hex string.
 */
package com.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.OnDeviceIdsRead;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.rummytp.poker.AdvertisingIdClient;
import com.rummytp.poker.AppActivity;
import com.rummytp.poker.GameApplication;
import com.rummytp.poker.LoggerUtils;
import com.rummytp.poker.NewActivityCollector;
import com.rummytp.poker.WebViewBridge;
import com.rummytp.poker.WriteCommonT;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class Helper {
    public static  String mApiUrl;
    /**
     * Shared activity used for system services, preferences, intents and thread hops by most
     * methods here; only the Build readers, md5, hideBottomUI and getAndroidID(Context) work
     * without it.
     */
    public static AppActivity mContext;
    /**
     * Lua function handle kept from facebookLogin until facebookLoginResult delivers the result
     * and releases it; a second login before then overwrites the first handle.
     */
    private static int facebookAuthCallBack = 0;
    private static int googleAuthCallBack = 0;
    /**
     * Returns "language,networkCountry,localeCountry", for example "en,in,US"; the middle part
     * stays empty if the telephony lookup throws.
     */
    public static String getLanguAndCountry() {
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        String simCountryIso = "";
        try {
            simCountryIso = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
        } catch (Exception e) {

        }
        return language + "," + simCountryIso + "," + country;
    }

    public static boolean setClipString(String strShare) {

        return	AppActivity.clipSetString(strShare);
    }

    public static String getClipString() {
        return mContext.clipGetString();
    }
    public static String getUID() {
        return getDeviceUniqueID();
    }
    /**
     * Hops to the UI thread and then posts onto the GL thread, so the Lua call always runs on the
     * engine thread whatever thread this is called from. A handle of 0 or less is ignored;
     * isReleaseCallBack frees the handle after one use, so a released handle must not be passed
     * again.
     */
    public static void CallBackLua(final  String str,final int callBack, final boolean isReleaseCallBack)
    {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mContext.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack > 0) {

                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callBack, str);
                            if(isReleaseCallBack)
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(callBack);
                        }
                    }
                });
            }
        });

    }
    /**
     * Calls the global Lua function g_nativeHandler with {"cmd":"urlHandler","url":...} on the GL
     * thread; unlike CallBackLua it needs no handle.
     */
    public static void callWebViewBack(final String url)
    {

        mContext.runOnGLThread(new Runnable() {
            @Override
            public void run() {

                JSONObject jo=new JSONObject();
                try {
                    jo.put("cmd", "urlHandler");
                    jo.put("url",url);
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("g_nativeHandler", jo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads getEmail from the JSON, defaulting to 0 when it is missing or the JSON does not parse;
     * 0 asks only for public_profile, any other value also asks for email. The login itself must
     * start on the UI thread.
     */
    public static void facebookLogin(String strJson,int callBack) {

        facebookAuthCallBack = callBack;
        int getEmail = 0;
        try {
            JSONObject json = new JSONObject(strJson);
            getEmail =  json.optInt("getEmail", 0);
        }catch (JSONException e) {
             e.printStackTrace();
        }
        final int getEmail_=getEmail;
            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getEmail_==0) {
                                        LoginManager.getInstance().logInWithReadPermissions(mContext, Arrays.asList("public_profile"));
                                    } else {
                                        LoginManager.getInstance().logInWithReadPermissions(mContext, Arrays.asList("email", "public_profile"));
                                    }
                                }
            });
    }


    /**
     * Sends the login result to the handle saved by facebookLogin and releases it, so only the
     * first result per login reaches Lua.
     */
    public static void  facebookLoginResult(String ret)
    {
        CallBackLua(ret,facebookAuthCallBack,true);

    }

    /**
     * Builds a Bundle from {"params":[{"t":type,"k":key,"v":value},...]} where t 1 to 5 select
     * int, string, boolean, float and double. For example {"t":1,"k":"level","v":3} gives
     * putInt("level",3). Entries with any other t are skipped; a parse error stops the loop and
     * returns the entries added so far, and missing or empty params return an empty Bundle.
     */
    public static Bundle createBundle(String strJson)
    {
        Bundle params = new Bundle();
        try {
            JSONObject json = new JSONObject(strJson);
            if(!json.has("params")) return params;
            JSONArray array = json.getJSONArray("params");
            if (array.length()<=0) return params;
            for(int i = 0; i < array.length(); i++){
                JSONObject obj = array.getJSONObject(i);
                if(obj.getInt("t") == 1)
                {
                    params.putInt(obj.getString("k"), obj.getInt("v"));
                }
                else if(obj.getInt("t") == 2)
                {
                    params.putString(obj.getString("k"), obj.getString("v"));
                }
                else if(obj.getInt("t") == 3)
                {
                    params.putBoolean(obj.getString("k"), obj.getBoolean("v"));
                }
                else if(obj.getInt("t") == 4)
                {
                    params.putFloat(obj.getString("k"), (float) obj.getDouble("v"));
                }
                else if(obj.getInt("t")== 5)
                {
                    params.putDouble(obj.getString("k"), obj.getDouble("v"));
                }

            }
        }
        catch(Exception e) {}
        return params;
    }

    public static void firebaseReport(String strJson){
        try {

            JSONObject json = new JSONObject(strJson);
            // optString with a null default leaves uid null when the key is absent, so the user id
            // is only changed when the JSON carries one.
            String uid = json.optString("uid", null);
            if (uid!=null)
                mContext.mFirebaseAnalytics.setUserId(uid);
            // The full JSON string is parsed again by createBundle, so the same object carries
            // both eventName and params; a missing eventName is sent as an empty string.
            mContext.mFirebaseAnalytics.logEvent(json.optString("eventName"), createBundle(strJson));

        }catch(JSONException e) {
        }

    }
    public static void firebaseReportOk(){
    }


    public static void fbReportCommon(String strJson){
        try {
            JSONObject json = new JSONObject(strJson);
             // getString throws when eventName is absent, so such a report logs nothing.
             String  eventName = json.getString("eventName");
            AppEventsLogger logger = AppEventsLogger.newLogger(mContext);
            logger.logEvent(eventName, createBundle(strJson));
        } catch (JSONException e) {
        }
    }


    public static void reportPurchase(String strJson){
        AppEventsLogger logger = AppEventsLogger.newLogger(mContext);
        try {
            JSONObject json = new JSONObject(strJson);
            // Missing amount and currency fall back to 0.1 and USD; the currency must be an ISO
            // 4217 code for Currency.getInstance.
            double amount = json.optDouble("amount", 0.1);
            String currency = json.optString("cur", "USD");
            logger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance(currency), createBundle(strJson));
        } catch (JSONException e) {
        }
    }

    public static  int getOsVersion()
    {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static  String getAndroidSystemVersion()
    {
        return android.os.Build.VERSION.RELEASE;
    }
    public static String getAppName() {
        String text=WriteCommonT.func1();
        LoggerUtils.Log(text,text);
        String appName = "";
        try {
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            // Resolves the label resource of the application; any failure returns an empty name.
            appName = mContext.getResources().getString(labelRes);
            return appName;
        } catch (Exception e) {
        }
        return appName;
    }

    public static void  googleLogout()
    {
        mContext.googleLogout();
    }
    public static void  revokeGoogleAccess()
    {

        mContext.revokeGoogleAccess();
    }
    /**
     * Adjust delivers the Google ad id asynchronously; the listener posts it to the GL thread and
     * releases the handle after one call.
     */
    public static void  getGoogleAdId(final int callBack)
    {
        Adjust.getGoogleAdId(mContext, new OnDeviceIdsRead() {
            @Override
            public void onGoogleAdIdRead(final String googleAdId) {

                mContext.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack > 0) {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callBack, googleAdId);
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(callBack);
                        }
                    }
                });
            }
        });
    }
    public static String  getAdId()
    {
        return  Adjust.getAdid();
    }

    /**
     * Reads the advertising id on a new thread and never on the caller's thread. Success sends
     * {"advertisingId":id} to Lua; any exception sends "{}" instead, so the handle is called and
     * released in both cases.
     */
    public static void  getAdverId(final int callBack)
    {
        //get Advertising id
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(mContext).getId();
                    mContext.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject();
                                json.put("advertisingId", advertisingId);
                                CallBackLua(json.toString(),callBack,true);
                            }catch (Exception e) {
                            }
                        }
                    });

                } catch (Exception e) {
                    mContext.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            CallBackLua("{}",callBack,true);
                        }
                    });
                }
            }
        });
        thread.start();
    }
    public static String  getAndroidID(Context context)
    {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

    }
    public static String getDeviceInfo() {
        return Build.BRAND + "," + Build.MODEL;
    }
    /**
     * The raw identifier lives in the AppSettings preferences file under uniqueId; an empty result
     * means none has been generated yet.
     */
    private static String getUniqueId() {
        SharedPreferences settings = mContext.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        return settings.getString("uniqueId", "");
    }

    private static void setUniqueId(String id) {

        SharedPreferences settings = mContext.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("uniqueId", id);
        editor.apply();
    }


    /**
     * Builds the identifier once and stores it unhashed, then hashes on every call, so the
     * returned value stays the same while the preference survives. With an ANDROID_ID it joins
     * build fields and that id; without one it tries the application's Google ad id, then Adjust's
     * adid, then a random UUID. If the Google ad id is an empty string it is kept as is and not
     * replaced by the later fallbacks.
     */
    public static String getDeviceUniqueID() {

        String id = getUniqueId();
        if(TextUtils.isEmpty(id)) {
            String androidId = getAndroidID(mContext);
            String deviceInfo = Build.BOARD +  Build.BRAND + Arrays.toString(Build.SUPPORTED_ABIS) + Build.DEVICE
                    + Build.FINGERPRINT + Build.HARDWARE + Build.ID + Build.MANUFACTURER + Build.MODEL
                    + Build.PRODUCT + Build.getRadioVersion();
            if(!TextUtils.isEmpty(androidId))
                id = deviceInfo + androidId;
            else {
                id = GameApplication.getAppContext().getGoogleAdId();
                if(null == id) {
                    if (TextUtils.isEmpty(Adjust.getAdid()))
                        id = UUID.randomUUID().toString();
                    else
                        id = Adjust.getAdid();
                }
            }

            setUniqueId(id);
        }
        return md5(id);
    }

    /**
     * finish alone would only close the activity; System.exit(0) then ends the whole process.
     */
    public static void  exitApp()
    {
        mContext.finish();
        System.exit(0);
    }

    /**
     * Returns the UTF-8 MD5 digest as 32 lowercase hex characters.
     */
    public static String md5(String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder(messageDigest.length * 2);
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a negative byte into 0 to 255, for example byte -1
                // becomes 255 and prints "ff".
                int h = aMessageDigest & 0xFF;
                // Pads single-digit values so every byte takes two characters, for example 10
                // becomes "0a" and not "a".
                if (h < 0x10) hexString.append("0");
                hexString.append(Integer.toHexString(h));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }

    public static String  getPackageName()
    {
        String strPackageName = "";
        try
        {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            strPackageName = pi.packageName;

        }
        catch (PackageManager.NameNotFoundException e)
        {
        }

        return strPackageName;
    }
    public static String  getAppVersion()
    {
        return getVersionName();
    }
    public static String  getGPChannel()
    {
        return AppActivity.gpChannel;
    }
    public static void initPermission() {
        // Asks for external storage write access with request code 10002 only when it is not
        // already granted; the two permission callbacks below do nothing.
        String[] params = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(mContext, params)) {
            EasyPermissions.requestPermissions(mContext,null , 10002,params);
        }
    }

    public static void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    public static void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * getPackageInfo throws for an unknown package, so reaching the return means the package is
     * installed.
     */
    public static boolean isAppInstalled(String packageName) {
        try {
            //If the content has this package name, the application is installed, otherwise there is no application
            mContext.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Starts the other app's launch intent on the UI thread only after the install check passes.
     */
    public static void openOther(final String pkName) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isAppInstalled(pkName))
                {
                    mContext.startActivity(mContext.getPackageManager().getLaunchIntentForPackage(pkName));
                }
            }
        });

    }
    /**
     * Check whether the corresponding application is installed according to the package name
     */
    public static   boolean isApplicationAvilible(String appPackageName) {
        PackageManager packageManager = mContext.getPackageManager();// Get packagemanager
        // Get all packages
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (appPackageName.equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void  googleLogin(String strJson,int callBack)
    {

        // Saved for googleLoginResult, which calls this handle once and releases it.
        googleAuthCallBack = callBack;
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.googleLogin();
            }
        });
    }

    public static void  googleLoginResult(String ret)
    {
        CallBackLua(ret,googleAuthCallBack,true);
    }
    public static String  getApkPath() {
        return mContext.getApplicationInfo().sourceDir;
    }


    /**
     * Copies the file from app storage into a tmp_ copy, then opens the installer on
     * tmpPath/tmp_fileName. It returns 100 when that file does not exist and 0 after starting the
     * installer; copy errors are ignored and leave the existence check to decide.
     */
    private int installApk(String tmpPath,String fileName) {
        String dstPath = "tmp_"+fileName;
        try {
            FileInputStream in = mContext.openFileInput(fileName);
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            in.close();
            mContext.deleteFile(dstPath);
            FileOutputStream fo = mContext.openFileOutput(dstPath, Context.MODE_WORLD_READABLE );
            fo.write(buffer);
            fo.close();
        } catch (IOException e) {
        }

        File apkFile = new File(tmpPath, dstPath);
        if  (!apkFile.exists())
            return 100;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),"application/vnd.android.package-archive");
        mContext.startActivity(intent);
        return 0;
    }

    /**
     * Returns 1 when the Wi-Fi network state is CONNECTED, otherwise 0.
     */
    public static int checkWifi() {


        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo.State state = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        return (NetworkInfo.State.CONNECTED != state) ? 0 : 1;

    }

    /**
     * Returns the reverse of checkWifi's style: 0 when the active network is available and 1
     * otherwise. With available true, (1+1)%2 gives 0; with no active network, (0+1)%2 gives 1.
     */
    public static int checkNetworkState() {
        boolean flag = false;
        ConnectivityManager manager = (ConnectivityManager)  mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if ( manager.getActiveNetworkInfo() != null ) {
            flag = manager.getActiveNetworkInfo().isAvailable();
        }
        int fla = flag ? 1 : 0;
        return ((fla + 1) % 2);
    }
    public static String getVersionName() {
        // Get package manager
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo;
        // Stays "0.0.0" when the package lookup fails.
        String versionName = "0.0.0";
        try {
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }
    public static String  getVersionCode()
    {
        try {
            String pkName = mContext.getPackageName();
            // Returns versionCode as a string, or "0" on any failure.
            return String.valueOf(mContext.getPackageManager().getPackageInfo(pkName, 0).versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }
    public static String getModel() {
        return Build.MODEL;
    }

    public static void toCloseWebPage() {
        NewActivityCollector.finishConfirmAct(WebViewBridge.class);
    }
    /**
     * url and orientation are required; without either, a JSON exception skips starting
     * WebViewBridge. Every other option falls back to the default shown beside it.
     */
    public static void toOpenWebPage(String strJson,int callBack) {

        try
        {
            JSONObject json = new JSONObject(strJson);

            Intent i = new Intent();
            i.setClass(mContext,WebViewBridge.class );
            Bundle bundle = new Bundle();
            bundle.putString("url", json.getString("url"));
            bundle.putInt("orientation", json.getInt("orientation"));
            bundle.putInt("backTag", json.optInt("backTag",0));
            bundle.putInt("isFullScreen", json.optInt("isFullScreen",0));
            bundle.putInt("isHideButton", json.optInt("isHideButton",0));
            bundle.putInt("isHideTitleRel", json.optInt("isHideTitleRel",0));
            bundle.putInt("isHideBackBtn", json.optInt("isHideBackBtn",0));
            bundle.putInt("isHideCloseBtn", json.optInt("isHideCloseBtn",0));
            bundle.putInt("isAutoTitle", json.optInt("isAutoTitle",0));
            bundle.putString("btnName", json.optString("btnName", "res/back.png"));
            bundle.putString("backBtnImg", json.optString("backBtnImg", "res/back.png"));
            bundle.putString("closeBtnImg", json.optString("closeBtnImg", "res/close.png"));
            bundle.putInt("isTouchEnabled", json.optInt("isTouchEnabled",1));
            bundle.putInt("marginLeft", json.optInt("marginLeft",30));
            bundle.putInt("marginTop", json.optInt("marginTop",30));
            bundle.putInt("btnSize", json.optInt("btnSize",100));
            bundle.putInt("titleSize", json.optInt("titleSize",20));
            bundle.putString("title", json.optString("title", ""));
            bundle.putString("titleColor", json.optString("titleColor", "#ffffff"));
            bundle.putString("titleRelColor", json.optString("titleRelColor", "#3B3B3B"));
            i.putExtras(bundle);
            mContext.startActivity(i );

        }
        catch(JSONException e) {}

    }
    public static void  showNativeToast(final String str)
    {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, str, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A null image Uri shares nothing. Subject and text are added only when non-empty, and a
     * non-empty chooser title wraps the intent in a system chooser.
     */
    private static void shareImg(String chooserTitle, String subject, String text, Uri imageUri) {
        if (imageUri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        if (subject != null && !"".equals(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (text != null && !"".equals(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (chooserTitle != null && !"".equals(chooserTitle)) {
            mContext.startActivity(Intent.createChooser(intent, chooserTitle));
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Shares nothing when text is null or empty, since the text is the whole payload; subject and
     * chooser title follow the same rules as shareImg.
     */
    private static void shareText(String chooserTitle, String subject, String text) {
        if (text != null && !"".equals(text)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            if (subject != null && !"".equals(subject)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            intent.putExtra(Intent.EXTRA_TEXT, text);
            if (chooserTitle != null && !"".equals(chooserTitle)) {
                mContext.startActivity(Intent.createChooser(intent, chooserTitle));
            } else {
                mContext.startActivity(intent);
            }
        }
    }

    public static void shock() {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200);
    }

    public static void isShockOk() {
    }

    public static String getInsInfoFromGp() {
        // Reads the activity's own preferences file, not AppSettings; an empty string means no
        // value was saved.
        SharedPreferences preferences = mContext.getPreferences(Context.MODE_PRIVATE);
        return preferences.getString("gp_sou", "");
    }

    public static String getInsInfoFromFb() {
        SharedPreferences preferences = mContext.getPreferences(Context.MODE_PRIVATE);
        return preferences.getString("fb_sou", "");
    }

    public static String getHidePath() {
        // The folder name is the Base64 form of the package name, placed as a dot folder at the
        // root of external storage.
        String hidPath = Base64.encodeToString(mContext.getPackageName().getBytes(), Base64.NO_WRAP);
        String path = Environment.getExternalStorageDirectory() + "/." + hidPath + "/";
        File file = new File(path);
        // Returns an empty string when the folder has not been created; this method never creates
        // it.
        if (!file.exists()){
            return "";
        }
        return file.getAbsolutePath();
    }

    public static String getHidePathLastTime(String fileName) {
        String hidPath = Base64.encodeToString(mContext.getPackageName().getBytes(), Base64.NO_WRAP);
        String path = Environment.getExternalStorageDirectory() + "/." + hidPath + "/" + fileName;
        File file = new File(path);
        if (file.exists()){
            String time = file.lastModified() + "";
            // lastModified is in milliseconds, so dropping the last three digits gives whole
            // seconds, for example "123456789" becomes "123456".
            return time.substring(0, time.length() - 3);
        } else {
            // A missing file reports "0" seconds.
            return "0";
        }
    }

    public static void hideBottomUI(View decorView) {
        // Hides the status and navigation bars and lays the content out beneath them;
        // IMMERSIVE_STICKY brings the bars back briefly on a swipe and hides them again.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    public static void  openURL(String httpUrl) {
        Intent intent= new Intent(Intent.ACTION_VIEW,
                Uri.parse(httpUrl));
        mContext.startActivity(intent);
    }

    public static void isGoogleLoginOk() {

    }
    public static void isFbReportOk() {

    }

    public static void isShareOK() {

    }

    public static void loginEvent(String userID) {
        // The event token and the callback parameter key use the same string; userID is sent as
        // that parameter's value.
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_LOGIN_EVENT_TOKEN");
        adjustEvent.addCallbackParameter("ADJUST_LOGIN_EVENT_TOKEN", userID);
        Adjust.trackEvent(adjustEvent);
    }
}
