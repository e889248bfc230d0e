package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's screens. The first commit also names it app.base.BaseActivity,
 * e.BaseActivity, app.activity.BaseActivity and e.n_2; its callers use only AppCompatActivity members.
 */
public class BaseActivity extends AppCompatActivity {
}
