/*
 * Host menu that sends four buttons to other screens. onCreate inflates the layout, finds each
 * button by id and attaches a click listener that only calls a private helper. Each helper builds
 * an explicit Intent naming the target activity and starts it. This screen stays on the back
 * stack, so pressing Back returns here.
 */
package com.qualenia.qualenia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class BNBhost extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, otherwise each lookup returns null
        // and the following setOnClickListener throws.
        setContentView(R.layout.activity_bnbhost);

        Button buttonAccountSettings = findViewById(R.id.AccountSettings);
        buttonAccountSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAccountSettings();
            }
        });

        Button buttonAddProperty = findViewById(R.id.AddProperty);
        buttonAddProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAddProperty();
            }
        });

        Button buttonNotifications = findViewById(R.id.viewNotes);
        buttonNotifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNotifications();
            }
        });

        Button buttonScheduleCleaning = findViewById(R.id.reqClean);
        buttonScheduleCleaning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToScheduleCleaning();
            }
        });
    }

    /**
     * Each goTo helper passes this activity as the Context of an explicit Intent, so the target
     * class is named directly and no extras are sent.
     */
    private void goToAccountSettings() {
        Intent intent = new Intent(this, AccountSettings.class);
        startActivity(intent);
    }

    private void goToAddProperty() {
        Intent intent = new Intent(this, AddProperty.class);
        startActivity(intent);

    }
    private void goToNotifications() {
        Intent intent = new Intent(this, Notifications.class);
        startActivity(intent);
    }

    private void goToScheduleCleaning() {
        Intent intent = new Intent(this, ScheduleCleaning.class);
        startActivity(intent);
    }
}
