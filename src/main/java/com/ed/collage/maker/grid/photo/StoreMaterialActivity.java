/*
 * Builds the store screen. It has a toolbar with a back arrow and a title written into its own
 * TextView, and a button that opens ActivityPatternImageSelection. Fragment_sticker is placed in
 * the store container.
 */
package com.ed.collage.maker.grid.photo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ed.collage.maker.grid.photo.fragment.Fragment_sticker;
import com.ed.collage.maker.grid.photo.photocollageactivity.ActivityPatternImageSelection;

/**
 * Store: the sticker packs (Fragment_sticker) and the way to the pattern packs.
 */
public class StoreMaterialActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_material);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Blanks the action bar's own title so only the custom toolbar_title text shows.
        getSupportActionBar().setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Store");
        findViewById(R.id.btnPatterns).setOnClickListener(v ->
                startActivity(new Intent(this, ActivityPatternImageSelection.class)));
        // The fragment is added only on a first create. After recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.storeContainer, new Fragment_sticker()).commit();
        }
    }
}
