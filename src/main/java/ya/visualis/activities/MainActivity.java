/*
 * Builds the launcher screen: the toolbar becomes the action bar, the ViewPager takes its pages
 * from TabAdapter, and the TabLayout takes its tabs and titles from that pager.
 */
package ya.visualis.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import ya.visualis.R;
import ya.visualis.adapters.TabAdapter;

/**
 * The launcher: the tabs of TabAdapter over a ViewPager.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // A page limit of 2 keeps two pages on each side of the shown one, so with three tabs none
        // is dropped, even from the first tab.
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // All three tabs are made at once: every wall grid refreshes the Favorites tab.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), this));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
