/*
 * Menu that sends four buttons to the sign-up form, account settings, the BNBhost menu and the
 * CleaningProfessionals menu. onCreate inflates the layout and attaches a click listener to each
 * button found by id. Every listener only calls a private helper that starts the target activity
 * with an explicit Intent. Pressing Back from any of those screens returns here.
 */
package com.qualenia.qualenia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four findViewById calls below depend on this layout; any id it lacks returns null,
        // and the listener call on that button then throws.
        setContentView(R.layout.activity_main);

        Button buttonSignUp = findViewById(R.id.buttonSignup);
        buttonSignUp.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                goToSignUpForm();
            }
        });

        Button buttonAccountSettings = findViewById(R.id.AccountSettings);
        buttonAccountSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAccountSettings();
            }
        });

        // The BNBhost and CleaningProfessionals buttons lead to further menus, and both of those
        // menus also link to AccountSettings and Notifications.
        Button buttonBNBhost = findViewById(R.id.ForBNBhost);
        buttonBNBhost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToBNBhost();
            }
        });

        Button buttonCleaningProfessionals = findViewById(R.id.buttonCleanPro);
        buttonCleaningProfessionals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToCleaningProfessionals();
            }
        });
    }

    /**
     * Starts SignUpForm without extras; the form reads its values from its own input fields rather
     * than from this screen.
     */
    private void goToSignUpForm() {
        Intent intent = new Intent(this, SignUpForm.class);
        startActivity(intent);
    }

    private void goToBNBhost() {
        Intent intent = new Intent(this, BNBhost.class);
        startActivity(intent);
    }

    private void goToAccountSettings() {
        Intent intent = new Intent(this, AccountSettings.class);
        startActivity(intent);
    }

    private void goToCleaningProfessionals() {
        Intent intent = new Intent(this, CleaningProfessionals.class);
        startActivity(intent);
    }
}
