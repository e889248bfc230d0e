/*
 * Lets the user pick a mask shape from a horizontal list and previews it as an overlay for an
 * image loaded from the gallery URI passed in the intent. onCreate loads the bitmap, copies the
 * first 20 ids of e_2.t into maskResIds, and wires an EditorListAdapter whose listener is this
 * activity as MaskImageHost. It also registers a global layout listener on the root layout.
 * selectMask renders the chosen mask drawable into a maskSize square in which the mask's opaque
 * area is cut out of white, and shows it in imageView. loadImage runs a map step on an io thread,
 * delivers the result on the main thread and tracks the subscriber in disposables.
 */
package com.velradex.love.letter.maker.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.views.MyViewFrame;

import base.BaseActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import io.reactivex.rxjava3.core.Observable;


import app.listeners.ActivityClickListener;
import app.listeners.ActivityActions;
import app.listeners.MultiCallback;

import app.adapters.EditorListAdapter;
import app.adapters.MaskImageHost;


import app.splitinstall.BitmapLoader;

import androidx.core.content.ContextCompat;

import observers.GlobalLayoutHandler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class MaskImageActivity extends BaseActivity implements MaskImageHost {
    public static final int INITIAL_INDEX = 0;
    public MyViewFrame frameView;
    public ProgressBar progressBar;
    public Bitmap maskBitmap;
    public Bitmap imageBitmap;
    /**
     * Holds boxed resource ids in the same order as e_2.t, so an adapter position is also a valid
     * index for selectMask, which reads e_2.t directly.
     */
    public final ArrayList maskResIds = new ArrayList();
    public int imageWidth;
    public int imageHeight;
    /**
     * Side length in pixels of the square maskBitmap built in selectMask; with 0 or a negative
     * value Bitmap.createBitmap throws IllegalArgumentException, the outer catch swallows it, and
     * no preview appears.
     */
    public int maskSize;
    public ImageView imageView;
    public File cacheFile;

    /**
     * Together with callbackRef and activityRef, these all point at this activity; onDestroy
     * clears them, so any lookup after that yields null.
     */
    public WeakReference contextRef;
    public WeakReference callbackRef;
    public RelativeLayout rootLayout;
    /**
     * Collects the subscriptions started by loadImage.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mask_image);

        try {
            this.activityRef = new WeakReference(this);
            this.contextRef = new WeakReference(this);
            this.callbackRef = new WeakReference(this);

            // A missing extras bundle or key throws here, and the catch below skips all view
            // wiring, leaving only the bare layout.
            String stringExtra = getIntent().getExtras().getString("galleryImageUri");
            Uri imageUri = Uri.parse(stringExtra);

            Context context = getApplicationContext();
            this.imageBitmap = BitmapLoader.loadBitmap(context, imageUri);

            // Collect the mask drawable resource ids for the adapter
            int i = 0;
            // Loops 21 times: indices 0 to 19 are copied, and the pass with i == 20 does the view
            // setup and returns. If e_2.t has fewer than 20 entries,
            // ArrayIndexOutOfBoundsException aborts the setup through the catch.
            while (true) {

                int[] maskResources = e_2.t;

                if (i < 20) {
                    ArrayList maskList = this.maskResIds;
                    maskList.add(Integer.valueOf(maskResources[i]));
                    i++;
                } else {
                    this.imageView = findViewById(R.id.image_view2);
                    CardView imageView = findViewById(R.id.done_frame);
                    this.progressBar = findViewById(R.id.progress_bar);
                    RecyclerView recyclerView = findViewById(R.id.masks_recycler);
                    this.frameView = findViewById(R.id.my_view);
                    Context contextRaw = (Context) this.activityRef.get();
                    // Orientation 0 is horizontal and false means not reversed, so masks scroll
                    // left to right.
                    recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
                    Context context2 = (Context) this.contextRef.get();
                    EditorListAdapter finalAdapter = new EditorListAdapter(context2, maskResIds);
                    recyclerView.setAdapter(finalAdapter);
                    // The adapter reports mask taps through this listener, which resolves to this
                    // activity.
                    finalAdapter.listener = (MaskImageHost) this.callbackRef.get();

                    this.rootLayout = findViewById(R.id.my_view_relative_layout);
                    // The handler runs once the root layout has been laid out, when view sizes are
                    // known.
                    this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(4, this));

                    Bitmap bitmap = this.imageBitmap;
                    // loadBitmap may yield null, and in that case the frame is left without an
                    // image.
                    if (bitmap != null) {
                        MyViewFrame frameView = this.frameView;
                        frameView.setImageBitmap(bitmap);
                    }

                    // The done card's click is handled by ActivityClickListener with code 5.
                    imageView.setOnClickListener(new ActivityClickListener(5, this));
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void selectMask(int position) {
        int[] maskResources = e_2.t;
        Bitmap maskDrawable = null;

        try {
            // An out-of-range position throws here and lands in the fallback, which indexes the
            // same array and so also fails and returns.
            int maskResource = maskResources[position];
            Drawable drawable = ContextCompat.getDrawable(this, maskResource);
            if (drawable != null) {
                // The bitmap takes the drawable's intrinsic size. A drawable without one reports
                // -1, createBitmap throws, and the AppCompatDrawableManager path is tried.
                maskDrawable = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(maskDrawable);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
        } catch (Exception e) {
            // Retry with the alternative drawable loader
            try {
                AppCompatDrawableManager drawableManager = AppCompatDrawableManager.get();
                int maskResource = maskResources[position];
                Drawable drawable2 = drawableManager.getDrawable(this, maskResource);
                maskDrawable = Bitmap.createBitmap(drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(maskDrawable);
                drawable2.setBounds(0, 0, canvas2.getWidth(), canvas2.getHeight());
                drawable2.draw(canvas2);
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }

        try {
            try {
                // ARGB_8888 needs 4 bytes per pixel, e.g. 1000 x 1000 is 4,000,000 bytes. The
                // ARGB_4444 fallback halves that at lower colour depth.
                this.maskBitmap = Bitmap.createBitmap(this.maskSize, this.maskSize, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e3) {
                this.maskBitmap = Bitmap.createBitmap(this.maskSize, this.maskSize, Bitmap.Config.ARGB_4444);
                e3.printStackTrace();
            }

            // Cut the mask shape out of an opaque white layer
            Canvas canvas3 = new Canvas(this.maskBitmap);
            Paint paint = new Paint(1);
            canvas3.drawColor(-1);
            // DST_OUT multiplies the white layer's alpha by one minus the mask's alpha, so fully
            // opaque mask pixels become transparent and semi-transparent edges stay partly white.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // The destination rect stretches the mask to the full square, whatever its own aspect
            // ratio.
            canvas3.drawBitmap(maskDrawable, null, new Rect(0, 0, canvas3.getWidth(), canvas3.getHeight()), paint);

            ImageView imageView = this.imageView;
            imageView.setImageBitmap(this.maskBitmap);
            imageView.invalidate();
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Emits one empty string, maps it with MultiCallback code 2 on Schedulers.io(), and hands the
     * result to ActivityActions code 3 on the main thread. After onDestroy activityRef is null, so
     * the call throws and the catch ends it.
     */
    public final void loadImage() {
        try {
            CompositeDisposable disposables = this.disposables;
            Observable saveOperation = Observable.just("");

            WeakReference weakRef = this.activityRef;
            MaskImageActivity activity = (MaskImageActivity) weakRef.get();
            Objects.requireNonNull(activity);
            MultiCallback customMapFunction = new MultiCallback(2, activity);

            Observable mappedObservable = saveOperation.map(customMapFunction);
            Observable flowableOperation = mappedObservable.subscribeOn(Schedulers.io());
            Observable scheduledFlowable = flowableOperation.observeOn(AndroidSchedulers.mainThread());

            ActivityActions finalSubscriber = new ActivityActions(3, this);
            scheduledFlowable.subscribe(finalSubscriber);

            CompositeDisposable disposableList = disposables;
            // CompositeDisposable.add needs a Disposable, so this subscriber also serves as the
            // handle for cancelling the work.
            disposableList.add(finalSubscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        try {
            WeakReference prevActivityWeakRef = this.activityRef;
            if (prevActivityWeakRef != null) {
                prevActivityWeakRef.clear();
                this.activityRef = null;
            }

            WeakReference contextWeakRef = this.contextRef;
            if (contextWeakRef != null) {
                contextWeakRef.clear();
                this.contextRef = null;
            }

            WeakReference callbackWeakRef = this.callbackRef;
            if (callbackWeakRef != null) {
                callbackWeakRef.clear();
                this.callbackRef = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public WeakReference activityRef;
}
