/*
 * Checks the Selected tab against a local feed of three walls: a free user sees the ad cell and
 * then the walls in feed order, a pro user gets ProWallAdapter with no ad, and tapping a wall
 * opens FullWallpaper with that wall.
 */
package ya.visualis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ya.visualis.activities.FullWallpaper;
import ya.visualis.activities.MainActivity;
import ya.visualis.adapters.ProWallAdapter;
import ya.visualis.fragments.NewWallsFragment;
import ya.visualis.models.Walls;
import ya.visualis.utils.Preferences;

@RunWith(RobolectricTestRunner.class)
public class WallsTest {

  private HttpServer server;

  @Before
  public void startServer() throws Exception {
    // Forest and Sea share a category while Dusk has its own; the Selected tab ignores categories,
    // so all three show.
    server = Feed.serve(200, "{\"Categories\":[]}", "{\"Walls\":[" + Feed.wall("Forest", "Nature")
        + "," + Feed.wall("Dusk", "Sky") + "," + Feed.wall("Sea", "Nature") + "]}");
  }

  @After
  public void stopServer() {
    server.stop(0);
  }

  private static RecyclerView selected() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    return Feed.loaded(activity, NewWallsFragment.class);
  }

  @Test
  public void freeUserSeesTheAdThenTheWallsInFeedOrder() throws Exception {
    RecyclerView grid = selected();

    // Four cells: one ad plus the three walls.
    assertEquals(4, grid.getAdapter().getItemCount());
    View ad = grid.findViewHolderForAdapterPosition(0).itemView;
    assertTrue(ad instanceof NativeExpressAdView);
    assertEquals("Forest", Feed.wallName(grid, 1));
    assertEquals("Dusk", Feed.wallName(grid, 2));
    assertEquals("Sea", Feed.wallName(grid, 3));
  }

  @Test
  public void proUserSeesNoAd() throws Exception {
    // Set before the activity is built, since the fragment reads the flag in onPostExecute when
    // its load finishes.
    Preferences.setPRO(RuntimeEnvironment.getApplication(), true);
    RecyclerView grid = selected();

    assertTrue(grid.getAdapter() instanceof ProWallAdapter);
    assertEquals(3, grid.getAdapter().getItemCount());
    assertEquals("Forest", Feed.wallName(grid, 0));
  }

  @Test
  public void tappedWallOpensFullSize() throws Exception {
    // Position 2 is Dusk, with the ad at 0 and Forest at 1.
    selected().findViewHolderForAdapterPosition(2).itemView.performClick();

    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(FullWallpaper.class.getName(), intent.getComponent().getClassName());
    Walls wall = (Walls) intent.getSerializableExtra("URL_OF_WALLPAPER");
    assertEquals("Dusk", wall.getmName());

    // The recorded Intent is replayed to build FullWallpaper, checking that its extra fills the
    // screen.
    FullWallpaper full = Robolectric.buildActivity(FullWallpaper.class, intent).setup().get();
    assertEquals("Dusk", ((TextView) full.findViewById(R.id.wallName)).getText().toString());
  }
}
