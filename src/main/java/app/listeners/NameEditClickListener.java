/*
 * Click handler for NameEditTextActivity: action 0 closes the screen, and any other value opens
 * NameMeaningActivity with the typed name under the extra "name", or shows a toast when nothing
 * was typed.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.velradex.love.letter.maker.activities.NameEditTextActivity;
import com.velradex.love.letter.maker.activities.NameMeaningActivity;

public final class NameEditClickListener implements View.OnClickListener {
    public final int action;

    public final NameEditTextActivity activity;

    public NameEditClickListener(NameEditTextActivity nameEditTextActivity, int action) {
        this.action = action;
        this.activity = nameEditTextActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        NameEditTextActivity nameEditTextActivity = this.activity;
        switch (action) {
            case 0: {
                int index = NameEditTextActivity.INITIAL_INDEX;
                nameEditTextActivity.finish();
                return;
            }
            default: {
                int index = NameEditTextActivity.INITIAL_INDEX;
                nameEditTextActivity.getClass();
                try {
                    String name = String.valueOf(nameEditTextActivity.nameEditText.getText());
                    // Only the exact empty string counts as missing; a name made only of spaces is
                    // passed on unchanged.
                    if (!name.equals("")) {
                        try {
                            Intent intent = new Intent(nameEditTextActivity.getApplicationContext(), NameMeaningActivity.class);
                            intent.putExtra("name", name);
                            nameEditTextActivity.startActivity(intent);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // Reached only for an empty name; 0 is Toast.LENGTH_SHORT. A failure starting
                    // the next screen is logged, with no toast.
                    Toast.makeText(nameEditTextActivity.getApplicationContext(), "please enter name", 0).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
