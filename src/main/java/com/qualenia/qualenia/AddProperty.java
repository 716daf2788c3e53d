/*
 * Shows the add-property screen by inflating its layout; this class attaches no behavior to any
 * view.
 */
package com.qualenia.qualenia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class AddProperty extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_property);
    }
}
