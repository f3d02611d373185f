/*
 * Main Cocos2d-x activity that connects Facebook and Google sign-in, Firebase analytics and
 * clipboard access to Helper. onCreate stores the activity in Helper.mContext, so the static
 * clipboard methods work only after it has run. Each sign-in outcome arrives in onActivityResult,
 * goes to the Google client or to Facebook's CallbackManager, and reaches Helper as a JSON string
 * from loginResult, with code 0 meaning success. Install sources from the Play Store broadcast and
 * from the launch Intent's data are kept in this activity's private preferences as gp_sou and
 * fb_sou.
 */
package com.rummytp.poker;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.Helper;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Request code that lets onActivityResult tell Google's result apart from Facebook's.
     */
    private static final int GOOGLE_SIGN_IN = 9001;
    /**
     * Codes sent for Facebook outcomes only. Google failures send the ApiException status code
     * instead.
     */
    private static final int LOGIN_CANCELLED = 1;
    private static final int LOGIN_FAILED = 2;
    /**
     * Static and null until onCreate reads the gp_channel string resource.
     */
    public static String gpChannel;
    public FirebaseAnalytics mFirebaseAnalytics;
    private CallbackManager callbackManager;
    private GoogleSignInClient googleSignInClient;

    /** Takes the Play Store's install referrer into the preferences that getPreferences reads. */
    public static class InstallReferrerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String referrer = intent.getStringExtra("referrer");
            if (referrer != null) {
                // Activity.getPreferences names the file after the activity's local class name.
                context.getSharedPreferences("AppActivity", MODE_PRIVATE).edit().putString("gp_sou", referrer).apply();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so that static methods reached through Helper find a live context.
        Helper.mContext = this;
        gpChannel = getString(R.string.gp_channel);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                AccessToken token = result.getAccessToken();
                // Success gives, for example, {"code":0,"token":"t9","userId":"u9"}.
                Helper.facebookLoginResult(loginResult(0, "token", token.getToken(), "userId", token.getUserId()));
            }

            @Override
            public void onCancel() {
                Helper.facebookLoginResult(loginResult(LOGIN_CANCELLED));
            }

            @Override
            public void onError(FacebookException error) {
                Helper.facebookLoginResult(loginResult(LOGIN_FAILED));
            }
        });
        // requestEmail makes the signed-in account carry an email for the result JSON.
        googleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());
        if (getIntent().getData() != null) {
            getPreferences(MODE_PRIVATE).edit().putString("fb_sou", getIntent().getDataString()).apply();
        }
        Helper.hideBottomUI(getWindow().getDecorView());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied each time focus returns, so the bars are hidden again once the window is back
        // in front.
        if (hasFocus) Helper.hideBottomUI(getWindow().getDecorView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code goes to Facebook's manager, which fires the callbacks registered
        // in onCreate.
        if (requestCode != GOOGLE_SIGN_IN) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
            return;
        }
        try {
            // getResult throws ApiException on failure or cancel, and its status code becomes the
            // code; a cancelled sign-in gives 12501.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            Helper.googleLoginResult(loginResult(0, "id", account.getId(), "idToken", account.getIdToken(),
                    "email", account.getEmail(), "name", account.getDisplayName()));
        } catch (ApiException e) {
            Helper.googleLoginResult(loginResult(e.getStatusCode()));
        }
    }

    /** {"code":code} with the given key and value pairs. */
    private static String loginResult(int code, String... fields) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            // fields must alternate key and value; an odd count throws
            // ArrayIndexOutOfBoundsException. A null value leaves its key out, because
            // JSONObject.put with null removes the mapping.
            for (int i = 0; i < fields.length; i += 2) json.put(fields[i], fields[i + 1]);
        } catch (JSONException e) {
            // On failure the pairs already written are still returned.
            e.printStackTrace();
        }
        return json.toString();
    }

    public void googleLogin() {
        // The result comes back to onActivityResult under GOOGLE_SIGN_IN.
        startActivityForResult(googleSignInClient.getSignInIntent(), GOOGLE_SIGN_IN);
    }

    public void googleLogout() {
        googleSignInClient.signOut();
    }

    public void revokeGoogleAccess() {
        googleSignInClient.revokeAccess();
    }

    /** Puts the text on the clipboard; true once it is there. */
    public static boolean clipSetString(String text) {
        // Helper.mContext is null until onCreate has run.
        ClipboardManager clipboard = (ClipboardManager) Helper.mContext.getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /** The clipboard's text, "" when it holds none. */
    public static String clipGetString() {
        ClipboardManager clipboard = (ClipboardManager) Helper.mContext.getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return "";
        // coerceToText turns non-text items, such as URIs, into text.
        return clip.getItemAt(0).coerceToText(Helper.mContext).toString();
    }
}
