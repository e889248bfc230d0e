/*
 * Shows a screen for entering a name inside a styled window: transparent status bar, black
 * navigation bar and a gradient window background. Views come from the binding inflated by y_2.f.
 * Toolbar navigation and the button each get a NameEditClickListener, with codes 0 and 1, and a
 * TextEditWatcher with code 8 observes the text field. The field is kept in nameEditText until
 * onDestroy.
 */
package com.velradex.love.letter.maker.activities;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.widget.TextEditWatcher;
import androidx.appcompat.widget.y_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.velradex.love.letter.maker.R;

import base.BaseActivity;

import app.listeners.NameEditClickListener;

public class NameEditTextActivity extends BaseActivity {
    public static final int INITIAL_INDEX = 0;

    public TextInputEditText nameEditText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Any failure in this setup is caught, leaving a blank activity with no content view.
            y_2 inflatedBinding = y_2.f(getLayoutInflater());

            ConstraintLayout rootView;
            rootView = inflatedBinding.d();
            Window siteWindow = getWindow();

            int gradientBackground = R.drawable.navigation_background;
            Resources resourceManager = getResources();
            Drawable backgroundStyle = resourceManager.getDrawable(gradientBackground);

            int darkModeFlag = -2147483648;
            siteWindow.addFlags(darkModeFlag);
            int overlayColor = android.R.color.transparent;
            int bgColor = getResources().getColor(overlayColor);

            // The status bar is coloured transparent so the gradient background set below shows
            // through behind it.
            siteWindow.setStatusBarColor(bgColor);
            int navigationBarColor = getResources().getColor(android.R.color.black);
            siteWindow.setNavigationBarColor(navigationBarColor);
            siteWindow.setBackgroundDrawable(backgroundStyle);

            // The content view is set after the window styling, so the first frame already uses
            // these window colours.
            setContentView(rootView);

            y_2 editNameBinding = inflatedBinding;
            // nameEditText and nameField are read from the same binding field, so both refer to
            // one input view.
            TextInputEditText nameInput = (TextInputEditText) editNameBinding.c;
            this.nameEditText = nameInput;

            y_2 activityBinding = inflatedBinding;
            MaterialToolbar topMenuBar = (MaterialToolbar) activityBinding.g;
            NameEditClickListener backAction = new NameEditClickListener(this, 0);
            topMenuBar.setNavigationOnClickListener(backAction);

            y_2 activityBinding2 = inflatedBinding;
            Button saveBtn = (Button) activityBinding2.e;
            NameEditClickListener saveAction = new NameEditClickListener(this, 1);
            saveBtn.setOnClickListener(saveAction);

            y_2 activityBinding3 = inflatedBinding;
            TextInputEditText nameField = (TextInputEditText) activityBinding3.c;
            TextEditWatcher textWatcher = new TextEditWatcher(8, this);
            nameField.addTextChangedListener(textWatcher);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the activity's reference to the input view once the screen is destroyed.
        if (this.nameEditText != null) {
            this.nameEditText = null;
        }

    }
}
