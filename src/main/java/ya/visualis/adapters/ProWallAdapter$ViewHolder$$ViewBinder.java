/*
 * Binds the six views of a wallpaper row to the ProWallAdapter holder's fields. Each id is looked
 * up as an optional view, so an id missing from the inflated layout leaves its field null instead
 * of failing; this is why the adapter null-checks these fields before use. unbind sets all six
 * fields back to null.
 */
package ya.visualis.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import ya.visualis.R;

public class ProWallAdapter$ViewHolder$$ViewBinder<T extends ProWallAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.wallPaper, null);
    target.imageView = finder.castView(view, R.id.wallPaper, "field 'imageView'");
    view = finder.findOptionalView(source, R.id.titlebg, null);
    target.titleBackground = finder.castView(view, R.id.titlebg, "field 'titleBackground'");
    view = finder.findOptionalView(source, R.id.name, null);
    target.wallName = finder.castView(view, R.id.name, "field 'wallName'");
    view = finder.findOptionalView(source, R.id.favoriteImage, null);
    target.favoriteIcon = finder.castView(view, R.id.favoriteImage, "field 'favoriteIcon'");
    view = finder.findOptionalView(source, R.id.author, null);
    target.authorName = finder.castView(view, R.id.author, "field 'authorName'");
    view = finder.findOptionalView(source, R.id.favImageHolder, null);
    // favHolder is filled here during the holder constructor's ButterKnife.bind call, before the
    // constructor checks it to decide whether to attach the favourite tap listener.
    target.favHolder = finder.castView(view, R.id.favImageHolder, "field 'favHolder'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.titleBackground = null;
    target.wallName = null;
    target.favoriteIcon = null;
    target.authorName = null;
    target.favHolder = null;
  }
}
