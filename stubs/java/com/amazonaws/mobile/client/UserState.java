// Stand-in for the AWS Mobile Client SDK (com.amazonaws:aws-android-sdk-mobile-client), not served here.
package com.amazonaws.mobile.client;

public enum UserState {
    SIGNED_IN,
    SIGNED_OUT
}
