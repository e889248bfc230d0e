/*
 * Runs one of five jobs, chosen by kind, against a target object whose type depends on that kind.
 * Kind 0 reads the stored installation record under a shared lock, then registers it or refreshes
 * its auth token. It persists the result and reports success or failure through the registrar.
 * Every other kind copies an editor activity's text preview into a sticker: with export set it
 * builds a new overlay sticker from a CropState, otherwise it resizes and redraws the currently
 * selected sticker and the activity's text settings. The caller must pair kind with the matching
 * target type, because every branch casts target without checking.
 */
package app.task;

import android.text.TextUtils;
import android.widget.TextView;

import common.ActivityStickerCallback;

import core.AppInstance;

import app.databinding.TextOptionsBinding;

import persistence.InstallationRecord;
import persistence.RegistrationState;

import stickers.CropState;
import stickers.OverlayItem;

import com.velradex.love.letter.maker.EditTextBackEvent;
import com.velradex.love.letter.maker.activities.GifsEditActivity;
import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;
import com.velradex.love.letter.maker.activities.LoveImagesActivity;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosActivity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * All fields are final and set once, so the same instance can run more than once; each run reads
 * the target's state at that moment rather than a snapshot taken at construction.
 */
public final class PreviewTask implements Runnable {

    /**
     * In the sticker branches, true builds a new sticker and false edits the selected one. In kind
     * 0 it forces a token refresh even when the stored token is still far from expiry.
     */
    public final boolean export;
    /**
     * Registrar or activity the branch acts on. Its runtime type must match kind, or the cast
     * throws ClassCastException. That exception reaches run's caller, since every cast sits before
     * its branch's try block.
     */
    public final Object target;

    /**
     * Stores the arguments as given with no validation, so a kind and target mismatch only shows
     * up when run executes.
     */
    public PreviewTask(int kind, Object target, boolean export) {
        this.kind = kind;
        this.target = target;
        this.export = export;
    }

    /**
     * Selects the branch in run: 0 is registration, 1 the GIF editor, 2 the frames editor, 3 the
     * images editor, and any other value, negative ones included, the symbol-photos editor.
     */
    public final int kind;

    /**
     * Default branch of run, kept in its own method but doing the same steps as kinds 1 and 3 for
     * LoveSymbolPhotosActivity, including the same export and edit split.
     */
    private void refreshSymbolPhoto() {
        LoveSymbolPhotosActivity loveSymbolPhotosActivity = (LoveSymbolPhotosActivity) this.target;

        try {
            boolean export = this.export;
            if (export) {
                // A fresh CropState per export, so the new sticker shares no settings object with
                // any existing sticker.
                CropState cropState = new CropState();
                cropState.text = ((EditTextBackEvent) loveSymbolPhotosActivity.textEditBinding.editText).getText().toString();
                cropState.textStyleIndex = loveSymbolPhotosActivity.textStyleIndex;
                cropState.alignmentIndex = loveSymbolPhotosActivity.alignmentIndex;
                // Fixed size of 60 passed to the OverlayItem constructor, whatever size the
                // preview view itself uses.
                cropState.textSize = 60;
                cropState.shadowOffset = loveSymbolPhotosActivity.shadowOffset;
                // Width pads the measured preview by a twentieth of the screen width. On a
                // 1080-pixel-wide screen with a 400-pixel preview: 1080 / 20 = 54, so width is
                // 454. Height takes no padding. Both rely on the preview having been measured
                // already; before layout they are zero.
                cropState.width = loveSymbolPhotosActivity.binding.previewText.getMeasuredWidth() + (loveSymbolPhotosActivity.getResources().getDisplayMetrics().widthPixels / 20);
                cropState.height = loveSymbolPhotosActivity.binding.previewText.getMeasuredHeight();
                cropState.shadowColor = loveSymbolPhotosActivity.shadowColor;
                cropState.shadowRadius = loveSymbolPhotosActivity.binding.previewText.getShadowRadius();
                cropState.shadowDx = loveSymbolPhotosActivity.binding.previewText.getShadowDx();
                cropState.shadowDy = loveSymbolPhotosActivity.binding.previewText.getShadowDy();
                cropState.fontIndex = loveSymbolPhotosActivity.fontIndex;
                cropState.colorIndex = loveSymbolPhotosActivity.selectedColorIndex;
                cropState.alpha = loveSymbolPhotosActivity.binding.previewText.getAlpha();
                // The OverlayItem is sized from the CropState just filled, so width, height and
                // textSize must be set before this line.
                loveSymbolPhotosActivity.applyStickerProperties(new OverlayItem(loveSymbolPhotosActivity.getApplicationContext(), cropState.width, cropState.height, cropState.textSize), cropState);
                loveSymbolPhotosActivity.stickerView.setLocked(false);
                // Simulates a tap on the colour-options image, so that button's own click handler
                // runs exactly as if the user had pressed it after the sticker was added.
                loveSymbolPhotosActivity.binding.textOptions.colorOptionsImage.performClick();

            } else {
                // Selects the existing sticker first, so the size and text changes below apply to
                // the one the view shows as selected.
                loveSymbolPhotosActivity.stickerView.select(loveSymbolPhotosActivity.currentSticker);
                loveSymbolPhotosActivity.textSettings.text = ((EditTextBackEvent) loveSymbolPhotosActivity.textEditBinding.editText).getText().toString();
                // Same padding formula as the export path, keeping a re-edited sticker the same
                // size a newly exported one would get.
                loveSymbolPhotosActivity.textSettings.width = loveSymbolPhotosActivity.binding.previewText.getMeasuredWidth() + (loveSymbolPhotosActivity.getResources().getDisplayMetrics().widthPixels / 20);
                loveSymbolPhotosActivity.textSettings.height = loveSymbolPhotosActivity.binding.previewText.getMeasuredHeight();
                loveSymbolPhotosActivity.textSettings.shadowRadius = loveSymbolPhotosActivity.binding.previewText.getShadowRadius();
                loveSymbolPhotosActivity.textSettings.shadowDx = loveSymbolPhotosActivity.binding.previewText.getShadowDx();
                loveSymbolPhotosActivity.textSettings.shadowDy = loveSymbolPhotosActivity.binding.previewText.getShadowDy();
                loveSymbolPhotosActivity.currentSticker.text = ((EditTextBackEvent) loveSymbolPhotosActivity.textEditBinding.editText).getText().toString();
                // setSize comes before resizeText, so the text is fitted to the new bounds; the
                // reverse order would fit it to the old size.
                loveSymbolPhotosActivity.currentSticker.setSize(loveSymbolPhotosActivity.binding.previewText.getMeasuredWidth() + (loveSymbolPhotosActivity.getResources().getDisplayMetrics().widthPixels / 20), loveSymbolPhotosActivity.binding.previewText.getMeasuredHeight());
                loveSymbolPhotosActivity.currentSticker.resizeText();
                // Redraw request so the changed sticker appears without waiting for another
                // trigger.
                loveSymbolPhotosActivity.stickerView.invalidate();
            }
        } catch (Exception e) {
            // Any failure is only printed, so steps already done stay applied. For example,
            // textSettings may hold new values while the sticker keeps its old size.
            e.printStackTrace();
        }


    }

    @Override
    public final void run() {
        // Each case ends in return, so no branch falls through into the next.
        switch (kind) {
            case 0: {
                InstallationRegistrar installationRegistrar = (InstallationRegistrar) this.target;
                boolean triggerSync = this.export;

                InstallationRecord registrationStatus;
                // The read happens under the registrar's static lock, so concurrent runs never
                // read the record while another holder of that lock is inside this block.
                synchronized (InstallationRegistrar.lock) {
                    AppInstance app = installationRegistrar.app;
                    app.ensureActive();
                    // The acquired instance may be null, which the finally block allows for. It is
                    // released even when readRecord throws, and it is held only for the read.
                    ActivityStickerCallback instance = ActivityStickerCallback.acquire(app.context);
                    try {
                        registrationStatus = installationRegistrar.storage.readRecord();
                    } finally {
                        if (instance != null) {
                            instance.release();
                        }
                    }
                }

                InstallationRecord status;
                try {
                    RegistrationState firstStatus = RegistrationState.REGISTER_ERROR;
                    // A record in an error or unregistered state gets a full registration instead
                    // of a token refresh.
                    if (registrationStatus.status == firstStatus || registrationStatus.status == RegistrationState.UNREGISTERED) {
                        status = installationRegistrar.register(registrationStatus);
                    } else {
                        // Only an unforced run may skip the refresh; with triggerSync set the
                        // token is always refreshed.
                        if (!triggerSync) {
                            // A token that is still valid beyond the buffer needs no refresh
                            if (!TextUtils.isEmpty(registrationStatus.authToken)) {
                                // Both values are in seconds. If tokenCreatedAt is 1000 and
                                // expiresInSeconds is 3600, expiry is 4600. At a current time of
                                // 4000 with a 300-second buffer, 4300 is not past 4600, so the run
                                // stops here.
                                long expirationTime = registrationStatus.tokenCreatedAt + registrationStatus.expiresInSeconds;
                                long currentTimeInSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                                if (expirationTime >= currentTimeInSec + ExpirationPolicy.expiryBufferSeconds) {
                                    // Returns without persisting, firing callbacks or notifying
                                    // success, so listeners hear nothing when the stored token is
                                    // still good.
                                    return;
                                }
                            }
                        }
                        // Reached for a forced run, an empty token, or a token within the buffer
                        // of expiry.
                        status = installationRegistrar.refreshAuthToken(registrationStatus);
                    }
                } catch (RetryableException ignored) {
                    // Nothing is persisted after a retryable failure, so the stored record stays
                    // as read and the next run starts from it again.
                    installationRegistrar.notifyFailure();
                    return;
                }

                // The result is persisted before any callback runs. onRecordUpdated then receives
                // the record as read together with the new one.
                installationRegistrar.persistRecord(status);
                installationRegistrar.onRecordUpdated(registrationStatus, status);

                // Only a REGISTERED result passes its id on. Other states still went through
                // persist and onRecordUpdated above.
                if (status.status == RegistrationState.REGISTERED) {
                    installationRegistrar.onRegistered(status.id);
                }

                // The exception is never thrown. Whether it is null only decides between
                // notifyFailure and notifySuccess below.
                Exception exception = null;
                if (status.status == RegistrationState.REGISTER_ERROR) {
                    exception = new RetryableException();
                } else if (status.status == RegistrationState.NOT_GENERATED || status.status == RegistrationState.ATTEMPT_MIGRATION) {
                    // These two states mean the stored ID was rejected and a new ID and token must
                    // be created, so they count as failures like REGISTER_ERROR.
                    exception = new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.");
                }

                if (exception != null) {
                    installationRegistrar.notifyFailure();
                } else {
                    installationRegistrar.notifySuccess(status);
                }
                // Any other state, REGISTERED included, counts as success.
                return;
            }
            case 1: {
                // Same steps as the symbol-photos editor. The preview binding field is cast to
                // TextView before each read of its size and shadow values.
                GifsEditActivity gifsEditActivity = (GifsEditActivity) this.target;
                boolean export = this.export;

                try {
                    if (export) {
                        CropState cropState = new CropState();
                        cropState.text = ((EditTextBackEvent) gifsEditActivity.textEditBinding.editText).getText().toString();
                        cropState.textStyleIndex = gifsEditActivity.textStyleIndex;
                        cropState.alignmentIndex = gifsEditActivity.alignmentIndex;
                        cropState.textSize = 60;
                        cropState.shadowOffset = gifsEditActivity.shadowOffset;
                        // The measured width again gets a twentieth of the screen width added; the
                        // height is used as measured.
                        cropState.width = ((TextView) gifsEditActivity.binding.previewText).getMeasuredWidth() + (gifsEditActivity.getResources().getDisplayMetrics().widthPixels / 20);
                        cropState.height = ((TextView) gifsEditActivity.binding.previewText).getMeasuredHeight();
                        cropState.shadowColor = gifsEditActivity.shadowColor;
                        cropState.shadowRadius = ((TextView) gifsEditActivity.binding.previewText).getShadowRadius();
                        cropState.shadowDx = ((TextView) gifsEditActivity.binding.previewText).getShadowDx();
                        cropState.shadowDy = ((TextView) gifsEditActivity.binding.previewText).getShadowDy();
                        cropState.fontIndex = gifsEditActivity.fontIndex;
                        cropState.colorIndex = gifsEditActivity.selectedColorIndex;
                        cropState.alpha = ((TextView) gifsEditActivity.binding.previewText).getAlpha();
                        // The new OverlayItem and its settings go to the activity together, then
                        // the view is unlocked.
                        gifsEditActivity.applyStickerProperties(new OverlayItem(gifsEditActivity.getApplicationContext(), cropState.width, cropState.height, cropState.textSize), cropState);
                        gifsEditActivity.stickerView.setLocked(false);
                        ((TextOptionsBinding) gifsEditActivity.binding.textOptions).colorOptionsImage.performClick();

                    } else {
                        // Selection comes before the edits, as in the other editors, so the
                        // changes land on currentSticker.
                        gifsEditActivity.stickerView.select(gifsEditActivity.currentSticker);
                        gifsEditActivity.textSettings.text = ((EditTextBackEvent) gifsEditActivity.textEditBinding.editText).getText().toString();
                        gifsEditActivity.textSettings.width = ((TextView) gifsEditActivity.binding.previewText).getMeasuredWidth() + (gifsEditActivity.getResources().getDisplayMetrics().widthPixels / 20);
                        gifsEditActivity.textSettings.height = ((TextView) gifsEditActivity.binding.previewText).getMeasuredHeight();
                        gifsEditActivity.textSettings.shadowRadius = ((TextView) gifsEditActivity.binding.previewText).getShadowRadius();
                        gifsEditActivity.textSettings.shadowDx = ((TextView) gifsEditActivity.binding.previewText).getShadowDx();
                        gifsEditActivity.textSettings.shadowDy = ((TextView) gifsEditActivity.binding.previewText).getShadowDy();
                        gifsEditActivity.currentSticker.text = ((EditTextBackEvent) gifsEditActivity.textEditBinding.editText).getText().toString();
                        gifsEditActivity.currentSticker.setSize(((TextView) gifsEditActivity.binding.previewText).getMeasuredWidth() + (gifsEditActivity.getResources().getDisplayMetrics().widthPixels / 20), ((TextView) gifsEditActivity.binding.previewText).getMeasuredHeight());
                        gifsEditActivity.currentSticker.resizeText();
                        gifsEditActivity.stickerView.invalidate();

                    }
                } catch (Exception e) {
                    // Failures are printed and swallowed; anything set before the failing step is
                    // left in place.
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                // Same sticker steps, but this activity draws on textStickerView rather than
                // stickerView.
                LoveFramesEditActivity loveFramesEditActivity = (LoveFramesEditActivity) this.target;
                boolean export = this.export;

                try {
                    if (export) {
                        CropState cropState = new CropState();
                        cropState.text = ((EditTextBackEvent) loveFramesEditActivity.textDialogBinding.editText).getText().toString();
                        // This editor stores colour state in textColorProgress and
                        // shadowColorProgress instead of the style and alignment indexes the other
                        // editors use.
                        cropState.textColorProgress = loveFramesEditActivity.textColorIndex;
                        cropState.shadowColorProgress = loveFramesEditActivity.shadowColorIndex;
                        cropState.textSize = 60;
                        cropState.shadowOffset = loveFramesEditActivity.shadowOffset;
                        cropState.width = loveFramesEditActivity.binding.previewTextView.getMeasuredWidth() + (loveFramesEditActivity.getResources().getDisplayMetrics().widthPixels / 20);
                        cropState.height = loveFramesEditActivity.binding.previewTextView.getMeasuredHeight();
                        cropState.shadowColor = loveFramesEditActivity.shadowColor;
                        cropState.shadowRadius = loveFramesEditActivity.binding.previewTextView.getShadowRadius();
                        cropState.shadowDx = loveFramesEditActivity.binding.previewTextView.getShadowDx();
                        cropState.shadowDy = loveFramesEditActivity.binding.previewTextView.getShadowDy();
                        cropState.fontIndex = loveFramesEditActivity.fontIndex;
                        // textColor here carries the activity's textColor field rather than a
                        // selected colour index.
                        cropState.textColor = loveFramesEditActivity.textColor;
                        cropState.alpha = loveFramesEditActivity.binding.previewTextView.getAlpha();
                        // New stickers go through applyTextSticker and land on textStickerView.
                        loveFramesEditActivity.applyTextSticker(new OverlayItem(loveFramesEditActivity.getApplicationContext(), cropState.width, cropState.height, cropState.textSize), cropState);
                        loveFramesEditActivity.textStickerView.setLocked(false);

                        ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).colorOptionsImage.performClick();

                    } else {
                         // textProperties plays the role textSettings plays in the other editors,
                         // and textSticker the role of currentSticker.
                         loveFramesEditActivity.textStickerView.select(loveFramesEditActivity.textSticker);
                         loveFramesEditActivity.textProperties.text = ((EditTextBackEvent) loveFramesEditActivity.textDialogBinding.editText).getText().toString();
                         loveFramesEditActivity.textProperties.width = loveFramesEditActivity.binding.previewTextView.getMeasuredWidth() + (loveFramesEditActivity.getResources().getDisplayMetrics().widthPixels / 20);
                         loveFramesEditActivity.textProperties.height = loveFramesEditActivity.binding.previewTextView.getMeasuredHeight();
                         loveFramesEditActivity.textProperties.shadowRadius = loveFramesEditActivity.binding.previewTextView.getShadowRadius();
                         loveFramesEditActivity.textProperties.shadowDx = loveFramesEditActivity.binding.previewTextView.getShadowDx();
                         loveFramesEditActivity.textProperties.shadowDy = loveFramesEditActivity.binding.previewTextView.getShadowDy();
                         loveFramesEditActivity.textSticker.text = ((EditTextBackEvent) loveFramesEditActivity.textDialogBinding.editText).getText().toString();
                         loveFramesEditActivity.textSticker.setSize(loveFramesEditActivity.binding.previewTextView.getMeasuredWidth() + (loveFramesEditActivity.getResources().getDisplayMetrics().widthPixels / 20), loveFramesEditActivity.binding.previewTextView.getMeasuredHeight());
                         loveFramesEditActivity.textSticker.resizeText();
                         loveFramesEditActivity.textStickerView.invalidate();
                    }
                } catch (Exception e) {
                    // Swallowed like the other branches, so a failure leaves the sticker partly
                    // updated.
                    e.printStackTrace();
                }
                return;
            }
            // Images editor: the same two paths, but the field names differ from the other
            // editors.
            case 3: {
                LoveImagesActivity loveImagesActivity = (LoveImagesActivity) this.target;

                boolean export = this.export;

                try {
                    if (export) {
                        CropState cropState = new CropState();
                        // The typed text goes into content rather than text in this branch.
                        cropState.content = ((EditTextBackEvent) loveImagesActivity.dialogBinding.editText).getText().toString();
                        cropState.textStyleIndex = loveImagesActivity.textStyleIndex;
                        cropState.alignmentIndex = loveImagesActivity.alignmentIndex;
                        cropState.textSize = 60;
                        cropState.shadowOffset = loveImagesActivity.shadowOffset;
                        cropState.width = loveImagesActivity.binding.previewTextView.getMeasuredWidth() + (loveImagesActivity.getResources().getDisplayMetrics().widthPixels / 20);
                        cropState.height = loveImagesActivity.binding.previewTextView.getMeasuredHeight();
                        cropState.shadowColor = loveImagesActivity.shadowColor;
                        cropState.shadowRadius = loveImagesActivity.binding.previewTextView.getShadowRadius();
                        cropState.shadowDx = loveImagesActivity.binding.previewTextView.getShadowDx();
                        cropState.shadowDy = loveImagesActivity.binding.previewTextView.getShadowDy();
                        cropState.fontIndex = loveImagesActivity.fontIndex;
                        // The selected colour index is stored in textColor, not colorIndex as in
                        // kinds 1 and default.
                        cropState.textColor = loveImagesActivity.selectedColorIndex;
                        cropState.alpha = loveImagesActivity.binding.previewTextView.getAlpha();
                        loveImagesActivity.applyStickerProperties(new OverlayItem(loveImagesActivity.getApplicationContext(), cropState.width, cropState.height, cropState.textSize), cropState);
                        loveImagesActivity.stickerView.setLocked(false);
                        loveImagesActivity.binding.textOptionsBinding.colorOptionsImage.performClick();

                    } else {
                        loveImagesActivity.stickerView.select(loveImagesActivity.currentSticker);
                        // progressState holds this editor's text settings and receives the same
                        // text, size and shadow values as textSettings elsewhere.
                        loveImagesActivity.progressState.text = ((EditTextBackEvent) loveImagesActivity.dialogBinding.editText).getText().toString();
                        loveImagesActivity.progressState.width = loveImagesActivity.binding.previewTextView.getMeasuredWidth() + (loveImagesActivity.getResources().getDisplayMetrics().widthPixels / 20);
                        loveImagesActivity.progressState.height = loveImagesActivity.binding.previewTextView.getMeasuredHeight();
                        loveImagesActivity.progressState.shadowRadius = loveImagesActivity.binding.previewTextView.getShadowRadius();
                        loveImagesActivity.progressState.shadowDx = loveImagesActivity.binding.previewTextView.getShadowDx();
                        loveImagesActivity.progressState.shadowDy = loveImagesActivity.binding.previewTextView.getShadowDy();
                        loveImagesActivity.currentSticker.text = ((EditTextBackEvent) loveImagesActivity.dialogBinding.editText).getText().toString();
                        loveImagesActivity.currentSticker.setSize(loveImagesActivity.binding.previewTextView.getMeasuredWidth() + (loveImagesActivity.getResources().getDisplayMetrics().widthPixels / 20), loveImagesActivity.binding.previewTextView.getMeasuredHeight());
                        loveImagesActivity.currentSticker.resizeText();
                        loveImagesActivity.stickerView.invalidate();

                    }
                } catch (Exception e) {
                    // Printed and swallowed; the branch still returns normally to run's caller.
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // Reached for every kind other than 0 to 3, so an unexpected kind still casts
                // target to LoveSymbolPhotosActivity.
                this.refreshSymbolPhoto();
            }
        }
    }
}
