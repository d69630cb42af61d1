// Stand-in for the AWS S3 transfer SDK (com.amazonaws:aws-android-sdk-s3), not served here: the client a
// TransferUtility is built with; it only holds the credentials provider.
package com.amazonaws.services.s3;

import com.amazonaws.mobile.client.AWSMobileClient;

public class AmazonS3Client {
    private final AWSMobileClient credentialsProvider;

    public AmazonS3Client(AWSMobileClient credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
    }

    public AWSMobileClient getCredentialsProvider() {
        return credentialsProvider;
    }
}
