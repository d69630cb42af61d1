// Stand-in for the AWS Mobile Client SDK (com.amazonaws:aws-android-sdk-mobile-client), not served here.
package com.amazonaws.mobile.client.results;

public enum SignInState {
    DONE
}
