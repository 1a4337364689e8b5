/*
 * Binds the category grid, loading spinner, loading text and no-connection image onto
 * CategoriesFragment, and nulls them in unbind. Each lookup uses findRequiredView, so the fragment
 * layout must contain all four ids, or binding throws an error naming the missing field.
 */
package ya.visualis.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import ya.visualis.R;

public class CategoriesFragment$$ViewBinder<T extends CategoriesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the exception if the id is absent or the view has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.categoryLoading, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.categoryLoading, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.LoadingTextview, "field 'textView'");
    target.textView = finder.castView(view, R.id.LoadingTextview, "field 'textView'");
    view = finder.findRequiredView(source, R.id.noConnectionCategories, "field 'noCon'");
    target.noCon = finder.castView(view, R.id.noConnectionCategories, "field 'noCon'");
    view = finder.findRequiredView(source, R.id.categories, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.categories, "field 'recyclerView'");
  }

  /**
   * Clears the same four fields set in bind.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
    target.textView = null;
    target.noCon = null;
    target.recyclerView = null;
  }
}
