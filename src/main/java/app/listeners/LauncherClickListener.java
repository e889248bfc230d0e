/*
 * Turns one click on the launcher screen into an action chosen by the integer code fixed at
 * construction, so one listener class serves many buttons. Most codes store a mode number on the
 * Launcher and then pass a new LauncherActionHandler, built with its own code, to
 * LauncherNavigator.navigate. The other codes open an external link, open a store page with a web
 * fallback, offer a plain-text share chooser, or post a delayed task to the main thread. Failures
 * to start another activity are caught and logged, and some of them also show a short toast.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.e3_2;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.Launcher;
import navigation.LauncherNavigator;

public final class LauncherClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Codes 0 to 18 have their own cases, and every other
     * value, negative ones included, takes the default branch.
     */
    public final int action;
    /**
     * The activity whose mode field is written, which starts every external intent and supplies
     * the string resources.
     */
    public final Launcher launcher;

    public LauncherClickListener(final Launcher launcher, final int action) {
        this.action = action;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(final View view) {
        // Codes that share a body: 1 and 2 give mode 4 with handler code 2, 3 and 4 give mode 5
        // with handler 4, 5 and 6 give mode 6 with handler 3, 7 and 8 give mode 7 with handler 5,
        // and 9 and 11 give mode 8 with handler 8. The mode written equals the handler code only
        // for 9, 11 and 18.
        switch (this.action) {
            // Any code without its own case, for example 19 or -1, lands here and gets mode 2 with
            // handler code 6.
            default: {
                // The mode is written before navigate is called, so any code that runs inside
                // navigate already sees the new value.
                this.launcher.mode = 2;
                LauncherNavigator.navigate(this.launcher, new LauncherActionHandler(this.launcher, 6));
                return;
            }
            case 18: {
                this.launcher.mode = 1;
                LauncherNavigator.navigate(this.launcher, new LauncherActionHandler(this.launcher, 1));
                return;
            }
            // Opens the more_link string resource as a VIEW intent. ActivityNotFoundException must
            // be caught before Exception because it is a subclass of it. Only that case, where no
            // installed app can handle the link, shows the no_app_found toast; duration 0 is
            // Toast.LENGTH_SHORT.
            case 17: {
                final Launcher launcher = this.launcher;
                try {
                    final Uri uri = Uri.parse(launcher.getString(R.string.more_link));
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    launcher.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                    Toast.makeText(launcher.getApplicationContext(), launcher.getString(R.string.no_app_found), 0).show();
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                return;
            }
            // Same body and catch behavior as code 17.
            case 16: {
                final Launcher launcher = this.launcher;
                try {
                    final Uri uri = Uri.parse(launcher.getString(R.string.more_link));
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    launcher.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                    Toast.makeText(launcher.getApplicationContext(), launcher.getString(R.string.no_app_found), 0).show();
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                return;
            }
            // Tries the store URI first and returns at once on success. ActivityNotFoundException
            // leaves the first try without returning, so control falls through to the web fallback
            // below. Any other exception returns with no fallback.
            case 15: {
                final Launcher launcher = this.launcher;
                try {
                    final Uri uri = Uri.parse("market://details?id=com.example.app");
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    launcher.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                } catch (Exception ex3) {
                    ex3.printStackTrace();
                    return;
                }
                // No store app: fall back to the web link
                try {
                    // Second attempt, using the rate_link resource as an ordinary VIEW intent. If
                    // no app handles this one either, the no_app_found toast is shown.
                    final Uri uri = Uri.parse(launcher.getString(R.string.rate_link));
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    launcher.startActivity(intent);
                } catch (ActivityNotFoundException ex2) {
                    ex2.printStackTrace();
                    Toast.makeText(launcher.getApplicationContext(), launcher.getString(R.string.no_app_found), 0).show();
                } catch (Exception ex3) {
                    ex3.printStackTrace();
                }
                return;
            }
            // Same two-step attempt as code 15, with the same fallback rule.
            case 14: {
                final Launcher launcher2 = this.launcher;
                try {
                    final Uri uri = Uri.parse("market://details?id=com.example.app");
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    launcher2.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException ex4) {
                    ex4.printStackTrace();
                } catch (Exception ex6) {
                    ex6.printStackTrace();
                    return;
                }
                // No store app: fall back to the web link
                try {
                    final Uri uri = Uri.parse(launcher2.getString(R.string.rate_link));
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    launcher2.startActivity(intent);
                } catch (ActivityNotFoundException ex5) {
                    ex5.printStackTrace();
                    Toast.makeText(launcher2.getApplicationContext(), launcher2.getString(R.string.no_app_found), 0).show();
                } catch (Exception ex6) {
                    ex6.printStackTrace();
                }
                return;
            }
            // Builds a plain-text SEND intent with the app name as subject and a fixed invitation
            // text, then wraps it in a chooser so the user picks the target app on every click.
            // Any failure is only logged, with no toast.
            case 13: {
                final Launcher launcher3 = this.launcher;
                try {
                    final Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", launcher3.getString(R.string.app_name));
                    intent.putExtra("android.intent.extra.TEXT", "\nTry this application\n\nhttps://play.google.com/store/apps/details?id=com.example.app\n\n");
                    launcher3.startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception ex7) {
                    ex7.printStackTrace();
                }
                return;
            }
            // Same share as code 13.
            case 12: {
                final Launcher launcher3 = this.launcher;
                try {
                    final Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", launcher3.getString(R.string.app_name));
                    intent.putExtra("android.intent.extra.TEXT", "\nTry this application\n\nhttps://play.google.com/store/apps/details?id=com.example.app\n\n");
                    launcher3.startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception ex7) {
                    ex7.printStackTrace();
                }
                return;
            }
            case 11: {
                this.launcher.mode = 8;
                LauncherNavigator.navigate(this.launcher, new LauncherActionHandler(this.launcher, 8));
                return;
            }
            // Does not act at once: it posts e3_2(4, launcher) to the main looper's queue to run
            // after 300 ms. The mode field is left unchanged, and a new Handler is created on each
            // click.
            case 10: {
                new Handler(Looper.getMainLooper()).postDelayed(new e3_2(4, this.launcher), 300L);
                return;
            }
            case 9: {
                this.launcher.mode = 8;
                LauncherNavigator.navigate(this.launcher, new LauncherActionHandler(this.launcher, 8));
                return;
            }
            case 8: {
                this.launcher.mode = 7;
                LauncherNavigator.navigate(this.launcher, new LauncherActionHandler(this.launcher, 5));
                return;
            }
            case 7: {
                this.launcher.mode = 7;
                LauncherNavigator.navigate(this.launcher, new LauncherActionHandler(this.launcher, 5));
                return;
            }
            case 6: {
                this.launcher.mode = 6;
                LauncherNavigator.navigate(this.launcher, new LauncherActionHandler(this.launcher, 3));
                return;
            }
            case 5: {
                this.launcher.mode = 6;
                LauncherNavigator.navigate(this.launcher, new LauncherActionHandler(this.launcher, 3));
                return;
            }
            case 4: {
                this.launcher.mode = 5;
                LauncherNavigator.navigate(this.launcher, new LauncherActionHandler(this.launcher, 4));
                return;
            }
            case 3: {
                this.launcher.mode = 5;
                LauncherNavigator.navigate(this.launcher, new LauncherActionHandler(this.launcher, 4));
                return;
            }
            case 2: {
                this.launcher.mode = 4;
                LauncherNavigator.navigate(this.launcher, new LauncherActionHandler(this.launcher, 2));
                return;
            }
            case 1: {
                this.launcher.mode = 4;
                LauncherNavigator.navigate(this.launcher, new LauncherActionHandler(this.launcher, 2));
                return;
            }
            // Code 0 writes mode 3 but passes handler code 7.
            case 0: {
                this.launcher.mode = 3;
                LauncherNavigator.navigate(this.launcher, new LauncherActionHandler(this.launcher, 7));
                return;
            }
        }
    }
}
