/*
 * Shows the account-settings layout as a screen with no logic or state of its own; MenuTest checks
 * that creating it leaves exactly one content view.
 */
package com.qualenia.qualenia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Opened from MainActivity, BNBhost and CleaningProfessionals; it only inflates its layout.
 */
public class AccountSettings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_settings);
    }
}
