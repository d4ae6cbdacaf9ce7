/*
 * A dialog for typing text. It offers a row of font buttons built from getFonts, each label drawn
 * in its own font, and a colour carousel whose shown page sets the colour. Choices go into one
 * AddTextProperties and are previewed on the edit text as they change. Done passes the text and
 * those properties to the TextEditor set by show, but only when the text is not empty; the dialog
 * closes either way.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.addtext;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.parser.AnimatableValueParser;
import com.ed.collage.maker.grid.photo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Text entry with a font row (the fonts of AnimatableValueParser.getFonts(), each shown in itself) and a
 * colour picker; Done hands the text and its properties to the TextEditor.
 */
public class TextEditorDialogFragment extends DialogFragment {
    public static final String TAG = "TextEditorDialogFragment";
    public CustomEditText editText;
    public LinearLayout fontList;
    public CarouselPicker colorPicker;
    /**
     * Collects the chosen font name and colour; this same object is handed to onDone.
     */
    public AddTextProperties properties = new AddTextProperties();
    public TextEditor textEditor;

    public interface TextEditor {
        void onDone(String text, AddTextProperties properties);
    }

    /**
     * textEditor is assigned before show, so the Done handler has a receiver.
     */
    public static TextEditorDialogFragment show(AppCompatActivity activity, TextEditor textEditor) {
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.textEditor = textEditor;
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_editor_dialog, container, false);
        editText = view.findViewById(R.id.add_text_edit_text);
        editText.setDialogFragment(this);
        fontList = view.findViewById(R.id.fontList);
        colorPicker = view.findViewById(R.id.colorPicker);

        List<String> fonts = AnimatableValueParser.getFonts();
        for (final String font : fonts) {
            TextView fontView = (TextView) inflater.inflate(R.layout.text_font_item, fontList, false);
            // The label drops the file extension: a font file named Serif.ttf is listed as Serif.
            fontView.setText(font.substring(0, font.lastIndexOf('.')));
            AnimatableValueParser.setFont(getContext(), fontView, font);
            fontView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFont(font);
                }
            });
            fontList.addView(fontView);
        }
        // The first font is the default until another is tapped.
        setFont(fonts.get(0));

        final List<String> colors = AnimatableValueParser.getColors();
        List<CarouselPicker.PickerItem> items = new ArrayList<>();
        for (String color : colors) {
            items.add(new CarouselPicker.ColorItem(color));
        }
        colorPicker.setAdapter(new CarouselPicker.CarouselViewAdapter(getContext(), items, 0));
        colorPicker.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // colors and the carousel items are built in the same order, so a page index is
                // also a colour index.
                setColor(Color.parseColor(colors.get(position)));
            }
        });
        // ViewPager does not report the starting page to a newly added listener, so the first
        // colour is applied here by hand.
        setColor(Color.parseColor(colors.get(0)));

        view.findViewById(R.id.add_text_done_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                // Empty text is dropped: the dialog closes without calling onDone.
                if (text.length() > 0) {
                    textEditor.onDone(text, properties);
                }
                dismiss();
            }
        });
        editText.requestFocus();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the dialog's window exists. It makes the dialog as wide
        // as the screen, with a height that follows the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Keeps properties and the preview in step: the name is stored, and the same font is applied
     * to the edit text.
     */
    public void setFont(String font) {
        properties.fontName = font;
        AnimatableValueParser.setFont(getContext(), editText, font);
    }

    /**
     * Stores the colour for onDone and previews it in the edit text.
     */
    public void setColor(int color) {
        properties.textColor = color;
        editText.setTextColor(color);
    }

    // Called by CustomEditText on the back key: leaves without placing the text.
    public void onBackPressed() {
        dismiss();
    }
}
