/*
 * Handles the Play services SMS Retriever broadcast and reads its Status extra. A timeout is
 * passed on inside the app as a local broadcast with the action
 * "broadcast_action_number_verification", so a screen registered for that action with
 * LocalBroadcastManager can react.
 */
package com.valnelor.nioseducation.ui.register.otp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class PhoneNumberVerificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Only the SMS Retriever action is handled; a null intent or any other action is ignored.
        if (intent != null && intent.action.equals(SmsRetriever.SMS_RETRIEVED_ACTION)) {
            val bundle = intent.extras

            @Suppress("DEPRECATION")
            val status = bundle?.get(SmsRetriever.EXTRA_STATUS) as Status
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    @Suppress("DEPRECATION")
                    bundle?.get(SmsRetriever.EXTRA_SMS_MESSAGE)
                }
                CommonStatusCodes.TIMEOUT -> {
                    val verifyIntent = Intent("broadcast_action_number_verification")
                    // The status goes out as a plain Int code under the same key, not as a Status
                    // object, so listeners must read it as an Int.
                    verifyIntent.putExtra(SmsRetriever.EXTRA_STATUS, CommonStatusCodes.TIMEOUT)
                    LocalBroadcastManager.getInstance(context!!).sendBroadcast(verifyIntent)
                }
            }
        }
    }
}
