package com.welnelio.test;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of every screen. Each screen draws its own title bar, so the theme has no action bar.
 */
public class BaseActivity extends AppCompatActivity {
}
