/*
 * Shows a toolbar with a back arrow that calls onBackPressed and a title set in code, and a line
 * reading "Version " followed by the installed package's versionName.
 */
package com.ed.collage.maker.grid.photo;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * About screen: the app's name and version.
 */
public class AboutusActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ((TextView) toolbar.findViewById(R.id.txtToolbarTitle)).setText("About Us");
        // Stays empty if the package lookup fails, so the text then reads only "Version ".
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.txtAboutVersion)).setText("Version " + version);
    }
}
