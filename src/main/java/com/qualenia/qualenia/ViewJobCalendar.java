/*
 * Shows the job calendar screen, which CleaningProfessionals opens, by inflating its layout; no
 * views are bound here.
 */
package com.qualenia.qualenia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ViewJobCalendar extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_job_calendar);
    }
}
