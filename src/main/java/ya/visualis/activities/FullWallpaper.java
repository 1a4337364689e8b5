/*
 * Shows one wall full size: the Walls object from the starting Intent fills the name and author
 * texts, and Picasso loads its full-size URL into the image view in the background.
 */
package ya.visualis.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ya.visualis.R;
import ya.visualis.models.Walls;

/**
 * The wall passed under "URL_OF_WALLPAPER", full size, with its name and author.
 */
public class FullWallpaper extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_wallpaper);
        Walls wall = (Walls) getIntent().getSerializableExtra("URL_OF_WALLPAPER");

        ((TextView) findViewById(R.id.wallName)).setText(wall.getmName());
        ((TextView) findViewById(R.id.wallAuthor)).setText(wall.getmAuthor());
        // Only the full-size URL is used here; the thumbnail URL of the same wall is left to the
        // grids.
        Picasso.with(this).load(wall.getmUrl()).into((ImageView) findViewById(R.id.fullWallpaper));
    }
}
