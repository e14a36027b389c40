/*
 * Shows the activity_bingli layout and adds no behavior beyond what BaseActivity provides.
 */
package com.welnelio.test.activity;

import android.os.Bundle;

import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;

public class BingliActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bingli);

    }
}
