package unnamed;

import android.support.v7.app.AppCompatActivity;

/** The base of the app's activities: an AppCompat activity, so that the design library's views find their theme. */
public class CompatActivity extends AppCompatActivity {
}
