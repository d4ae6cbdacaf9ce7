/*
 * Opens the "more apps" screen by adding one AppAdsFragment with category "13" to its container.
 */
package com.gartavo.lib.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gartavo.lib.R;
import com.gartavo.lib.fragment.AppAdsFragment;

/**
 * "More apps": the promoted apps of the home category, shown by AppAdsFragment.
 */
public class AppAdsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_ads);
        // A recreated activity gets the fragment back from the fragment manager, so it is only
        // added on the first creation and never twice.
        if (savedInstanceState == null) {
            AppAdsFragment fragment = new AppAdsFragment();
            Bundle arguments = new Bundle();
            arguments.putString("cat_id", "13");
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.appAdsContainer, fragment).commit();
        }
    }
}
