/*
 * Supplies the pages and titles for a tab pager: position 0 shows categories, 1 shows new walls
 * and 2 shows favorites.
 */
package ya.visualis.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ya.visualis.fragments.CategoriesFragment;
import ya.visualis.fragments.FavoriteFragment;
import ya.visualis.fragments.NewWallsFragment;

/**
 * Three fixed tabs. The order of getItem, getCount and tabTitles must stay in step.
 */
public class TabAdapter extends FragmentPagerAdapter {

  private String[] tabTitles = {"Categories", "Selected", "Favorites"};
  private Context mContext;

  public TabAdapter(FragmentManager fm, Context context) {
    super(fm);
    this.mContext = context;
  }

  @Override
  public Fragment getItem(int position) {

    // Any position other than 0 or 1 yields a FavoriteFragment. FragmentPagerAdapter calls this
    // only when it holds no fragment for that position, and each call builds a new fragment.
    return position == 0 ? new CategoriesFragment()
        : position == 1 ? new NewWallsFragment() : new FavoriteFragment();
  }

  @Override
  public int getCount() {
    return 3;
  }

  @Override
  public CharSequence getPageTitle(int position) {

    // Positions outside 0 to 2 throw ArrayIndexOutOfBoundsException.
    return tabTitles[position];
  }
}
