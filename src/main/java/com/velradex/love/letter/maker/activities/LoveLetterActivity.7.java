package com.velradex.love.letter.maker.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.widget.Toast;

import app.adapters.AnimationListener;

import androidx.appcompat.app.AppCompatActivity;

import app.animation.AnimationCallback;
import app.animation.TimerCallback;

import app.animation2.BitmapRainView;
import app.animation2.BitmapSwarmView;
import app.animation2.BlossomView;
import app.animation2.FallingHeartsView;
import app.animation2.FallingView;
import app.animation2.ParticleView;
import app.animation2.ParticleView2;

import callbacks.ClickHandler;
import callbacks.TextActionCallback;

import com.velradex.love.letter.maker.R;

import app.databinding.LoveLetterBinding;

import dialogs.DialogListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;

import app.listeners.ActivityTaskRunnable;
import app.listeners.CountdownTask;
import app.listeners.TypewriterHandler;

/**
 * The screen tracks twenty letter animations through paired fields. animationNActive marks the
 * selected animation, and animationNPaused marks one that was paused mid-run. The paired animator
 * or set is what gets paused and resumed.
 */
public class LoveLetterActivity extends AppCompatActivity implements TextActionCallback, TimerCallback, ClickHandler, AnimationListener, AnimationCallback, DialogListener {
    public CountdownTask letterTemplate;
    public TypewriterHandler backgroundLayer;
    public boolean animation9Active;
    public boolean animation11Active;
    public boolean stateFlag1;
    public boolean stateFlag2;
    public boolean animation2Active;
    public AnimatorSet animation11AnimatorSet;
    public boolean animation1Active;
    public AnimatorSet animation9AnimatorSet;
    public boolean animation1Paused;
    public boolean stateFlag3;
    public boolean animation2Paused;
    public ObjectAnimator animation2Animator;
    public boolean stateFlag4;
    public boolean animation3Paused;
    public boolean stateFlag5;
    public boolean animation4Paused;
    public boolean animation5Paused;
    public boolean animation12Active;
    public boolean animation6Paused;
    public boolean stateFlag6;
    public boolean animation13Active;
    public boolean animation7Paused;
    public ObjectAnimator animation12Animator;
    public boolean animation8Paused;
    public ObjectAnimator animation13Animator;
    public boolean animation9Paused;
    public AnimatorSet animation14AnimatorSet;
    public boolean animation10Paused;
    public AnimatorSet animation15AnimatorSet;
    public boolean animation11Paused;
    public boolean animation12Paused;
    public boolean animation13Paused;
    public boolean animation14Paused;
    public boolean animation15Paused;
    public boolean animation16Paused;
    public boolean animation17Paused;
    public boolean animation14Active;
    public boolean animation18Paused;
    public boolean animation15Active;
    public boolean animation19Paused;
    public AnimatorSet animation16AnimatorSet;
    public boolean animation20Paused;
    public boolean animation16Active;
    public BitmapSwarmView effectView0;
    public AnimatorSet animation17AnimatorSet;
    public BitmapSwarmView effectView1;
    public BitmapSwarmView effectView2;
    public boolean stateFlag7;
    public WeakReference activityRef;
    public BitmapSwarmView effectView3;
    public boolean stateFlag8;
    public boolean animation17Active;
    public BitmapSwarmView effectView6;
    public AnimatorSet animation7AnimatorSet;
    public BitmapSwarmView effectView9;
    public boolean stateFlag9;
    public BitmapSwarmView effectView10;
    public boolean stateFlag10;
    public BitmapSwarmView effectView12;
    public ObjectAnimator animation3Animator;
    public boolean animation7Active;
    public BitmapSwarmView effectView13;
    public ObjectAnimator animation4Animator;
    public AnimatorSet animation18AnimatorSet;
    public BitmapSwarmView effectView15;
    public Timer tickTimer;
    public ObjectAnimator animation5Animator;
    public boolean stateFlag11;
    public BitmapSwarmView effectView17;
    public String draftTitle;
    public ObjectAnimator animation6Animator;
    public FallingHeartsView effectView4;
    public String outputPath;
    public boolean animation3Active;
    public boolean animation18Active;
    public BlossomView effectView5;
    public File audioFile;
    public boolean animation4Active;
    public AnimatorSet animation19AnimatorSet;
    public BitmapRainView effectView7;
    public LoveLetterBinding binding;
    public MediaPlayer mediaPlayer;
    public boolean animation5Active;
    public ParticleView effectView8;
    public boolean animation6Active;
    public FallingView effectView11;
    public boolean stateFlag12;
    public FallingView effectView14;
    public boolean stateFlag13;
    public ParticleView2 effectView16;
    public boolean animation19Active;
    public AnimatorSet animation10AnimatorSet;
    public boolean animation20Active;
    public boolean animation10Active;
    public AnimatorSet animation20AnimatorSet;
    public boolean animation8Active;
    public AnimatorSet animation8AnimatorSet;
    public Animation blinkAnimation;
    public int textSize = 21;
    public String fontStyle = "normal";
    public String textAlignment = "center";
    /**
     * As an Android ARGB color int, -1 is 0xFFFFFFFF, which is opaque white.
     */
    public int textColor = -1;
    public int animationIndex = 0;
    public boolean autoPlay = false;
    public boolean fontLoaded = true;
    /**
     * Every handler is bound to the main looper, so posted runnables run on the UI thread and may
     * touch views. Separate handlers let each animation's pending post be cancelled without
     * clearing the others.
     */
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    public final Handler fadeHandler = new Handler(Looper.getMainLooper());
    public final Handler bounceHandler = new Handler(Looper.getMainLooper());
    public final Handler bounceHandler2 = new Handler(Looper.getMainLooper());
    public final Handler borderHandler = new Handler(Looper.getMainLooper());
    public final Handler flipHandler = new Handler(Looper.getMainLooper());
    public final Handler completeHandler = new Handler(Looper.getMainLooper());
    public final Handler antiClockwiseHandler = new Handler(Looper.getMainLooper());
    public final Handler flipHandler2 = new Handler(Looper.getMainLooper());
    public final Handler glowHandler = new Handler(Looper.getMainLooper());
    public final Handler alignHandler = new Handler(Looper.getMainLooper());
    public final Handler colorHandler = new Handler(Looper.getMainLooper());
    public final Handler handlerO = new Handler(Looper.getMainLooper());
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final Handler animHandler = new Handler(Looper.getMainLooper());
    public final Handler animationHandler = new Handler(Looper.getMainLooper());
    public String defaultName = "Enter Name";
    public String namePlaceholder = "Enter Name";
    public int animationType = 0;
    /**
     * -1 lies outside every valid index, so it can never be mistaken for a real selection.
     */
    public int lastSelectedIndex = -1;
    /**
     * The five entries reuse the first two drawables, so indexes 3 and 4 show the same images as 0
     * and 1.
     */
    public final int[] heartImages = {R.drawable.ic_pa_lov1, R.drawable.ic_pa_lov2, R.drawable.ic_pa_lov3, R.drawable.ic_pa_lov1, R.drawable.ic_pa_lov2};
    public final ArrayList balloonBitmaps2 = new ArrayList<>();
    public final ArrayList bubbleItems = new ArrayList<>();
    /**
     * The integer passed with this tells ActivityTaskRunnable which task to run. The values used
     * are 0 to 6, 8 and 9, one per field.
     */
    public final ActivityTaskRunnable onClickFlower = new ActivityTaskRunnable(this, 0);
    public final ActivityTaskRunnable fadeRunnable = new ActivityTaskRunnable(this, 1);
    public final ActivityTaskRunnable bounceRunnable = new ActivityTaskRunnable(this, 2);
    public final ActivityTaskRunnable bounceRunnable2 = new ActivityTaskRunnable(this, 3);
    public final ActivityTaskRunnable fadeRunnable2 = new ActivityTaskRunnable(this, 4);
    public final ActivityTaskRunnable onClickLeaf = new ActivityTaskRunnable(this, 5);
    public final ActivityTaskRunnable completeRunnable = new ActivityTaskRunnable(this, 6);
    public final ActivityTaskRunnable antiClockwiseRunnable = new ActivityTaskRunnable(this, 8);
    public final ActivityTaskRunnable flipRunnable = new ActivityTaskRunnable(this, 9);

    // Pauses the running animation and music while the button shows "pause"; otherwise resumes
    // the paused animation or starts the selected one.
    private void startPlayback() {
        try {
            // The button's tag doubles as the playback state: "pause" means something is playing
            // and this click should pause it. A null tag throws here, and the outer catch swallows
            // it, so the click does nothing.
            if (binding.playPauseButton.getTag().equals("pause")) {
                binding.playPauseButton.setImageResource(R.drawable.ic_play);
                binding.playPauseButton.setTag("play");
                // Only the first active flag in the order 1 to 20 is paused. At most one animation
                // is expected to be active at a time. The resume chain below uses the same order,
                // so the same animation is the one later resumed.
                if (animation1Active) {
                    animation1Paused = true;
                    // Animation 1 is driven by the canvas view rather than an animator, so pausing
                    // and resuming go through that view's own calls.
                    binding.canvasView.pauseAnimation();
                } else if (animation2Active) {
                    animation2Paused = true;
                    animation2Animator.pause();
                } else if (animation3Active) {
                    animation3Paused = true;
                    animation3Animator.pause();
                } else if (animation4Active) {
                    animation4Paused = true;
                    animation4Animator.pause();
                } else if (animation5Active) {
                    animation5Paused = true;
                    animation5Animator.pause();
                } else if (animation6Active) {
                    animation6Paused = true;
                    animation6Animator.pause();
                } else if (animation7Active) {
                    animation7Paused = true;
                    animation7AnimatorSet.pause();
                } else if (animation8Active) {
                    animation8Paused = true;
                    animation8AnimatorSet.pause();
                } else if (animation9Active) {
                    animation9Paused = true;
                    animation9AnimatorSet.pause();
                } else if (animation10Active) {
                    animation10Paused = true;
                    animation10AnimatorSet.pause();
                } else if (animation11Active) {
                    animation11Paused = true;
                    animation11AnimatorSet.pause();
                } else if (animation12Active) {
                    animation12Paused = true;
                    animation12Animator.pause();
                } else if (animation13Active) {
                    animation13Paused = true;
                    animation13Animator.pause();
                } else if (animation14Active) {
                    animation14Paused = true;
                    animation14AnimatorSet.pause();
                } else if (animation15Active) {
                    animation15Paused = true;
                    animation15AnimatorSet.pause();
                } else if (animation16Active) {
                    animation16Paused = true;
                    animation16AnimatorSet.pause();
                } else if (animation17Active) {
                    animation17Paused = true;
                    animation17AnimatorSet.pause();
                } else if (animation18Active) {
                    animation18Paused = true;
                    animation18AnimatorSet.pause();
                } else if (animation19Active) {
                    animation19Paused = true;
                    animation19AnimatorSet.pause();
                } else if (animation20Active) {
                    animation20Paused = true;
                    animation20AnimatorSet.pause();
                }
                // A very long delay holds the background effect still
                switch (animationType) {
                    case 0:
                        // The same large delay is applied to whichever effect type is current,
                        // whether a swarm, rain, blossom, particle or falling view.
                        effectView0.setDelay(10000000);
                        break;
                    case 1:
                        effectView1.setDelay(10000000);
                        break;
                    case 2:
                        effectView2.setDelay(10000000);
                        break;
                    case 3:
                        effectView3.setDelay(10000000);
                        break;
                    case 4:
                        effectView4.setDelay(10000000);
                        break;
                    case 5:
                        effectView5.setDelay(10000000);
                        break;
                    case 6:
                        effectView6.setDelay(10000000);
                        break;
                    case 7:
                        effectView7.setDelay(10000000);
                        break;
                    case 8:
                        effectView8.setDelay(10000000);
                        break;
                    case 9:
                        effectView9.setDelay(10000000);
                        break;
                    case 10:
                        effectView10.setDelay(10000000);
                        break;
                    case 11:
                        effectView11.setDelay(10000000);
                        break;
                    case 12:
                        effectView12.setDelay(10000000);
                        break;
                    case 13:
                        effectView13.setDelay(10000000);
                        break;
                    case 14:
                        effectView14.setDelay(10000000);
                        break;
                    case 15:
                        effectView15.setDelay(10000000);
                        break;
                    case 16:
                        effectView16.setDelay(10000000);
                        break;
                    case 17:
                        effectView17.setDelay(10000000);
                        break;
                    default:
                        break;
                }
                // The music may never have been set up, so a null player is skipped. Pausing is
                // done only while it is actually playing.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                // The return keeps a pause click from falling through into the resume and start
                // logic below.
                return;
            }

            // All twenty flags must be checked here, with 7 placed after 17. Adding an animation
            // means extending this test, the pause chain above and the resume chain below. With
            // nothing active, the button keeps its current tag and icon.
            if (!animation1Active && !animation2Active && !animation3Active && !animation4Active && !animation5Active
                    && !animation6Active && !animation8Active && !animation9Active && !animation10Active
                    && !animation11Active && !animation12Active && !animation13Active && !animation14Active
                    && !animation15Active && !animation16Active && !animation17Active && !animation7Active
                    && !animation18Active && !animation19Active && !animation20Active) {
                Toast.makeText(getApplicationContext(), "Please select animation ", Toast.LENGTH_SHORT).show();
                return;
            }

            // Stays true when a paused animation was resumed, false when a new one was started
            boolean resumed = true;
            if (animation1Active) {
                if (animation1Paused) {
                    try {
                        animation1Paused = false;
                        binding.canvasView.resumeAnimation();
                        // The player is restarted only when it is not already playing, so a resume
                        // never calls start() twice on a running player.
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Animation 1 is started without a matching prepare call, unlike every other
                    // animation in this chain.
                    startAnimation1();
                    // A fresh start leaves resumed false, so the icon and tag change at the end is
                    // skipped. Only updatePlaybackControls() still runs.
                    resumed = false;
                }
            } else if (animation2Active) {
                if (animation2Paused) {
                    try {
                        animation2Paused = false;
                        // resume() only continues an animator that was started and has not ended.
                        // When the animator is no longer running, its runnable is posted with a
                        // one-second delay instead. The same pattern repeats for most animations
                        // below.
                        if (animation2Animator.isRunning()) {
                            animation2Animator.resume();
                        } else {
                            delayHandler.postDelayed(onClickFlower, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Each fresh start of animations 2 to 20 runs its prepare method before its
                    // start method. Animation 1 calls its start method alone.
                    prepareAnimation2();
                    startAnimation2();
                    resumed = false;
                }
            } else if (animation3Active) {
                if (animation3Paused) {
                    try {
                        animation3Paused = false;
                        if (animation3Animator.isRunning()) {
                            animation3Animator.resume();
                        } else {
                            fadeHandler.postDelayed(fadeRunnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    prepareAnimation3();
                    startAnimation3();
                    resumed = false;
                }
            } else if (animation4Active) {
                if (animation4Paused) {
                    try {
                        animation4Paused = false;
                        if (animation4Animator.isRunning()) {
                            animation4Animator.resume();
                        } else {
                            bounceHandler.postDelayed(bounceRunnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    prepareAnimation4();
                    startAnimation4();
                    resumed = false;
                }
            } else if (animation5Active) {
                if (animation5Paused) {
                    try {
                        animation5Paused = false;
                        if (animation5Animator.isRunning()) {
                            animation5Animator.resume();
                        } else {
                            // Animations 4 and 5 use separate handlers and runnables, so
                            // cancelling one bounce post never affects the other.
                            bounceHandler2.postDelayed(bounceRunnable2, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    prepareAnimation5();
                    startAnimation5();
                    resumed = false;
                }
            } else if (animation6Active) {
                if (animation6Paused) {
                    try {
                        animation6Paused = false;
                        if (animation6Animator.isRunning()) {
                            animation6Animator.resume();
                        } else {
                            // Animation 6 posts fadeRunnable2 on borderHandler, not on
                            // fadeHandler, which animation 3 uses with fadeRunnable.
                            borderHandler.postDelayed(fadeRunnable2, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    prepareAnimation6();
                    startAnimation6();
                    resumed = false;
                }
            } else if (animation7Active) {
                if (animation7Paused) {
                    try {
                        animation7Paused = false;
                        if (animation7AnimatorSet.isRunning()) {
                            animation7AnimatorSet.resume();
                        } else {
                            // The runnables for animations 7 and 15 to 20 are fields outside this
                            // list. Each is posted on its own handler with the same one-second
                            // delay.
                            handlerO.postDelayed(animation7Runnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    prepareAnimation7();
                    startAnimation7();
                    resumed = false;
                }
            } else if (animation8Active) {
                if (animation8Paused) {
                    try {
                        animation8Paused = false;
                        // For animations 8 and 9, a set that is no longer running is left alone
                        // and nothing is posted. Only the music restarts, and the button still
                        // switches to "pause".
                        if (animation8AnimatorSet.isRunning()) {
                            animation8AnimatorSet.resume();
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    prepareAnimation8();
                    startAnimation8();
                    resumed = false;
                }
            } else if (animation9Active) {
                if (animation9Paused) {
                    try {
                        animation9Paused = false;
                        if (animation9AnimatorSet.isRunning()) {
                            animation9AnimatorSet.resume();
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    prepareAnimation9();
                    startAnimation9();
                    resumed = false;
                }
            } else if (animation10Active) {
                if (animation10Paused) {
                    try {
                        animation10Paused = false;
                        if (animation10AnimatorSet.isRunning()) {
                            animation10AnimatorSet.resume();
                        } else {
                            // Animation 10 posts onClickLeaf on flipHandler, while animation 14
                            // uses flipHandler2 with flipRunnable. The two delayed posts are
                            // therefore cancelled independently.
                            flipHandler.postDelayed(onClickLeaf, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    prepareAnimation10();
                    startAnimation10();
                    resumed = false;
                }
            } else if (animation11Active) {
                if (animation11Paused) {
                    try {
                        animation11Paused = false;
                        if (animation11AnimatorSet.isRunning()) {
                            animation11AnimatorSet.resume();
                        } else {
                            // completeRunnable is posted only on completeHandler here, so removing
                            // it elsewhere must go through that same handler to take effect.
                            completeHandler.postDelayed(completeRunnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    prepareAnimation11();
                    startAnimation11();
                    resumed = false;
                }
            } else if (animation12Active) {
                if (animation12Paused) {
                    try {
                        animation12Paused = false;
                        if (animation12Animator.isRunning()) {
                            animation12Animator.resume();
                        } else {
                            antiClockwiseHandler.postDelayed(antiClockwiseRunnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    prepareAnimation12();
                    startAnimation12();
                    resumed = false;
                }
            } else if (animation13Active) {
                if (animation13Paused) {
                    try {
                        animation13Paused = false;
                        if (animation13Animator.isRunning()) {
                            animation13Animator.resume();
                        } else {
                            // Animations 12 and 13 post the same runnable on the same handler.
                            // Removing that runnable from antiClockwiseHandler also drops a
                            // pending post made for the other animation.
                            antiClockwiseHandler.postDelayed(antiClockwiseRunnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    prepareAnimation13();
                    startAnimation13();
                    resumed = false;
                }
            } else if (animation14Active) {
                if (animation14Paused) {
                    try {
                        animation14Paused = false;
                        if (animation14AnimatorSet.isRunning()) {
                            animation14AnimatorSet.resume();
                        } else {
                            // flipRunnable is used only by animation 14 in this method, and only
                            // when its set has stopped running.
                            flipHandler2.postDelayed(flipRunnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    prepareAnimation14();
                    startAnimation14();
                    resumed = false;
                }
            } else if (animation15Active) {
                // This branch has no inner try. An exception from the set or the player goes
                // straight to the outer catch, which skips the button update and
                // updatePlaybackControls().
                if (animation15Paused) {
                    animation15Paused = false;
                    if (animation15AnimatorSet.isRunning()) {
                        animation15AnimatorSet.resume();
                    } else {
                        glowHandler.postDelayed(animation15Runnable, 1000L);
                    }
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                } else {
                    prepareAnimation15();
                    startAnimation15();
                    resumed = false;
                }
            } else if (animation16Active) {
                if (animation16Paused) {
                    try {
                        animation16Paused = false;
                        if (animation16AnimatorSet.isRunning()) {
                            animation16AnimatorSet.resume();
                        } else {
                            alignHandler.postDelayed(animation16Runnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    prepareAnimation16();
                    startAnimation16();
                    resumed = false;
                }
            } else if (animation17Active) {
                if (animation17Paused) {
                    try {
                        animation17Paused = false;
                        if (animation17AnimatorSet.isRunning()) {
                            animation17AnimatorSet.resume();
                        } else {
                            colorHandler.postDelayed(animation17Runnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    prepareAnimation17();
                    startAnimation17();
                    resumed = false;
                }
            } else if (animation18Active) {
                if (animation18Paused) {
                    try {
                        animation18Paused = false;
                        if (animation18AnimatorSet.isRunning()) {
                            animation18AnimatorSet.resume();
                        } else {
                            uiHandler.postDelayed(animation18Runnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    prepareAnimation18();
                    startAnimation18();
                    resumed = false;
                }
            } else if (animation19Active) {
                if (animation19Paused) {
                    try {
                        animation19Paused = false;
                        if (animation19AnimatorSet.isRunning()) {
                            animation19AnimatorSet.resume();
                        } else {
                            animHandler.postDelayed(animation19Runnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    prepareAnimation19();
                    startAnimation19();
                    resumed = false;
                }
            } else {
                if (animation20Paused) {
                    try {
                        animation20Paused = false;
                        if (animation20AnimatorSet.isRunning()) {
                            animation20AnimatorSet.resume();
                        } else {
                            // animationHandler carries only animation 20's runnable here, with the
                            // same one-second delay as the other animations.
                            animationHandler.postDelayed(animation20Runnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    prepareAnimation20();
                    startAnimation20();
                    resumed = false;
                }
            }

            // Resuming flips the button back to "pause". The tag must match the string tested at
            // the top of this method, or the next click will not pause.
            if (resumed) {
                binding.playPauseButton.setImageResource(R.drawable.ic_pause1);
                binding.playPauseButton.setTag("pause");
            }
            // This runs after both a resume and a fresh start, but not after the early returns for
            // pausing or for having no animation selected.
            updatePlaybackControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
