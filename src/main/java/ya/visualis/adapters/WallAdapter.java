/*
 * Feeds a RecyclerView with one native ad row at adapter position 0, followed by one row per Walls
 * item, so adapter position p maps to itemData index p - 1 in binding and in both click listeners.
 * Wall rows load a square thumbnail through Picasso, sized to the screen width divided by the
 * column count and tried from cache before the network. Each row also shows a filled or outlined
 * heart taken from Favorites. Tapping a row opens FullWallpaper, and tapping its heart changes the
 * favorite through Favorites after onFavorites has been called, or through Preferences before it;
 * either way it then refreshes FavoriteFragment and shows a snackbar. onFavorites is the only
 * place favoritesCallback is set.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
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

public class WallAdapter extends RecyclerView.Adapter<WallAdapter.ViewHolder> {
    /**
     * Kept as the list the caller passed in, not a copy, so removals in favorites mode change the
     * caller's list too.
     */
    private ArrayList<Walls> itemData;
    private Context mContext;
    /**
     * False until onFavorites; it selects which store a heart tap reads and writes.
     */
    private boolean favFrag = false;
    private Activity mActivity;
    /**
     * Divisor for the thumbnail size in onBindViewHolder.
     */
    private int numColumns;
    private FavoritesCallback favoritesCallback;

    /**
     * Switches the adapter into favorites mode. If the list is already empty, it reports that at
     * once so the empty state appears without waiting for a removal. It then rebinds every row and
     * returns this, so it can be chained onto the constructor.
     */
    public WallAdapter onFavorites(FavoritesCallback favoritesCallback) {
        this.favFrag = true;
        this.favoritesCallback = favoritesCallback;

        if (itemData.isEmpty())
            this.favoritesCallback.onAllItemsEmpty();

        notifyDataSetChanged();

        return this;
    }

    /**
     * Only position 0 gets TYPE_AD; every other position gets TYPE_ITEM.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_AD = 2;

    /**
     * numColumns divides the screen width in onBindViewHolder, so it must not be zero.
     */
    public WallAdapter(ArrayList<Walls> itemData, Context context, int numColumns, Activity activity) {
        this.itemData = itemData;
        this.mContext = context;
        this.numColumns = numColumns;
        this.mActivity = activity;
    }

    /**
     * Takes a list index, not an adapter position, so there is no ad offset here:
     * getItemPosition(0) is the wall shown at adapter position 1.
     */
    public Walls getItemPosition(int pos) {
        return itemData.get(pos);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final ViewHolder vh;
        final View view;

        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.wallitem, parent, false);
            // Wall rows get both adapter listeners, so they react to row taps and heart taps.
            vh = new WallAdapter.ViewHolder(view, onItemClickListener, onFavClickListener);
        } else if (viewType == TYPE_AD) {
            view = LayoutInflater.from(context).inflate(R.layout.native_ad_item, parent, false);
            // Ad rows get null listeners, so taps on them report nothing and no heart listener is
            // attached.
            vh = new WallAdapter.ViewHolder(view, null, null);

        } else {
            // getItemViewType returns only TYPE_ITEM or TYPE_AD, so any other value means the view
            // types were set up inconsistently.
            throw new RuntimeException("There is no type that matches the type " + viewType + " + make sure your using types    correctly");
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (!isPositionHeader(position)) {
            Context context = null;
            // Subtracts one for the ad row; for example, position 3 binds itemData.get(2).
            final Walls jsonData = itemData.get(position - 1);

            if (holder.imageView != null) {
                // The context comes from the image view, so a layout without one leaves context
                // null, the following lookups are skipped, and size stays at 0 by 0.
                context = holder.imageView.getContext();
            }

            WindowManager wm = null;
            Display display = null;

            if (context != null) {
                wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            }

            if (wm != null) {
                display = wm.getDefaultDisplay();
            }
            Point size = new Point();

            if (display != null) {
                display.getSize(size);
            }
            int width = size.x;
            // Integer division gives one square cell per column: a screen 1081 px wide with 2
            // columns gives 540, so the thumbnail is resized to 540 by 540 and center-cropped.
            final int imageWidth = width / numColumns;

            if (holder.wallName != null) {
                holder.wallName.setText(jsonData.getmName());
            }

            if (holder.authorName != null) {
                holder.authorName.setText(jsonData.getmAuthor());
            }

            final String wallURL = jsonData.getmThumbUrl();
            // Try the cache first, fall back to the network on a miss
            Picasso.with(mContext)
                    .load(wallURL)
                    .resize(imageWidth, imageWidth)
                    .centerCrop()
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.imageView, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            // The cache attempt failed, so the same request is repeated without
                            // the OFFLINE policy, which lets Picasso fetch over the network; a
                            // failure here is ignored and the view stays as it was.
                            Picasso.with(mContext)
                                    .load(wallURL)
                                    .resize(imageWidth, imageWidth)
                                    .centerCrop()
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

            // Both branches set the icon, so a recycled row never keeps the heart of the wall it
            // showed before.
            if (Favorites.get(mContext).isFavorite(jsonData)) {
                if (holder.favoriteIcon != null) {
                    holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_white_24dp);
                }
            } else {
                if (holder.favoriteIcon != null) {
                    holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                }
            }
        } else {
            // A new ad request is built on every bind of position 0 and loaded only when the
            // layout contains the ad view.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("ED55BF8065D9F9F2DE0EDFD7A9812025")
                    .build();

            if (holder.nativeExpressAdView != null) {
                holder.nativeExpressAdView.loadAd(adRequest);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the ad row, so an empty or null list still reports 1 and only the ad is
        // shown.
        return getWallItemCount() + 1;
    }

    public int getWallItemCount() {
        // Counts walls only, treating a null list as empty.
        return itemData != null ? itemData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionHeader(position) ? TYPE_AD : TYPE_ITEM;

    }

    // Position 0 holds the ad; wallpapers start at position 1
    private boolean isPositionHeader(int position) {
        return position == 0;

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.wallPaper)
        ImageView imageView;

        @Nullable
        @Bind(R.id.titlebg)
        LinearLayout titleBackground;

        @Nullable
        @Bind(R.id.name)
        TextView wallName;

        @Nullable
        @Bind(R.id.favoriteImage)
        ImageView favoriteIcon;

        @Nullable
        @Bind(R.id.author)
        TextView authorName;

        @Nullable
        @Bind(R.id.favImageHolder)
        RelativeLayout favHolder;

        @Nullable
        @Bind(R.id.adView)
        NativeExpressAdView nativeExpressAdView;

        private OnItemClickListener onItemClickListener;
        private OnItemClickListener onFavClickListener;

        public ViewHolder(View view, OnItemClickListener onItemClickListener, OnItemClickListener onFavClickListener) {
            super(view);
            // Must run before the favHolder check below, because favHolder stays null until
            // ButterKnife binds it.
            ButterKnife.bind(this, itemView);
            view.setClickable(true);
            view.setOnClickListener(this);
            this.onItemClickListener = onItemClickListener;
            this.onFavClickListener = onFavClickListener;

            // Only wall rows that both received a heart listener and contain a heart holder get
            // the heart click handler.
            if (this.onFavClickListener != null && favHolder != null) {
                favHolder.setOnClickListener(onFavListener);
            }
        }

        public void onClick(View v) {
            // Reports the adapter position including the ad row; listeners subtract one to reach
            // the list index.
            if (this.onItemClickListener != null)
                this.onItemClickListener.onItemClick(v, this.getAdapterPosition());

        }

        /**
         * Instance field initializers run before the constructor body, so this listener already
         * exists when the constructor attaches it. It reads onFavClickListener at click time.
         */
        public View.OnClickListener onFavListener = new View.OnClickListener() {
            public void onClick(View v) {
                if (onFavClickListener != null)
                    onFavClickListener.onItemClick(v, getAdapterPosition());
            }
        };
    }

    /**
     * position is an adapter position, so index 0 is the ad row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Invoked when the favorites list is empty, either when onFavorites is called or after the
     * last removal.
     */
    public interface FavoritesCallback {
        void onAllItemsEmpty();
    }

    /**
     * Opens the full view for the tapped wall. The transition override must follow startActivity
     * to apply to that launch.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(mContext, FullWallpaper.class);
            // Passes the whole Walls item as the extra, using position - 1 to skip the ad row.
            intent.putExtra("URL_OF_WALLPAPER", itemData.get(position - 1));
            mContext.startActivity(intent);
            // Called after startActivity so the slide-up animation applies to that launch.
            mActivity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
        }
    };

    private OnItemClickListener onFavClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Adapter position minus one gives the list index of the tapped wall.
            Walls currentWallPaper = itemData.get(position - 1);

            // In favorites mode a heart tap only removes; if the wall is not in Favorites, nothing
            // happens.
            if (favFrag) {
                if (Favorites.get(mContext).isFavorite(currentWallPaper)) {
                    Favorites.get(mContext).removeFavorite(currentWallPaper);
                    itemData.remove(currentWallPaper);
                    // Uses the adapter position, not the list index, because the ad row shifts
                    // every wall down by one.
                    notifyItemRemoved(position);
                    // Removing the last favorite triggers the empty state through the callback.
                    if (itemData.isEmpty())
                        favoritesCallback.onAllItemsEmpty();

                    Utils.showSnackBar(mActivity, ContextCompat.getColor(mContext, R.color.colorPrimaryDark), R.id.coordinatorLayout,
                            "Wall removed from favorites", Snackbar.LENGTH_SHORT);

                    // Static call that refreshes the favorites tab; it relies on
                    // FavoriteFragment's view having been created.
                    FavoriteFragment.update();
                }
            } else {
                // Outside favorites mode the toggle reads and writes Preferences rather than
                // Favorites.
                if (Preferences.isFavorite(mContext, currentWallPaper)) {
                    Preferences.removeFavorite(mContext, currentWallPaper);

                    // view is the tapped heart holder, so the icon is found inside it and updated
                    // directly instead of rebinding the row.
                    ImageView fav = (ImageView) view.findViewById(R.id.favoriteImage);
                    fav.setImageResource(R.drawable.ic_favorite_border_black_24dp);

                    FavoriteFragment.update();
                    Utils.showSnackBar(mActivity, ContextCompat.getColor(mContext, R.color.colorPrimaryDark), R.id.coordinatorLayout,
                            "Wall removed from favorites", Snackbar.LENGTH_SHORT);
                    Log.d("Wall Adapter", "Favorite Removed");
                } else {
                    Preferences.addFavorite(mContext, currentWallPaper);

                    // Same lookup as the removal branch, switching the icon to the filled heart.
                    ImageView fav = (ImageView) view.findViewById(R.id.favoriteImage);
                    fav.setImageResource(R.drawable.ic_favorite_white_24dp);

                    FavoriteFragment.update();
                    Utils.showSnackBar(mActivity, ContextCompat.getColor(mContext, R.color.colorPrimaryDark), R.id.coordinatorLayout,
                            "Wall added to favorites", Snackbar.LENGTH_SHORT);
                    Log.d("Wall Adapter", "Favorite Added");
                }
            }
        }
    };
}
