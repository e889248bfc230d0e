/*
 * Binds one frame item to a list row in one of two layouts, chosen by the constructor and stored
 * in layoutType (0 or 1). Each constructor picks a placeholder and a size from the layout class,
 * and findViews looks up the child views for that mode. bind forwards to bindFrame. bindFrame
 * sizes the card or row, keys the shared RequestOptions to the item's image, loads the preview,
 * and then sets the badge, download card, lock and progress overlays from the item's status
 * string. updateStatus, updateProgress and updateLockState only change the visibility, colors and
 * text of views that findViews resolved, so findViews must first have run for the same layoutType.
 */
package app.frame.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velradex.love.letter.maker.R;

import ads.ActionClickListener;

import key.FrameKey;

import dialogs.DialogListener;

import app.frame.model.FrameItem;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import transition.ImageTransform;

public final class FrameViewHolder extends BaseViewHolder {
    public final Context context;
    public final String category;
    /**
     * Shared by every Glide load in this holder: it carries the placeholder set in the constructor
     * and the signature that bindFrame sets before each preview load.
     */
    public RequestOptions requestOptions;
    /**
     * In mode 1 this is the row size: full width, with a height from the screen width and the
     * ratio. In mode 0 it is the card size, set only for VERTICAL. It stays null in the other
     * cases.
     */
    public FrameLayout.LayoutParams layoutParams;
    public ConstraintLayout freeLayout;

    public ConstraintLayout unlockLayout;
    public ImageView frameImage;
    public CardView downloadCard;
    public TextView newBadge;
    /**
     * In mode 0 this is the free_lock view. In mode 1 it is the outer row layout that bindFrame
     * resizes.
     */
    public FrameLayout rootLayout;
    public CardView frameCard;
    public ProgressBar progressBar;
    public TextView freePercentage;
    public TextView unlockPercentage;
    // Layout params of the card in mode 0, the free lock FrameLayout in mode 1
    public Object lockContainer;
    /**
     * Boxed, so it stays null when the layout class is neither SQUARE nor VERTICAL.
     */
    public Integer placeholderRes;
    public static final int DEFAULT_MODE = 0;
    /**
     * The seven-argument constructor sets 1 and the five-argument one sets DEFAULT_MODE. Every
     * switch on this field treats any value other than 0 as mode 1.
     */
    public final int layoutType;

    /**
     * Only the item's status picks the branch. A null or New status hides both overlays. A
     * Download item shows the progress overlay only when it is the row being downloaded
     * (downloadingIndex == index). Any other status, or a Download row that is not the active one,
     * leaves every view as it was.
     */
    public final void updateProgress(FrameItem item, int index, int downloadProgress, int downloadingIndex) {
        try {
            String status = item.status;
            if (status == null) {
                freeLayout.setVisibility(View.GONE);
                unlockLayout.setVisibility(View.GONE);
            } else if (status.equals("New")) {
                freeLayout.setVisibility(View.GONE);
                unlockLayout.setVisibility(View.GONE);
            } else if (item.status.equals("Download") && downloadingIndex == index) {
                try {
                    // In mode 0 rootLayout is the free_lock view, so the lock goes away while the
                    // progress overlay shows.
                    rootLayout.setVisibility(View.GONE);
                    freeLayout.setVisibility(View.VISIBLE);
                    progressBar.setProgress(downloadProgress);
                    // The text turns white only above half way, e.g. at 51 but not at 50. Nothing
                    // here turns it back, so updateStatus must run first to reset it to LightGray.
                    if (downloadProgress > 50) {
                        freePercentage.setTextColor(Color.WHITE);
                    }
                    freePercentage.setText(String.valueOf(downloadProgress));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 1 constructor. layoutType must be set before findViews, because findViews switches on
     * it to pick the view IDs.
     */
    public FrameViewHolder(Context context, View itemView, DialogListener dialogListener, String layoutClass, int widthRatio, int heightRatio, String category) {
        super(itemView, dialogListener);
        layoutType = 1;
        this.context = context;
        this.category = category;
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            try {
                switch (layoutClass) {
                    case "SQUARE":
                        placeholderRes = R.drawable.loading;
                        // -1 is MATCH_PARENT. The height is half the screen width, e.g. 540 px on
                        // a screen 1080 px wide.
                        layoutParams = new FrameLayout.LayoutParams(-1, metrics.widthPixels / 2);
                        // Negative right and bottom margins, converted through dpToPx, pull those
                        // two edges of the row outward.
                        layoutParams.setMargins(0, 0, dpToPx(-4.0f, context), dpToPx(-6.0f, context));
                        break;
                    case "VERTICAL":
                        placeholderRes = R.drawable.online_loading;
                        // Multiplying before dividing means integer rounding happens once:
                        // widthPixels 1080 with widthRatio 3 and heightRatio 4 gives 540 * 4 / 3 =
                        // 720. A widthRatio of 0 throws, the inner catch takes it, and
                        // layoutParams stays null.
                        int height = ((metrics.widthPixels / 2) * heightRatio) / widthRatio;
                        layoutParams = new FrameLayout.LayoutParams(-1, height);
                        layoutParams.setMargins(0, 0, dpToPx(-4.0f, context), dpToPx(-6.0f, context));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This still runs if sizing failed, because the inner catch swallows layout errors.
            findViews();
            requestOptions = new RequestOptions();
            requestOptions.placeholder(placeholderRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 0 constructor. findViews runs before anything touches frameImage, because findViews is
     * what assigns it.
     */
    public FrameViewHolder(Context context, View itemView, DialogListener dialogListener, String layoutClass, String category) {
        super(itemView, dialogListener);
        layoutType = DEFAULT_MODE;
        this.context = context;
        this.category = category;
        findViews();
        try {
            int padding = dpToPx(2.0f, context);
            if (layoutClass.equals("SQUARE")) {
                placeholderRes = R.drawable.loading;
                // SQUARE stores its card params in lockContainer, not in layoutParams, with
                // com.bumptech.glide.e_2.s as both width and height. bindFrame reads them back for
                // GREETINGS, BORDERS and STICKERS.
                lockContainer = new LinearLayout.LayoutParams(com.bumptech.glide.e_2.s, com.bumptech.glide.e_2.s);
            } else if (layoutClass.equals("VERTICAL")) {
                placeholderRes = R.drawable.online_loading;
                // The height keeps a 300:500 width-to-height ratio: a width of 300 gives 500, and
                // 600 gives 1000.
                int height = (com.bumptech.glide.e_2.s * 500) / 300;
                layoutParams = new FrameLayout.LayoutParams(com.bumptech.glide.e_2.s, height);
                // These centered FrameLayout params are what bindFrame applies to frameCard for
                // the other categories.
                layoutParams.gravity = Gravity.CENTER;
            }
            frameImage.setPadding(padding, padding, padding, padding);
            requestOptions = new RequestOptions();
            requestOptions.placeholder(placeholderRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows below usageCount hide the lock, the download card and the badge. Only the last of them
     * (index usageCount - 1) shows the badge, and only when animate is set. For example, with
     * usageCount 3 only index 2 is badged, while index 3 and up are shown by status: Free shows
     * the lock, Unlock hides it, and any other status shows the download card.
     */
    public final void updateLockState(FrameItem item, int index, int usageCount, boolean animate) {
        View targetView;
        switch (this.layoutType) {
            case 0:
                try {
                    if (index >= usageCount) {
                        newBadge.setVisibility(View.GONE);
                        if (item.status.equals("Free")) {
                            rootLayout.setVisibility(View.VISIBLE);
                            downloadCard.setVisibility(View.GONE);
                            return;
                        } else if (item.status.equals("Unlock")) {
                            rootLayout.setVisibility(View.GONE);
                            downloadCard.setVisibility(View.GONE);
                            return;
                        } else {
                            freeLayout.setVisibility(View.GONE);
                            unlockLayout.setVisibility(View.GONE);
                            targetView = downloadCard;
                        }
                    } else {
                        rootLayout.setVisibility(View.GONE);
                        downloadCard.setVisibility(View.GONE);
                        newBadge.setVisibility(View.GONE);
                        if (animate && index == usageCount - 1) {
                            targetView = newBadge;
                        } else {
                            return;
                        }
                    }
                    // Reached only for the download-card and badge cases; every other branch has
                    // already returned.
                    targetView.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Mode 1 uses the free_lock FrameLayout held in lockContainer where mode 0 uses
            // rootLayout.
            default:
                try {
                    if (index >= usageCount) {
                        newBadge.setVisibility(View.GONE);
                        if (item.status.equals("Free")) {
                            ((FrameLayout) lockContainer).setVisibility(View.VISIBLE);
                            downloadCard.setVisibility(View.GONE);
                            return;
                        } else if (item.status.equals("Unlock")) {
                            ((FrameLayout) lockContainer).setVisibility(View.GONE);
                            downloadCard.setVisibility(View.GONE);
                            return;
                        } else {
                            freeLayout.setVisibility(View.GONE);
                            unlockLayout.setVisibility(View.GONE);
                            downloadCard.setVisibility(View.VISIBLE);
                            return;
                        }
                    } else {
                        ((FrameLayout) lockContainer).setVisibility(View.GONE);
                        downloadCard.setVisibility(View.GONE);
                        newBadge.setVisibility(View.GONE);
                        if (animate && index == usageCount - 1) {
                            try {
                                newBadge.setVisibility(View.VISIBLE);
                                // Unlike mode 0, the badge case here also reloads the preview with
                                // the shared options.
                                com.bumptech.glide.Glide.with(context).load(item.image).apply(requestOptions).into(frameImage);
                                return;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                } catch (Exception e3) {
                    try {
                        e3.printStackTrace();
                        return;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        return;
                    }
                }
        }
    }

    /**
     * Both modes load item.image into frameImage with an ImageTransform transition and the shared
     * options. They differ only in whether the options are applied before or after the transition.
     */
    public final void loadPreview(FrameItem item) {
        switch (this.layoutType) {
            case 0:
                try {
                    com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(context).load(item.image).apply(requestOptions);
                    DrawableTransitionOptions transition = new DrawableTransitionOptions();
                    transition.transition(new ImageTransform());
                    request.transition(transition).into(frameImage);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(context).load(item.image);
                    DrawableTransitionOptions transition = new DrawableTransitionOptions();
                    transition.transition(new ImageTransform());
                    request.transition(transition).apply(requestOptions).into(frameImage);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Sets the overlays from the status alone. Null hides every overlay, including the lock. New
     * shows only the badge and reloads the image. Download shows the lock and hides the download
     * card. Any other status shows only the download card. Any status other than null or New also
     * resets both percentage colors to LightGray, which updateProgress relies on.
     */
    public final void updateStatus(FrameItem item) {
        View viewToHide;
        switch (this.layoutType) {
            case 0:
                try {
                    if (item.status == null) {
                        freeLayout.setVisibility(View.GONE);
                        unlockLayout.setVisibility(View.GONE);
                        downloadCard.setVisibility(View.GONE);
                        newBadge.setVisibility(View.GONE);
                        // Held in viewToHide so that the shared GONE call after the branches hides
                        // it.
                        viewToHide = rootLayout;
                    } else if (item.status.equals("New")) {
                        freeLayout.setVisibility(View.GONE);
                        unlockLayout.setVisibility(View.GONE);
                        rootLayout.setVisibility(View.GONE);
                        downloadCard.setVisibility(View.GONE);
                        newBadge.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(context).load(item.image).apply(requestOptions).into(frameImage);
                        return;
                    } else {
                        newBadge.setVisibility(View.GONE);
                        freePercentage.setTextColor(context.getResources().getColor(R.color.LightGray));
                        unlockPercentage.setTextColor(context.getResources().getColor(R.color.LightGray));

                        if (item.status.equals("Download")) {
                            rootLayout.setVisibility(View.VISIBLE);
                            viewToHide = downloadCard;
                        } else {
                            rootLayout.setVisibility(View.GONE);
                            freeLayout.setVisibility(View.GONE);
                            unlockLayout.setVisibility(View.GONE);
                            downloadCard.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    viewToHide.setVisibility(View.GONE);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Same rules as mode 0, with lockContainer (a FrameLayout in this mode) in place of
            // rootLayout.
            default:
                try {
                    if (item.status == null) {
                        freeLayout.setVisibility(View.GONE);
                        unlockLayout.setVisibility(View.GONE);
                        downloadCard.setVisibility(View.GONE);
                        newBadge.setVisibility(View.GONE);
                        viewToHide = (FrameLayout) lockContainer;
                    } else if (item.status.equals("New")) {
                        freeLayout.setVisibility(View.GONE);
                        unlockLayout.setVisibility(View.GONE);
                        ((FrameLayout) lockContainer).setVisibility(View.GONE);
                        downloadCard.setVisibility(View.GONE);
                        newBadge.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(context).load(item.image).apply(requestOptions).into(frameImage);
                        return;
                    } else {
                        newBadge.setVisibility(View.GONE);
                        freePercentage.setTextColor(context.getResources().getColor(R.color.LightGray));
                        unlockPercentage.setTextColor(context.getResources().getColor(R.color.LightGray));

                        if (item.status.equals("Download")) {
                            ((FrameLayout) lockContainer).setVisibility(View.VISIBLE);
                            viewToHide = downloadCard;
                        } else {
                            ((FrameLayout) lockContainer).setVisibility(View.GONE);
                            freeLayout.setVisibility(View.GONE);
                            unlockLayout.setVisibility(View.GONE);
                            downloadCard.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    viewToHide.setVisibility(View.GONE);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Both modes read the same download, badge, overlay, progress and percentage IDs. They differ
     * in the image ID and in where free_lock goes. In mode 0 it goes to rootLayout. In mode 1 it
     * goes to lockContainer, while rootLayout is the outer row layout and frameCard is R.id.card.
     */
    public final void findViews() {
        switch (this.layoutType) {
            case 0:
                try {
                    frameImage = itemView.findViewById(R.id.recycler_frame_edit_image_view);
                    downloadCard = itemView.findViewById(R.id.download_image);
                    newBadge = itemView.findViewById(R.id.new_text_view);
                    CardView cardView = itemView.findViewById(R.id.frame_root_card_view);
                    this.frameCard = cardView;
                    freeLayout = itemView.findViewById(R.id.free_layout);
                    unlockLayout = itemView.findViewById(R.id.unlock_layout);
                    rootLayout = itemView.findViewById(R.id.free_lock);
                    progressBar = itemView.findViewById(R.id.progressForFree);
                    freePercentage = itemView.findViewById(R.id.progressFreePercentage);
                    unlockPercentage = itemView.findViewById(R.id.progressUnlockPercentage);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    frameImage = itemView.findViewById(R.id.recycler_frame_image_view);
                    downloadCard = itemView.findViewById(R.id.download_image);
                    newBadge = itemView.findViewById(R.id.new_text_view);
                    rootLayout = itemView.findViewById(R.id.recycler_frame_root_layout);
                    frameCard = itemView.findViewById(R.id.card);
                    ConstraintLayout cl = itemView.findViewById(R.id.free_layout);
                    this.freeLayout = cl;
                    progressBar = itemView.findViewById(R.id.progressForFree);
                    freePercentage = itemView.findViewById(R.id.progressFreePercentage);
                    unlockPercentage = itemView.findViewById(R.id.progressUnlockPercentage);
                    ConstraintLayout cl2 = itemView.findViewById(R.id.unlock_layout);
                    this.unlockLayout = cl2;
                    // Storing the view here makes lockContainer a FrameLayout in mode 1, which the
                    // FrameLayout casts in updateLockState, updateStatus and bindFrame depend on.
                    lockContainer = (FrameLayout) itemView.findViewById(R.id.free_lock);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Both branches forward the same way. data must be a FrameItem; the cast sits outside any try,
     * so a wrong type reaches the caller.
     */
    @Override
    public final void bind(Object data, int index, int downloadCount, boolean isLastViewed, int progress, int downloadingIndex) {
        switch (this.layoutType) {
            case 0:
                this.bindFrame((FrameItem) data, index, downloadCount, isLastViewed, progress, downloadingIndex);
                return;
            default:
                this.bindFrame((FrameItem) data, index, downloadCount, isLastViewed, progress, downloadingIndex);
                return;
        }
    }

    public final void bindFrame(FrameItem frame, int index, int downloadCount, boolean isLastViewed, int progress, int downloadingIndex) {
        int categoryType;
        switch (this.layoutType) {
            case DEFAULT_MODE:
                try {
                    // These three categories take the LinearLayout params in lockContainer, which
                    // only the SQUARE path of the mode 0 constructor sets. Other categories take
                    // layoutParams, which only the VERTICAL path sets. So the category and the
                    // layout class given to the constructor have to match.
                    if (this.category.equals("GREETINGS") || this.category.equals("BORDERS") || this.category.equals("STICKERS")) {
                        frameCard.setLayoutParams((LinearLayout.LayoutParams) this.lockContainer);
                        if (this.category.equals("GREETINGS")) {
                            frameImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        frameCard.setLayoutParams(layoutParams);
                    }
                    // Glide includes the signature in its cache key, so the preview loads that
                    // follow are keyed by a FrameKey built from the image's string form.
                    requestOptions.signature(new FrameKey(frame.image.toString()));
                    switch (this.category) {
                        case "BORDERS":
                            categoryType = 2;
                            break;
                        case "STICKERS":
                            categoryType = 3;
                            break;
                        case "FRAMES":
                            categoryType = 0;
                            break;
                        case "GREETINGS":
                            categoryType = 1;
                            break;
                        default:
                            categoryType = -1;
                            break;
                    }
                    // Any of the four known categories takes the status and progress path.
                    // Anything else goes to updateLockState with animate false, so the badge case
                    // there is never reached from this mode.
                    switch (categoryType) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            loadPreview(frame);
                            updateStatus(frame);
                            updateProgress(frame, index, progress, downloadingIndex);
                            break;
                        default:
                            loadPreview(frame);
                            updateLockState(frame, index, downloadCount, false);
                            break;
                    }
                    // The listener gets the holder, downloadCount, the item and the constant 7;
                    // mode 1 passes 8 instead.
                    frameCard.setOnClickListener(new ActionClickListener(this, downloadCount, frame, 7));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // FRAMES_SELECTION keeps the row's existing size. Every other category gets
                    // the size computed in the constructor.
                    if (!this.category.equals("FRAMES_SELECTION")) {
                        rootLayout.setLayoutParams(this.layoutParams);
                    }
                    requestOptions.signature(new FrameKey(frame.image.toString()));
                    // Only FRAMES and GREETINGS take the status path here. BORDERS, STICKERS and
                    // all others go to updateLockState, with isLastViewed passed as animate.
                    switch (this.category) {
                        case "FRAMES":
                            categoryType = 0;
                            break;
                        case "GREETINGS":
                            categoryType = 1;
                            break;
                        default:
                            categoryType = -1;
                            break;
                    }
                    switch (categoryType) {
                        case 0:
                        case 1:
                            try {
                                loadPreview(frame);
                                updateStatus(frame);
                                // Repeats updateProgress inline for mode 1, hiding lockContainer
                                // instead of rootLayout. updateStatus above has already reset the
                                // percentage colors, so the text turns white only when progress is
                                // above 50.
                                if (frame.status == null) {
                                    this.freeLayout.setVisibility(View.GONE);
                                    this.unlockLayout.setVisibility(View.GONE);
                                } else if (frame.status.equals("New")) {
                                    try {
                                        this.freeLayout.setVisibility(View.GONE);
                                        this.unlockLayout.setVisibility(View.GONE);
                                        ((FrameLayout) this.lockContainer).setVisibility(View.GONE);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                } else if (frame.status.equals("Download") && downloadingIndex == index) {
                                    try {
                                        ((FrameLayout) this.lockContainer).setVisibility(View.GONE);
                                        this.freeLayout.setVisibility(View.VISIBLE);
                                        this.progressBar.setProgress(progress);
                                        if (progress > 50) {
                                            this.freePercentage.setTextColor(this.context.getResources().getColor(R.color.white));
                                        }
                                        this.freePercentage.setText(String.valueOf(progress));
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            break;
                        default:
                            loadPreview(frame);
                            updateLockState(frame, index, downloadCount, isLastViewed);
                            break;
                    }
                    frameCard.setOnClickListener(new ActionClickListener(this, downloadCount, frame, 8));
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
