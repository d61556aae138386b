package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/** The app's dialogs. */
public final class PopupDialog {

    /** Builds every dialog of the app: title, icon, message, cancelable, the three buttons, create and show. */
    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
