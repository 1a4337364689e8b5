/*
 * Checks that the launcher screen shows three tabs titled Categories, Selected and Favorites, in
 * that order, with no feed server started.
 */
package ya.visualis;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ya.visualis.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void startShowsTheThreeTabs() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);

    // The titles come from the TabAdapter that the ViewPager hands to the TabLayout.
    assertEquals(3, tabs.getTabCount());
    assertEquals("Categories", tabs.getTabAt(0).getText());
    assertEquals("Selected", tabs.getTabAt(1).getText());
    assertEquals("Favorites", tabs.getTabAt(2).getText());
  }
}
