// Stand-in for the AWS S3 transfer SDK (com.amazonaws:aws-android-sdk-s3), not served here.
package com.amazonaws.mobileconnectors.s3.transferutility;

public class TransferUtilityOptions {
    private int transferThreadPoolSize = 1;

    public void setTransferThreadPoolSize(int transferThreadPoolSize) {
        this.transferThreadPoolSize = Math.max(1, transferThreadPoolSize);
    }

    public int getTransferThreadPoolSize() {
        return transferThreadPoolSize;
    }
}
