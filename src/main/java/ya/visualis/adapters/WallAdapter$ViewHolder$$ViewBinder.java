/*
 * Binds the seven views of a wall row or an ad row onto the fields of WallAdapter.ViewHolder, and
 * clears them again in unbind. Every lookup uses findOptionalView, so an id missing from the
 * inflated layout leaves that field null instead of failing. This lets one holder class serve both
 * the wallpaper layout and the native ad layout, with the holder's null checks sorting out which
 * views exist.
 */
package ya.visualis.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.NativeExpressAdView;

import ya.visualis.R;

public class WallAdapter$ViewHolder$$ViewBinder<T extends WallAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's declared type; the quoted field name is only used in the error
    // if that cast fails, and a null view passes through as null.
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
    target.favHolder = finder.castView(view, R.id.favImageHolder, "field 'favHolder'");
    view = finder.findOptionalView(source, R.id.adView, null);
    target.nativeExpressAdView = finder.castView(view, R.id.adView, "field 'nativeExpressAdView'");
  }

  /**
   * Nulls exactly the seven fields set in bind, so the holder stops referencing views from a
   * layout it no longer uses.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.titleBackground = null;
    target.wallName = null;
    target.favoriteIcon = null;
    target.authorName = null;
    target.favHolder = null;
    target.nativeExpressAdView = null;
  }
}
