/*
 * UI helpers that show a colored Snackbar and a changelog dialog, each doing nothing when the
 * activity is null.
 */
package ya.visualis.utils;

import android.app.Activity;
import android.support.annotation.ColorInt;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import ya.visualis.R;

public class Utils {
    public static void showSnackBar(Activity activity, @ColorInt int bgColor, int rootLayout, String message, int duration) {
        if (activity != null) {
            // rootLayout is a view id looked up in this activity, and the Snackbar attaches to
            // that view.
            View view = activity.findViewById(rootLayout);
            Snackbar snackbar = Snackbar.make(view, message, duration).setActionTextColor(activity.getResources().getColor(R.color.white));
            View snackBarView = snackbar.getView();
            // A bgColor of 0 picks colorPrimaryDark, so fully transparent black cannot be
            // requested; any other int is used as given.
            snackBarView.setBackgroundColor(bgColor == 0 ? ContextCompat.getColor(activity, R.color.colorPrimaryDark) : bgColor);
            snackbar.show();
        }
    }

    /**
     * tColor colors both the title and the content text, and pColor colors the Great button, which
     * has no callback here.
     */
    public static void showChangelog(Activity activity, int bgColor, int tColor, int pColor, String changelog) {
        if (activity != null)
            new MaterialDialog.Builder(activity)
                    .backgroundColor(bgColor)
                    .contentColor(tColor)
                    .titleColor(tColor)
                    .positiveColor(pColor)
                    .title(R.string.changelog_title)
                    .content(changelog)
                    .positiveText("Great")
                    .show();
    }
}
