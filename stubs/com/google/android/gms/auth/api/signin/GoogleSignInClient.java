// Stand-in for Google sign-in's client: the sign-in intent, sign-out and revoke are logged.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private static final String TAG = "GoogleSignInClient";
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        Log.d(TAG, "getSignInIntent " + options.scopes);
        return new Intent(GoogleSignIn.ACTION_SIGN_IN);
    }

    /**
     * Only logs and returns a finished task, whereas Google's client also clears the signed-in
     * account.
     */
    public Task<Void> signOut() {
        Log.d(TAG, "signOut");
        return new Task<>(null, null);
    }

    public Task<Void> revokeAccess() {
        Log.d(TAG, "revokeAccess");
        return new Task<>(null, null);
    }
}
