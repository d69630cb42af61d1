// Stand-in for the AWS Mobile Client SDK (com.amazonaws:aws-android-sdk-mobile-client), not served here: one shared
// client that keeps the signed-in user name in memory and reports its state to the callers' callbacks.
package com.amazonaws.mobile.client;

import android.content.Context;

import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.mobile.client.results.SignInState;
import com.amazonaws.mobile.config.AWSConfiguration;

import java.util.Map;

public class AWSMobileClient {
    private static final AWSMobileClient INSTANCE = new AWSMobileClient();

    private String username;
    private AWSConfiguration configuration;

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, AWSConfiguration configuration, Callback<UserStateDetails> callback) {
        this.configuration = configuration;
        callback.onResult(new UserStateDetails(username != null ? UserState.SIGNED_IN : UserState.SIGNED_OUT));
    }

    public AWSConfiguration getConfiguration() {
        return configuration;
    }

    public void signIn(String username, String password, Map<String, String> validationData, Callback<SignInResult> callback) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(new IllegalArgumentException("username and password are required"));
            return;
        }
        this.username = username;
        callback.onResult(new SignInResult(SignInState.DONE));
    }
}
