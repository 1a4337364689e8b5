/*
 * Opens one category's screen: the category comes from the starting Intent, its name titles the
 * toolbar, and a NewWallsFragment built for that name fills the walls container.
 */
package ya.visualis.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import ya.visualis.R;
import ya.visualis.fragments.NewWallsFragment;
import ya.visualis.models.Categories;

/**
 * The walls of the category passed under "CATEGORIES_OPEN".
 */
public class CategoriesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        Categories category = (Categories) getIntent().getSerializableExtra("CATEGORIES_OPEN");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(category.getCategoryName());
        setSupportActionBar(toolbar);

        // Only on a first start, because after recreation the fragment manager restores the
        // fragment it already holds, and adding another would stack a second grid over it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.wallsContainer, NewWallsFragment.ofCategory(category.getCategoryName()))
                    .commit();
        }
    }
}
