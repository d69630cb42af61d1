// Stand-in for the AWS Mobile Client SDK (com.amazonaws:aws-android-sdk-mobile-client), not served here: the result callback.
package com.amazonaws.mobile.client;

public interface Callback<R> {
    void onResult(R result);

    void onError(Exception e);
}
