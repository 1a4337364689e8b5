/*
 * Shows Walls in a grid of wallitem rows, each with a name, an author, a square thumbnail and a
 * favourite icon. A row tap opens FullWallpaper with that wall as the URL_OF_WALLPAPER extra and a
 * slide-up transition. A tap on the favourite holder runs the favourite action and shakes the
 * icon. By default that action toggles the favourite through Preferences. After onFavorites is
 * called, the adapter acts as the favourites list instead: it removes the wall from Favorites and
 * from the list, and tells the callback when the list becomes empty. Thumbnails are sized to the
 * screen width divided by numColumns and loaded from the cache first, then from the network.
 */
package ya.visualis.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ya.visualis.R;
import ya.visualis.activities.FullWallpaper;
import ya.visualis.fragments.FavoriteFragment;
import ya.visualis.models.Favorites;
import ya.visualis.models.Walls;
import ya.visualis.utils.Preferences;
import ya.visualis.utils.Utils;

public class ProWallAdapter extends RecyclerView.Adapter<ProWallAdapter.ViewHolder> {

  /**
   * Set only by onFavorites. It switches onFavClickListener from toggle mode to remove-from-list
   * mode.
   */
  private boolean favFrag = false;
  private ArrayList<Walls> itemData;
  private Context mContext;
  private Activity mActivity;
  /**
   * Used as a divisor in onBindViewHolder, so it must be nonzero or binding throws
   * ArithmeticException.
   */
  private int numColumns;
  /**
   * Null until onFavorites is called, and read only in favourites mode.
   */
  private FavoritesCallback favoritesCallback;
  private OnItemClickListener onItemClickListener = new OnItemClickListener() {

    @Override
    public void onItemClick(View view, int position) {

      Intent wallIntent = new Intent(mContext, FullWallpaper.class);
      wallIntent.putExtra("URL_OF_WALLPAPER", itemData.get(position));
      mContext.startActivity(wallIntent);
      // Requires mActivity to be non-null. The transition applies to the startActivity call made
      // just before it.
      mActivity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }
  };

  private OnItemClickListener onFavClickListener = new OnItemClickListener() {

    @Override
    public void onItemClick(View view, int position) {

      Walls wallpaperImage = itemData.get(position);

      if (favFrag) {

        // In favourites mode, a wall that is no longer a favourite is ignored. Otherwise it is
        // removed from storage and then from the list, and notifyItemRemoved(position) keeps the
        // RecyclerView's rows in step with the shorter list.
        if (Favorites.get(mContext).isFavorite(wallpaperImage)) {
          Favorites.get(mContext).removeFavorite(wallpaperImage);
          // Removes by object, so the first element equal to wallpaperImage is the one dropped.
          itemData.remove(wallpaperImage);
          notifyItemRemoved(position);

          // Checked after the removal, so onAllItemsEmpty fires when the last remaining wall is
          // removed.
          if (itemData.isEmpty()) {
            favoritesCallback.onAllItemsEmpty();
          }

          Utils.showSnackBar(mActivity, ContextCompat.getColor(mActivity,R.color.colorPrimaryDark),R.id.coordinatorLayout,"Wall removed from favorites",
              Snackbar.LENGTH_SHORT);

          FavoriteFragment.update();
        }

      } else {

        // Toggle mode flips the stored state and updates the icon in place, without rebinding the
        // row.
        if (Preferences.isFavorite(mContext, wallpaperImage)) {
          Preferences.removeFavorite(mContext, wallpaperImage);
          // view is the favourite holder that was tapped, so the icon is looked up within that
          // holder.
          ImageView imageView = (ImageView) view.findViewById(R.id.favoriteImage);
          imageView.setImageResource(R.drawable.ic_favorite_border_black_24dp);
          FavoriteFragment.update();
          Utils.showSnackBar(mActivity, ContextCompat.getColor(mActivity,R.color.colorPrimaryDark),R.id.coordinatorLayout,"Wall removed from favorites",
              Snackbar.LENGTH_SHORT);
          Log.d("Wall Adapter", "Favorite Removed");

        } else {
          Preferences.addFavorite(mContext, wallpaperImage);
          ImageView imageView = (ImageView) view.findViewById(R.id.favoriteImage);
          imageView.setImageResource(R.drawable.ic_favorite_white_24dp);
          FavoriteFragment.update();
          Utils.showSnackBar(mActivity, ContextCompat.getColor(mActivity,R.color.colorPrimaryDark),R.id.coordinatorLayout,"Wall added to favorites",
              Snackbar.LENGTH_SHORT);
          Log.d("Wall Adapter", "Favorite Added");

        }


      }

    }
  };

  public ProWallAdapter(ArrayList<Walls> gridData, Context context, int numColumns,
      Activity activity) {

    itemData = gridData;
    mContext = context;
    this.numColumns = numColumns;
    mActivity = activity;
  }

  /**
   * Switches to favourites mode and returns this so calls can be chained. If the list is already
   * empty, the callback fires here, because the removal path only fires it after a removal.
   * notifyDataSetChanged then redraws every row.
   */
  public ProWallAdapter onFavorites(FavoritesCallback favoritesCallback) {

    favFrag = true;
    this.favoritesCallback = favoritesCallback;

    if (itemData.isEmpty()) {
      this.favoritesCallback.onAllItemsEmpty();
    }
    notifyDataSetChanged();
    return this;
  }

  public Walls getItemPosition(int pos) {

    return itemData.get(pos);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.wallitem, parent, false);
    return new ViewHolder(view, onItemClickListener, onFavClickListener);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {

    // Each lookup below is guarded because imageView can be null. If any step is missing, size
    // stays (0,0), so width and imageWidth both become 0.
    Context context = null;

    if (holder.imageView != null) {

      context = holder.imageView.getContext();
    }

    Walls jsonData = itemData.get(position);
    WindowManager wm = null;
    if (context != null) {

      wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    Display display = null;
    if (wm != null) {
      display = wm.getDefaultDisplay();
    }

    Point size = new Point();

    if (display != null) {

      display.getSize(size);
    }

    int width = size.x;
    // For example, 1080 pixels over 3 columns gives 360, so each thumbnail is resized to 360x360
    // and center-cropped.
    final int imageWidth = width / numColumns;

    if (holder.wallName != null) {
      holder.wallName.setText(jsonData.getmName());
    }

    if (holder.authorName != null) {
      holder.authorName.setText(jsonData.getmAuthor());
    }

    final String wallURL = jsonData.getmThumbUrl();
    // Try the offline cache first, fall back to loading from the network
    Picasso.with(mContext).load(wallURL).resize(imageWidth, imageWidth).centerCrop()
        .networkPolicy(NetworkPolicy.OFFLINE).into(holder.imageView, new Callback() {
      @Override
      public void onSuccess() {

      }

      @Override
      public void onError() {
        // On a cache miss, the same size and crop are loaded with the default network policy.
        // Neither callback acts, so a failed load is not reported.
        Picasso.with(mContext).load(wallURL).resize(imageWidth, imageWidth).centerCrop()
            .into(holder.imageView, new Callback() {
              @Override
              public void onSuccess() {

              }

              @Override
              public void onError() {

              }
            });

      }
    });

    // The favourite state is read from Favorites, and the icon is set on every bind so a recycled
    // row does not keep the previous wall's icon.
    if (Favorites.get(mContext).isFavorite(jsonData)) {

      if (holder.favoriteIcon != null) {

        holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_white_24dp);
      }

    } else {

      if (holder.favoriteIcon != null) {

        holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_border_black_24dp);
      }
    }
  }

  @Override
  public int getItemCount() {

    // A null list counts as empty.
    return itemData != null ? itemData.size() : 0;
  }

  public interface OnItemClickListener {

    void onItemClick(View view, int position);
  }

  public interface FavoritesCallback {

    void onAllItemsEmpty();
  }

  /**
   * An inner (non-static) class, so each holder can reach the adapter's mContext to load the shake
   * animation.
   */
  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Nullable
    @Bind(R.id.wallPaper)
    ImageView imageView;
    @Nullable
    @Bind(R.id.favoriteImage)
    ImageView favoriteIcon;
    @Nullable
    @Bind(R.id.titlebg)
    LinearLayout titleBackground;
    @Nullable
    @Bind(R.id.name)
    TextView wallName;
    @Nullable
    @Bind(R.id.author)
    TextView authorName;
    @Nullable
    @Bind(R.id.favImageHolder)
    RelativeLayout favHolder;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onFavClickListener;
    /**
     * The favourite action runs before the shake starts. The animation still plays when no
     * listener is set, as long as favoriteIcon exists.
     */
    public View.OnClickListener onFavListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (onFavClickListener != null) {
          onFavClickListener.onItemClick(v, getAdapterPosition());
        }

        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.shake);

        if (favoriteIcon != null) {
          favoriteIcon.startAnimation(animation);
        }
      }
    };

    public ViewHolder(View view, OnItemClickListener onItemClickListener,
        OnItemClickListener onFavClickListener) {
      super(view);
      ButterKnife.bind(this, itemView);
      view.setClickable(true);
      view.setOnClickListener(this);

      this.onItemClickListener = onItemClickListener;
      this.onFavClickListener = onFavClickListener;

      // ButterKnife.bind above has already filled favHolder. Without a favImageHolder view, the
      // row has no favourite tap target.
      if (favHolder != null) {

        favHolder.setOnClickListener(onFavListener);
      }


    }

    @Override
    public void onClick(View view) {

      if (onItemClickListener != null) {

        onItemClickListener.onItemClick(view, getAdapterPosition());

      }

    }
  }
}
