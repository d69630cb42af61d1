/*
 * Activity that only runs the superclass onCreate and sets no layout or content of its own.
 */
package com.valnelor.nioseducation.ui.privacypolicy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class PrivacyActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
