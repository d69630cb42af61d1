// Stand-in for the AWS Mobile Client SDK (com.amazonaws:aws-android-sdk-mobile-client), not served here: holds the
// context the configuration would be read from.
package com.amazonaws.mobile.config;

import android.content.Context;

public class AWSConfiguration {
    private final Context context;

    public AWSConfiguration(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
