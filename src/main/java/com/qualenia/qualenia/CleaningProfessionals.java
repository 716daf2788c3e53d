/*
 * Menu for cleaning professionals that sends three buttons to account settings, the job calendar
 * and notifications. onCreate inflates the layout, then binds each button found by id to a
 * listener that calls a private helper. That helper starts the matching activity with an explicit
 * Intent while this screen stays on the back stack.
 */
package com.qualenia.qualenia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class CleaningProfessionals extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating first gives findViewById a view tree to search; a button id missing from this
        // layout would yield null and crash on setOnClickListener.
        setContentView(R.layout.activity_cleaning_professionals);

        Button buttonAccountSettings = findViewById(R.id.AccountSettings);
        buttonAccountSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAccountSettings();
            }
        });

        Button buttonJobCalendar = findViewById(R.id.buttonCalendar);
        buttonJobCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToViewJobCalendar();
            }
        });

        Button buttonNotifications = findViewById(R.id.viewNotes);
        buttonNotifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNotifications();
            }
        });

    }

    private void goToAccountSettings() {
        Intent intent = new Intent(this, AccountSettings.class);
        startActivity(intent);
    }

    /**
     * Every tap launches ViewJobCalendar with no extras, so the calendar screen receives no job or
     * user data from here.
     */
    private void goToViewJobCalendar() {
        Intent intent = new Intent(this, ViewJobCalendar.class);
        startActivity(intent);
    }

    private void goToNotifications() {
        Intent intent = new Intent(this, Notifications.class);
        startActivity(intent);
    }

}
