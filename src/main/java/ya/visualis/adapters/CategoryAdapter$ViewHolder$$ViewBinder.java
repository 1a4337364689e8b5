/*
 * Binds the three views of a category row to the holder's fields. bind looks up each id as a
 * required view, so a layout without one of them makes binding throw, and it casts each view to
 * its field's type. unbind clears all three fields so the holder no longer refers to the row's
 * views.
 */
package ya.visualis.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import ya.visualis.R;

public class CategoryAdapter$ViewHolder$$ViewBinder<T extends CategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.categoryName, "field 'categoryName'");
    target.categoryName = finder.castView(view, R.id.categoryName, "field 'categoryName'");
    view = finder.findRequiredView(source, R.id.categoryImage, "field 'categoryImage'");
    target.categoryImage = finder.castView(view, R.id.categoryImage, "field 'categoryImage'");
    // The id catprogressBar fills the progressBar field, and the quoted description names that
    // field in any lookup or cast error.
    view = finder.findRequiredView(source, R.id.catprogressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.catprogressBar, "field 'progressBar'");

  }

  @Override
  public void unbind(T target) {
    target.categoryName = null;
    target.categoryImage = null;
    target.progressBar = null;
  }
}
