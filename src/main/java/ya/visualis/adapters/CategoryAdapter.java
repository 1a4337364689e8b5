/*
 * Shows a list of Categories in a RecyclerView, one inflated categoryitem row each with a name, a
 * square image and a progress bar. Every holder gets the adapter's own click listener. A tap
 * passes the holder's current adapter position to that listener, which opens CategoriesActivity
 * with the matching list entry as the CATEGORIES_OPEN extra. Images are sized to half the screen
 * width and read from Picasso's offline cache first, with a network load only when the cache has
 * no copy.
 */
package ya.visualis.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ya.visualis.R;
import ya.visualis.activities.CategoriesActivity;
import ya.visualis.models.Categories;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

  /**
   * Assigned by reference in the constructor, so the caller's later changes to this list show here
   * once the adapter is notified.
   */
  private ArrayList<Categories> categoryList;
  private Context mContext;
  private OnItemClickListener onItemClickListener = new OnItemClickListener() {

    @Override
    public void onItemClick(View view, int position) {

      Intent categoriesIntent = new Intent(mContext, CategoriesActivity.class);
      // The Categories object travels as an extra, so it must be a type that Intent.putExtra
      // accepts, such as Serializable or Parcelable.
      categoriesIntent.putExtra("CATEGORIES_OPEN", categoryList.get(position));
      mContext.startActivity(categoriesIntent);
    }
  };

  public CategoryAdapter(ArrayList<Categories> gridData, Context context) {


    categoryList = gridData;
    mContext = context;

  }

  public Categories getItemPosition(int pos) {

    return categoryList.get(pos);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.categoryitem, parent, false);
    return new ViewHolder(view, onItemClickListener);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    Categories categoriesData = categoryList.get(position);
    // A null entry skips all binding, so the row keeps whatever a previous bind put in it.
    if (categoriesData != null) {

      holder.categoryName.setText(categoriesData.getCategoryName());
      WindowManager wm = (WindowManager) holder.categoryImage.getContext()
          .getSystemService(Context.WINDOW_SERVICE);
      Display display = wm.getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      int width = size.x;
      // For example, a display 1080 pixels wide gives 540, so the image is resized to 540x540 and
      // center-cropped to fill that square.
      int imageWidth = width / 2;
      final String imageUrl = categoriesData.getCategoryImage();
      // Try the offline cache first, fall back to loading from the network
      Picasso.with(mContext).load(imageUrl).resize(imageWidth, imageWidth).centerCrop()
          .networkPolicy(NetworkPolicy.OFFLINE).into(holder.categoryImage, new Callback() {
        @Override
        public void onSuccess() {
          // The image was found in the cache, so the spinner is hidden.
          holder.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onError() {

          // On a cache miss the image is loaded again with the default network policy. This second
          // load has no resize or crop step.
          Picasso.with(mContext).load(imageUrl).into(holder.categoryImage, new Callback() {
            @Override
            public void onSuccess() {
              holder.progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onError() {

            }
          });

        }
      });


    }
  }

  @Override
  public int getItemCount() {

    return categoryList.size();
  }

  public interface OnItemClickListener {

    void onItemClick(View view, int position);
  }

  /**
   * Binds its views in the constructor and makes the whole row clickable. Taps are forwarded with
   * the current adapter position, but only when a listener was supplied.
   */
  protected static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.catprogressBar)
    ProgressBar progressBar;
    @Bind(R.id.categoryName)
    TextView categoryName;
    @Bind(R.id.categoryImage)
    ImageView categoryImage;
    private OnItemClickListener onItemClickListener;

    public ViewHolder(View view, OnItemClickListener onItemClickListener) {
      super(view);
      ButterKnife.bind(this, itemView);
      view.setClickable(true);
      view.setOnClickListener(this);

      this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void onClick(View view) {

      if (onItemClickListener != null) {

        onItemClickListener.onItemClick(view, getAdapterPosition());

      }

    }
  }


}
