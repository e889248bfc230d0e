/*
 * Turns each listener's fixed action number into one NameMeaningActivity operation. Action 1
 * captures the layout, saves it and opens ShareActivity with the saved Uri. Action 2 goes back.
 * Actions 0, 3, 4 and any other value store a text style of both, normal, bold or italic and apply
 * it. The share and style branches print exceptions instead of throwing them.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.velradex.love.letter.maker.activities.NameMeaningActivity;
import com.velradex.love.letter.maker.activities.ShareActivity;
import com.velradex.love.letter.maker.media.Media;

import app.splitinstall.BitmapLoader;

// Click handler for NameMeaningActivity: share, back and text style buttons.
public final class NameMeaningClickListener implements View.OnClickListener {
    public final NameMeaningActivity activity;
    /**
     * Fixed at construction; any value outside 0 to 4 reaches the italic branch.
     */
    public final int action;

    public NameMeaningClickListener(NameMeaningActivity ctx, int action) {
        this.activity = ctx;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 1:
            {
                NameMeaningActivity ctx = this.activity;
                try {
                    // The capture layout is captured as a bitmap. A null capture does nothing and
                    // opens no share screen.
                    Bitmap bitmap = ctx.captureViewBitmap((RelativeLayout) ctx.binding.captureLayout);
                    if (bitmap != null) {
                        try {
                            // The current time is passed to saveBitmap as the date taken for the
                            // saved image.
                            long dateTaken = System.currentTimeMillis();
                            Uri savedUri = BitmapLoader.saveBitmap(ctx.getApplicationContext(), bitmap, dateTaken);
                            // If saveBitmap returns null, savedUri.toString() throws. The
                            // exception is printed and no share screen opens.
                            Intent shareIntent = new Intent(ctx.getApplicationContext(), ShareActivity.class);
                            Media media = new Media();
                            media.uri = savedUri.toString();
                            Bundle mediaBundle = new Bundle();
                            shareIntent.putExtras(mediaBundle);
                            // ShareActivity receives the Uri as the string extra shareUri, with
                            // isFrom, isGif and isVideo all false.
                            shareIntent.putExtra("shareUri", savedUri.toString());
                            shareIntent.putExtra("isFrom", false);
                            shareIntent.putExtra("isGif", false);
                            shareIntent.putExtra("isVideo", false);
                            ctx.startActivity(shareIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2:
            {
                this.activity.onBackPressed();
                break;
            }
            case 0:
            {
                NameMeaningActivity ctx = this.activity;
                try {
                    // The style is stored on the activity before it is applied, so the activity
                    // keeps the last chosen style.
                    ctx.textStyleValue = "both";
                    ctx.applyTextStyle(ctx.textStyleValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3:
            {
                NameMeaningActivity ctx = this.activity;
                try {
                    ctx.textStyleValue = "normal";
                    ctx.applyTextStyle(ctx.textStyleValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4:
            {
                NameMeaningActivity ctx = this.activity;
                try {
                    ctx.textStyleValue = "bold";
                    ctx.applyTextStyle(ctx.textStyleValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Any action outside 0 to 4, including negative values, selects italic.
            default:
            {
                NameMeaningActivity ctx = this.activity;
                try {
                    ctx.textStyleValue = "italic";
                    ctx.applyTextStyle(ctx.textStyleValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
