/*
 * Runs work when an animation ends, chosen by an action code fixed at construction and applied to
 * a BaseActivity that must be the matching subclass. Code 0 treats the target as a ShareActivity
 * and shares its media to the destination named by shareTarget, creating the share URI on the
 * activity the first time it is needed and caching it there. Every other code treats the target as
 * an ExitActivity and, while no rating has been given, starts a scaled animation on the rating bar
 * and schedules a delayed follow-up. The start and repeat callbacks do nothing.
 */
package app.listeners;

import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.appcompat.widget.e3_2;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.ShareActivity;
import com.velradex.love.letter.maker.exitpage_new.ExitActivity;
import app.animation.AnimationBuilder;
import base.BaseActivity;

public final class ShareAnimationListener implements Animation.AnimationListener {
    /**
     * 0 selects the share path; any other value selects the rating path.
     */
    public final int action;
    /**
     * For action 0 this must be a ShareActivity, since that cast sits outside any try. On the
     * rating path a target of another type throws a ClassCastException, which is caught and
     * logged.
     */
    public final BaseActivity target;

    public ShareAnimationListener(final BaseActivity target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        switch (this.action) {
            default: {
                try {
                    // Exact comparison with 0.0f, so the prompt runs only while no rating is
                    // stored and stops once any nonzero rating is set.
                    if (((ExitActivity) this.target).rating == 0.0f) {
                        // Zero delay, a linear interpolator and a scale of 5.0 are all set on the
                        // bar's builder before start is called.
                        final AnimationBuilder animationBuilder = ((ExitActivity) this.target).ratingBar.getAnimationBuilder();
                        animationBuilder.delay = 0;
                        animationBuilder.interpolator = new LinearInterpolator();
                        animationBuilder.scale = 5.0f;
                        // After starting, the hand image is hidden (4 is View.INVISIBLE, so it
                        // keeps its layout space) and e3_2(17, this) is queued on delayHandler to
                        // run 800 ms later.
                        animationBuilder.start();
                        ((ExitActivity) this.target).handImageView.setVisibility(4);
                        ((ExitActivity) this.target).delayHandler.postDelayed(new e3_2(17, this), 800L);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 0: {
                final ShareActivity activity = (ShareActivity) this.target;
                // shareTarget picks the destination. Values other than 1 to 6 fall to the inner
                // default and share nothing.
                switch (activity.shareTarget) {
                    case 6: {
                        try {
                            // The URI is built once and stored on the activity, so later shares
                            // reuse it instead of calling createShareUri again.
                            if (activity.shareUri == null) {
                                activity.shareUri = ShareActivity.createShareUri(activity);
                            }
                            // mimeType is written to the activity as well as to the intent, so it
                            // always holds the type of the most recent share.
                            if (activity.isVideo) {
                                activity.mimeType = "video/*";
                            } else {
                                activity.mimeType = "image/*";
                            }
                            final Intent intent = new Intent();
                            intent.setAction("android.intent.action.SEND");
                            intent.putExtra("android.intent.extra.STREAM", activity.shareUri);
                            intent.setType(activity.mimeType);
                            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the
                            // receiving app read the content URI passed with this intent.
                            intent.addFlags(1);
                            // No package is set, so the chooser lists every app that accepts the
                            // MIME type, under the app name as title.
                            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
                        } catch (Exception ex2) {
                            ex2.printStackTrace();
                        }
                        return;
                    }
                    case 5: {
                        try {
                            // Checks first that the package com.instagram.android is installed; if
                            // it is not, a short toast is shown and no intent is sent.
                            if (ShareActivity.isAppInstalled(activity, "com.instagram.android")) {
                                try {
                                    if (activity.shareUri == null) {
                                        activity.shareUri = ShareActivity.createShareUri(activity);
                                    }
                                    if (activity.isVideo) {
                                        activity.mimeType = "video/*";
                                    } else {
                                        activity.mimeType = "image/*";
                                    }
                                    final Intent intent2 = new Intent();
                                    intent2.setAction("android.intent.action.SEND");
                                    // setPackage sends the intent straight to that one app, with
                                    // no chooser.
                                    intent2.setPackage("com.instagram.android");
                                    intent2.putExtra("android.intent.extra.STREAM", activity.shareUri);
                                    intent2.setType(activity.mimeType);
                                    intent2.addFlags(1);
                                    activity.startActivity(intent2);
                                } catch (Exception ex3) {
                                    ex3.printStackTrace();
                                }
                                // Returning here skips the not-installed toast, whether or not the
                                // inner try succeeded.
                                return;
                            }
                            Toast.makeText(activity.getApplicationContext(), "Instagram is not installed in your phone", 0).show();
                        } catch (Exception ex5) {
                            ex5.printStackTrace();
                        }
                        return;
                    }
                    case 4: {
                        try {
                            // Package com.twitter.android gets the same steps: cached URI, MIME
                            // type from isVideo, SEND intent sent straight to the package.
                            if (ShareActivity.isAppInstalled(activity, "com.twitter.android")) {
                                if (activity.shareUri == null) {
                                    activity.shareUri = ShareActivity.createShareUri(activity);
                                }
                                if (activity.isVideo) {
                                    activity.mimeType = "video/*";
                                } else {
                                    activity.mimeType = "image/*";
                                }
                                final Intent intent3 = new Intent("android.intent.action.SEND");
                                intent3.putExtra("android.intent.extra.STREAM", activity.shareUri);
                                intent3.setType(activity.mimeType);
                                intent3.setPackage("com.twitter.android");
                                activity.startActivity(intent3);
                                return;
                            }
                            Toast.makeText(activity.getApplicationContext(), "Twitter is not installed in your phone", 0).show();
                        } catch (Exception ex8) {
                            ex8.printStackTrace();
                        }
                        return;
                    }
                    case 3: {
                        try {
                            // Package com.whatsapp, with the media sent as a SEND stream.
                            if (ShareActivity.isAppInstalled(activity, "com.whatsapp")) {
                                try {
                                    if (activity.shareUri == null) {
                                        activity.shareUri = ShareActivity.createShareUri(activity);
                                    }
                                    if (activity.isVideo) {
                                        activity.mimeType = "video/*";
                                    } else {
                                        activity.mimeType = "image/*";
                                    }
                                    final Intent intent4 = new Intent();
                                    intent4.setAction("android.intent.action.SEND");
                                    intent4.setPackage("com.whatsapp");
                                    intent4.putExtra("android.intent.extra.STREAM", activity.shareUri);
                                    intent4.setType(activity.mimeType);
                                    intent4.addFlags(1);
                                    activity.startActivity(intent4);
                                } catch (Exception ex9) {
                                    ex9.printStackTrace();
                                }
                                return;
                            }
                            Toast.makeText(activity.getApplicationContext(), "WhatsApp is not installed in your phone", 0).show();
                        } catch (Exception ex11) {
                            ex11.printStackTrace();
                        }
                        return;
                    }
                    case 2: {
                        if (ShareActivity.isAppInstalled(activity, "com.whatsapp")) {
                            try {
                                if (activity.shareUri == null) {
                                    activity.shareUri = ShareActivity.createShareUri(activity);
                                }
                                final Intent intent5 = new Intent("android.intent.action.ATTACH_DATA");
                                intent5.setPackage("com.whatsapp");
                                intent5.setDataAndType(activity.shareUri, "image/*");
                                intent5.putExtra("mimeType", "image/*");
                                intent5.addFlags(1);
                                activity.startActivity(Intent.createChooser(intent5, "Profile Pic"));
                            } catch (Exception ex12) {
                                ex12.printStackTrace();
                            }
                            return;
                        }
                        // Duration 1 is Toast.LENGTH_LONG, so this toast stays up longer than the
                        // short toasts of the other cases.
                        Toast.makeText(activity.getApplicationContext(), "WhatsApp is not currently installed on your phone", 1).show();
                        return;
                    }
                    case 1: {
                        try {
                            // Package com.facebook.katana. The SEND intent is wrapped in a chooser
                            // titled with the share_image string.
                            if (ShareActivity.isAppInstalled(activity, "com.facebook.katana")) {
                                try {
                                    if (activity.shareUri == null) {
                                        activity.shareUri = ShareActivity.createShareUri(activity);
                                    }
                                    final Intent intent6 = new Intent("android.intent.action.SEND");
                                    intent6.putExtra("android.intent.extra.STREAM", activity.shareUri);
                                    if (activity.isVideo) {
                                        activity.mimeType = "video/*";
                                    } else {
                                        activity.mimeType = "image/*";
                                    }
                                    intent6.setType(activity.mimeType);
                                    intent6.setPackage("com.facebook.katana");
                                    activity.startActivity(Intent.createChooser(intent6, activity.getString(R.string.share_image)));
                                } catch (Exception ex13) {
                                    ex13.printStackTrace();
                                }
                                return;
                            }
                            Toast.makeText(activity.getApplicationContext(), "Facebook is not installed in your phone", 0).show();
                        } catch (Exception ex15) {
                            ex15.printStackTrace();
                        }
                        return;
                    }
                    // Any other shareTarget ends without sharing.
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Empty: only the end of the animation triggers work.
     */
    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
