package com.velradex.love.letter.maker.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.h50;

import java.io.InputStream;
import java.util.ArrayList;

import app.animation.RecordingPath;
import app.listeners.ActivityActions;
import app.listeners.ActivityClickListener;
import app.listeners.CropView;
import app.listeners.CroppingClickListener;
import app.listeners.MultiCallback;
import app.listeners.SeekListener;
import base.BaseActivity;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Hand crop (request 102). The user traces an outline over the photo given as "galleryImageUri"
 * (strokes join into one outline; undo, redo, reset). Done keeps what lies inside the outline,
 * trims it to its opaque bounds, saves ROOT/Love App/.HandCrop/handCrop.png and returns its path
 * as "handCropPath".
 */
public class CroppingActivity extends BaseActivity {
    public static final int initMarker = 0;
    public static final int DEFAULT_POSITION = 0;
    public static final int cropState = 0;

    public h50 binding;
    public CropView cropView;
    /** The photo, scaled to fit the frame; CropView draws it 1:1, so touch points are its pixels. */
    public Bitmap sourceBitmap;
    public Bitmap croppedBitmap;
    public Bitmap trimmedBitmap;
    /** Points of the move events, filled by CropView. */
    public ArrayList touchPoints;
    /** Undo, redo and reset buttons, as CropView enables them. */
    public View undoButton;
    public View resetButton;
    public View redoButton;
    public View doneButton;
    public View optionsLayout;
    public View overlayView;
    public View progressView;
    public boolean optionsVisible;
    /** Magnifier offset from the finger, set by the two SeekListener bars. */
    public float offsetX;
    public float offsetY;
    public int maxTouchX;
    public int maxTouchY;
    public String cropPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = h50.a(getLayoutInflater());
        setContentView(binding.getRoot());
        undoButton = binding.d;
        resetButton = binding.e;
        redoButton = binding.g;
        doneButton = binding.b;
        optionsLayout = binding.f;
        overlayView = binding.h;
        progressView = binding.k;
        binding.e.setOnClickListener(new CroppingClickListener(this, binding, 0));
        binding.g.setOnClickListener(new CroppingClickListener(this, binding, 1));
        binding.d.setOnClickListener(new CroppingClickListener(this, binding, 2));
        binding.o.setOnClickListener(new CroppingClickListener(this, binding, 3));
        binding.i.setOnSeekBarChangeListener(new SeekListener(0, this));
        binding.j.setOnSeekBarChangeListener(new SeekListener(1, this));
        doneButton.setOnClickListener(new ActivityClickListener(0, this));
        // The photo is fitted once the frame has its size.
        binding.c.post(this::loadImage);
    }

    public final void loadImage() {
        try {
            Bitmap photo;
            Uri uri = Uri.parse(getIntent().getStringExtra("galleryImageUri"));
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                photo = BitmapFactory.decodeStream(in);
            }
            FrameLayout frame = binding.c;
            float scale = Math.min((float) frame.getWidth() / photo.getWidth(), (float) frame.getHeight() / photo.getHeight());
            sourceBitmap = Bitmap.createScaledBitmap(photo, Math.max(1, Math.round(photo.getWidth() * scale)),
                    Math.max(1, Math.round(photo.getHeight() * scale)), true);
            maxTouchX = sourceBitmap.getWidth();
            maxTouchY = sourceBitmap.getHeight();
            cropView = new CropView(this, this);
            frame.addView(cropView, new FrameLayout.LayoutParams(maxTouchX, maxTouchY, Gravity.CENTER));
            // Starts with undo and redo disabled and the magnifier out of sight.
            cropView.reset();
        } catch (Exception e) {
            // A photo that can't be read or decoded closes the screen as cancelled, as a failed crop does.
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /** The photo inside the outline that joins every stroke's points; transparent outside. */
    public final Bitmap getCroppedBitmap() {
        Path outline = new Path();
        boolean first = true;
        for (Object stroke : cropView.paths) {
            for (Point p : ((RecordingPath) stroke).points) {
                if (first) outline.moveTo(p.x, p.y);
                else outline.lineTo(p.x, p.y);
                first = false;
            }
        }
        outline.close();
        croppedBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawPath(outline, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        return croppedBitmap;
    }

    /** bounds: left, top, right, bottom (inclusive) of the last cropped bitmap; empty keeps it whole. */
    public final Bitmap cropToBounds(int[] bounds) {
        if (bounds.length < 4) return croppedBitmap;
        return Bitmap.createBitmap(croppedBitmap, bounds[0], bounds[1], bounds[2] - bounds[0] + 1, bounds[3] - bounds[1] + 1);
    }

    /** Done: MultiCallback case 0 saves off the main thread; ActivityActions kind 0 returns RESULT_OK with "handCropPath". */
    public final void refreshCrop() {
        Observable.just("").map(new MultiCallback(0, this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ActivityActions(0, this));
    }
}
