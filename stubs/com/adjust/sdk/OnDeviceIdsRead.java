// Stand-in for the Adjust SDK's listener of the Google ad id.
package com.adjust.sdk;

public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
