/*
 * Checks the Categories tab and a category's own screen against a local feed server: the grid
 * lists the served categories in order, a server error shows the no-connection image, a tap opens
 * CategoriesActivity with that category, and that screen lists only its category's walls after the
 * ad cell.
 */
package ya.visualis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ya.visualis.activities.CategoriesActivity;
import ya.visualis.activities.MainActivity;
import ya.visualis.fragments.CategoriesFragment;
import ya.visualis.fragments.NewWallsFragment;
import ya.visualis.models.Categories;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

  private HttpServer server;

  @After
  public void stopServer() {
    // Stops with no delay, so the port is free for the next test's server.
    server.stop(0);
  }

  /**
   * Serves two categories and no walls with the given status on both feeds, then waits for the
   * Categories tab's grid to finish loading.
   */
  private RecyclerView categories(int status) throws Exception {
    server = Feed.serve(status, "{\"Categories\":[" + Feed.category("Nature") + ","
        + Feed.category("Sky") + "]}", "{\"Walls\":[]}");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    return Feed.loaded(activity, CategoriesFragment.class);
  }

  private static String name(RecyclerView grid, int position) {
    View item = grid.findViewHolderForAdapterPosition(position).itemView;
    return ((TextView) item.findViewById(R.id.categoryName)).getText().toString();
  }

  @Test
  public void categoriesTabShowsTheFeedsCategories() throws Exception {
    RecyclerView grid = categories(200);

    assertEquals(2, grid.getAdapter().getItemCount());
    assertEquals("Nature", name(grid, 0));
    assertEquals("Sky", name(grid, 1));
  }

  @Test
  public void serverErrorShowsTheNoConnectionImage() throws Exception {
    // With status 500 the grid stays empty; its parent holds the no-connection image and the
    // loading text.
    View tab = (View) categories(500).getParent();

    assertEquals(View.VISIBLE, tab.findViewById(R.id.noConnectionCategories).getVisibility());
    assertEquals(View.GONE, tab.findViewById(R.id.LoadingTextview).getVisibility());
  }

  @Test
  public void tappedCategoryOpensItsWalls() throws Exception {
    RecyclerView grid = categories(200);
    // Position 1 is the second category, Sky, since the categories grid has no ad cell, as the
    // first test shows.
    grid.findViewHolderForAdapterPosition(1).itemView.performClick();

    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(CategoriesActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("Sky",
        ((Categories) intent.getSerializableExtra("CATEGORIES_OPEN")).getCategoryName());
  }

  @Test
  public void categoryScreenShowsOnlyThatCategorysWalls() throws Exception {
    server = Feed.serve(200, "{\"Categories\":[]}", "{\"Walls\":[" + Feed.wall("Forest", "Nature")
        + "," + Feed.wall("Dusk", "Sky") + "," + Feed.wall("Sea", "Nature") + "]}");
    Categories nature = new Categories();
    nature.setCategoryName("Nature");
    CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class,
        new Intent().putExtra("CATEGORIES_OPEN", nature)).setup().get();
    RecyclerView grid = Feed.loaded(activity, NewWallsFragment.class);

    assertEquals("Nature", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    // Three cells: the free user's ad first, then the two Nature walls; Dusk, of Sky, is filtered
    // out.
    assertEquals(3, grid.getAdapter().getItemCount());
    assertEquals("Forest", Feed.wallName(grid, 1));
    assertEquals("Sea", Feed.wallName(grid, 2));
  }
}
