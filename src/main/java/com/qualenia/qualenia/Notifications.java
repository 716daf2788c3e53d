/*
 * Shows the notifications layout as a screen with no logic or state of its own; MenuTest builds it
 * directly as well as opening it.
 */
package com.qualenia.qualenia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Opened from BNBhost and CleaningProfessionals; it only inflates its layout.
 */
public class Notifications extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
    }
}
