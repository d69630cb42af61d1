package com.valnelor.nioseducation.ui.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Receives custom events without acting on them.
public final class EmptyEventReceiver extends BroadcastReceiver {

   /**
    * DashboardActivity registers it for "custom-event-name" local broadcasts between onStart and
    * onStop.
    */
   @Override
   public void onReceive(Context context, Intent intent) {
   }
}
