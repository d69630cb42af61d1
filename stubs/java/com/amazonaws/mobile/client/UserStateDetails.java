// Stand-in for the AWS Mobile Client SDK (com.amazonaws:aws-android-sdk-mobile-client), not served here.
package com.amazonaws.mobile.client;

public class UserStateDetails {
    private final UserState userState;

    public UserStateDetails(UserState userState) {
        this.userState = userState;
    }

    public UserState getUserState() {
        return userState;
    }
}
