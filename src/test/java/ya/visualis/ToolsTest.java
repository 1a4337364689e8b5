/*
 * Checks three helpers: Preferences.encrypt and decrypt round-trip a text only with the same
 * password, Utils.showChangelog shows a titled dialog only when given an activity, and IabResult
 * builds its messages from IabHelper's descriptions.
 */
package ya.visualis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ya.visualis.activities.MainActivity;
import ya.visualis.util.IabResult;
import ya.visualis.utils.Preferences;
import ya.visualis.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

  @Test
  public void encryptedTextDecryptsOnlyWithItsPassword() {
    String secret = Preferences.encrypt("my wallpaper list", "password");

    // The ciphertext must not carry the plain words.
    assertFalse(secret.contains("wallpaper"));
    assertEquals("my wallpaper list", Preferences.decrypt(secret, "password"));
    // A wrong password gives the text "Decrypt Failed" instead of an exception.
    assertEquals("Decrypt Failed", Preferences.decrypt(secret, "another password"));
  }

  @Test
  public void changelogShowsTitleTextAndButtonButNothingWithoutActivity() {
    // With a null activity no dialog is shown, and nothing throws.
    Utils.showChangelog(null, Color.WHITE, Color.BLACK, Color.BLUE, "Nothing");
    assertNull(ShadowDialog.getLatestDialog());

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Utils.showChangelog(activity, Color.WHITE, Color.BLACK, Color.BLUE, "New walls");
    Dialog dialog = ShadowDialog.getLatestDialog();

    assertTrue(dialog.isShowing());
    assertEquals("Changelog", text(dialog, com.afollestad.materialdialogs.R.id.md_title));
    assertEquals("New walls", text(dialog, com.afollestad.materialdialogs.R.id.md_content));
    assertEquals("Great",
        ((MaterialDialog) dialog).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE)
            .getText().toString());
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  @Test
  public void billingResultDescribesItsResponse() {
    // Code 0 succeeds, and with a null message the text is just the code's description.
    IabResult ok = new IabResult(0, null);
    assertTrue(ok.isSuccess());
    assertEquals("0:OK", ok.getMessage());

    IabResult failed = new IabResult(6, "Purchase failed");
    assertTrue(failed.isFailure());
    // A given message is followed by the code's description in parentheses.
    assertEquals("Purchase failed (response: 6:Error)", failed.getMessage());

    // A blank message counts as none, and 42 lies outside the known codes, giving Unknown
    // response.
    assertEquals("IabResult: 42:Unknown response", new IabResult(42, " ").toString());
  }
}
