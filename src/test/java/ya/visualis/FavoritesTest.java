/*
 * Checks favorites end to end: hearting a wall in the Selected tab adds it to the Favorites tab,
 * flips its heart icon and shows a snackbar, and a second tap removes it and brings back the empty
 * state. Removing the last favorite from the Favorites tab does the same, and a favorite in the
 * file is shown again after the in-memory store is gone.
 */
package ya.visualis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ya.visualis.activities.MainActivity;
import ya.visualis.fragments.FavoriteFragment;
import ya.visualis.fragments.NewWallsFragment;
import ya.visualis.models.Favorites;
import ya.visualis.models.Walls;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

  private HttpServer server;
  private MainActivity activity;

  @Before
  public void startServer() throws Exception {
    server = Feed.serve(200, "{\"Categories\":[]}", "{\"Walls\":[" + Feed.wall("Forest", "Nature")
        + "," + Feed.wall("Dusk", "Sky") + "]}");
  }

  @After
  public void stopServer() {
    server.stop(0);
  }

  /**
   * Builds a new MainActivity and keeps it in the field, since a test later needs it for the
   * Selected grid and the snackbar.
   */
  private View favoritesTab() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    return Feed.view(activity, FavoriteFragment.class);
  }

  private static RecyclerView favorites(View favoritesTab) {
    return (RecyclerView) favoritesTab.findViewById(R.id.favoritesWalls);
  }

  private static void tapHeart(RecyclerView grid, int position) {
    grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.favImageHolder)
        .performClick();
    // Runs the work the click posted to the main looper, so the icon, the snackbar and the other
    // tab are updated before the assertions.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static Walls storedWall(String name) {
    Walls wall = new Walls();
    wall.setmName(name);
    // Same URL shape as Feed.wall, so a stored Forest equals the feed's Forest by Walls.equals.
    wall.setmUrl("http://localhost/full/" + name + ".png");
    return wall;
  }

  @Test
  public void heartInSelectedTabAddsThenRemovesTheWall() throws Exception {
    View favoritesTab = favoritesTab();
    RecyclerView selected = Feed.loaded(activity, NewWallsFragment.class);

    // Position 2 is Dusk: the free user's ad sits at 0 and Forest at 1.
    tapHeart(selected, 2);
    ImageView heart = (ImageView) selected.findViewHolderForAdapterPosition(2).itemView
        .findViewById(R.id.favoriteImage);
    assertEquals(R.drawable.ic_favorite_white_24dp, shadowOf(heart.getDrawable()).getCreatedFromResId());
    TextView snackbar = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
    assertEquals("Wall added to favorites", snackbar.getText().toString());
    RecyclerView favorites = favorites(favoritesTab);
    assertEquals(1, favorites.getAdapter().getItemCount());
    assertEquals("Dusk", Feed.wallName(favorites, 0));
    assertEquals(View.GONE, favoritesTab.findViewById(R.id.favoriteText).getVisibility());

    // The heart fetched above is checked again, so that same view must now show the border icon.
    tapHeart(selected, 2);
    assertEquals(R.drawable.ic_favorite_border_black_24dp, shadowOf(heart.getDrawable()).getCreatedFromResId());
    assertEquals(0, favorites(favoritesTab).getAdapter().getItemCount());
    assertEquals(View.VISIBLE, favoritesTab.findViewById(R.id.favoriteText).getVisibility());
    assertEquals(View.VISIBLE, favoritesTab.findViewById(R.id.favHolder).getVisibility());
  }

  @Test
  public void removingTheLastFavoriteInFavoritesTabShowsTheEmptyState() {
    // Stored before the activity exists, so the Favorites tab shows it from its first layout.
    Favorites.get(RuntimeEnvironment.getApplication()).addFavorite(storedWall("Forest"));
    View favoritesTab = favoritesTab();
    RecyclerView favorites = favorites(favoritesTab);
    assertEquals(View.GONE, favoritesTab.findViewById(R.id.favoriteText).getVisibility());

    // Position 0 is the stored wall, since the favorites grid has no ad cell.
    tapHeart(favorites, 0);

    assertEquals(0, favorites(favoritesTab).getAdapter().getItemCount());
    assertEquals(View.VISIBLE, favoritesTab.findViewById(R.id.favoriteText).getVisibility());
    assertEquals(View.VISIBLE, favoritesTab.findViewById(R.id.favHolder).getVisibility());
  }

  @Test
  public void favoritesOutliveARestart() throws Exception {
    Favorites.get(RuntimeEnvironment.getApplication()).addFavorite(storedWall("Forest"));
    // A restart ends the process, and with it the store held in memory.
    Field store = Favorites.class.getDeclaredField("favorites");
    store.setAccessible(true);
    store.set(null, null);

    RecyclerView favorites = favorites(favoritesTab());

    assertEquals(1, favorites.getAdapter().getItemCount());
    assertEquals("Forest", Feed.wallName(favorites, 0));
  }
}
