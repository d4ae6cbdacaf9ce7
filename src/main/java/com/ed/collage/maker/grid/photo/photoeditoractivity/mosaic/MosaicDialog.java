/*
 * Runs a full-screen editor where an effect chosen from a thumbnail list is applied to the source
 * photo through MosaicView over a processed background image. The caller must set sourceBitmap
 * before the view is created and listener before saving. onCreateView starts with a soft-blurred
 * background and the blur item, matching the adapter's initial selection. Thumbnail taps arrive in
 * applyItem, which rebuilds backgroundBitmap for BLUR or MOSAIC and passes the item to mosaicView.
 * Saving runs SaveMosaicView, which combines source and background off the UI thread, reports the
 * result to listener and closes, and onDestroy recycles both bitmaps.
 */
package com.ed.collage.maker.grid.photo.photoeditoractivity.mosaic;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ed.collage.maker.grid.photo.R;
import com.ed.collage.maker.grid.photo.photoeditoractivity.filterscolor.FilterUtils;
import com.ed.collage.maker.grid.photo.photoeditoractivity.mosaic.MosaicAdapter.Mode;

public class MosaicDialog extends DialogFragment implements MosaicAdapter.MosaicChangeListener {


    public SeekBar eraseSizeBar;
    public SeekBar mosaicSizeBar;
    public MosaicDialogListener listener;
    public MosaicView mosaicView;
    public ImageView backgroundView;
    public RelativeLayout loadingView;
    public Bitmap sourceBitmap;
    public Bitmap backgroundBitmap;
    public RecyclerView mosaicList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so the bitmaps and listener
        // the caller assigned are not lost.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features have to be requested before content is added, so this comes before
        // anything else here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = inflater.inflate(R.layout.mosaic_layout, container, false);

        mosaicView = view.findViewById(R.id.mosaicView);
        // sourceBitmap is read here, so it must already be set when the dialog is shown.
        mosaicView.setImageBitmap(sourceBitmap);
        mosaicView.setMosaicItem(new MosaicAdapter.MosaicItem(R.drawable.thumb_blur, 0, Mode.BLUR));

        loadingView = view.findViewById(R.id.loadingView);
        // Stays hidden until a save starts; setLoadingVisible toggles it.
        loadingView.setVisibility(View.GONE);

        backgroundView = view.findViewById(R.id.backgroundView);
        backgroundBitmap = FilterUtils.applySoftBlur(sourceBitmap);
        backgroundView.setImageBitmap(backgroundBitmap);

        eraseSizeBar = view.findViewById(R.id.eraseSize);
        // The erase size control stays hidden; nothing in this dialog shows it again.
        eraseSizeBar.setVisibility(View.GONE);

        mosaicSizeBar = view.findViewById(R.id.mosaicSize);

        mosaicList = view.findViewById(R.id.rvMosaic);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mosaicList.setLayoutManager(linearLayoutManager);
        mosaicList.setHasFixedSize(true);
        // Passing this dialog as listener satisfies the adapter's cast to MosaicDialog when a
        // thumbnail is tapped.
        MosaicAdapter mosaicAdapter = new MosaicAdapter(getContext(), this);
        mosaicList.setAdapter(mosaicAdapter);


        view.findViewById(R.id.imgSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is created per tap because an AsyncTask instance can be executed only
                // once.
                new SaveMosaicView().execute();

            }
        });

        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mosaicSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The offset of 25 makes 25 dp the smallest size: progress 0 gives 25 dp, and
                // progress 50 gives 75 dp.
                mosaicView.setBrushSizeDp(progress + 25);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The brush size is applied only on release, not on every progress step.
                mosaicView.updateBrushSize();
            }
        });

        view.findViewById(R.id.undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mosaicView.undo();
            }
        });

        view.findViewById(R.id.redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mosaicView.redo();
            }
        });



        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * BLUR recomputes the soft blur, and MOSAIC builds a blocky copy of the source. SHADER leaves
     * backgroundBitmap as the last BLUR or MOSAIC choice made it. Every mode ends by handing the
     * item to mosaicView.
     */
    public void applyItem(MosaicAdapter.MosaicItem mosaicItem) {
        if (mosaicItem.mode == Mode.BLUR) {
            backgroundBitmap = FilterUtils.applySoftBlur(sourceBitmap);
            backgroundView.setImageBitmap(backgroundBitmap);
        } else if (mosaicItem.mode == Mode.MOSAIC) {
            Bitmap bitmap = sourceBitmap;
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Bitmap output = Bitmap.createBitmap(w, h,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // Blocks are 50 pixels square. A 120-pixel-wide source gives ceil(2.4) = 3 columns,
            // starting at 0, 50 and 100.
            int partWidth = 50;
            int widthCount = (int) Math.ceil((float) w / partWidth);
            int heightCount = (int) Math.ceil((float) h / partWidth);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // Fill each block with the colour of its top-left pixel
            for (int i = 0; i < widthCount; i++)
                for (int j = 0; j < heightCount; j++) {
                    int left = i * partWidth;
                    int top = j * partWidth;
                    int x = left + partWidth;
                    // The last column or row is clipped to the bitmap edge, so the column at 100
                    // ends at 120 and is only 20 pixels wide.
                    if (x > w) {
                        x = w;
                    }
                    int y = top + partWidth;
                    if (y > h) {
                        y = h;
                    }
                    // left and top are always below w and h, so the sampled pixel lies inside the
                    // bitmap.
                    int px = bitmap.getPixel(left, top);
                    Rect rect = new Rect(left, top, x, y);
                    paint.setColor(px);
                    canvas.drawRect(rect, paint);

                }

            canvas.save();
            backgroundBitmap = output;
            backgroundView.setImageBitmap(backgroundBitmap);
        }
        mosaicView.setMosaicItem(mosaicItem);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by this callback, so the enter and exit animation style can be
        // attached here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    public void setLoadingVisible(boolean value) {
        if (value) {
            // Block touches on this dialog's own window while the loading view is shown
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            // Clearing the flag lets the window take touches again once saving finishes.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Applied on every start so the window always fills the screen over a black backdrop.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }


    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public class SaveMosaicView extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            // onPreExecute and onPostExecute run on the UI thread, so window flags and views are
            // changed only there.
            setLoadingVisible(true);
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            // Runs on a worker thread while the loading view and the untouchable flag keep the
            // user from changing the effect.
            return mosaicView.createResultBitmap(sourceBitmap, backgroundBitmap);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            setLoadingVisible(false);
            // listener must be set by this point; the dialog closes right after handing the bitmap
            // over.
            listener.onSaved(bitmap);
            dismiss();
        }
    }

    public interface MosaicDialogListener {
        public void onSaved(Bitmap newBitmap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Recycling frees the pixel memory of both bitmaps, so both fields must be non-null when
        // the dialog is destroyed.
        sourceBitmap.recycle();
        sourceBitmap = null;
        backgroundBitmap.recycle();
        backgroundBitmap = null;
    }
}
