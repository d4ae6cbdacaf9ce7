package com.ed.collage.maker.grid.photo.photocollageactivity.addtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that reports the back key to its dialog before the keyboard handles it.
 */
public class CustomEditText extends AppCompatEditText {
    public TextEditorDialogFragment dialogFragment;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The back key reaches onKeyPreIme before the input method sees it, so the dialog hears
        // about it even while the keyboard is open.
        // Only the key's release counts, so one press reaches the dialog once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager inputManager = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getWindowToken(), 0);

            // Back key pressed: let the dialog react to it
            dialogFragment.onBackPressed();
        }
        // Returning false lets normal handling continue, so the keyboard still closes as well.
        return false;
    }
    public void setDialogFragment(TextEditorDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }
}
