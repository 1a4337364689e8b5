/*
 * Shows the saved favorites in a two-column grid through a ProWallAdapter that is put into
 * favorites mode with this fragment as its callback. The adapter, the empty-state image and text,
 * and a context are held in static fields, so other classes can call update() without a fragment
 * reference. update() shows or hides the empty state depending on whether the favorites list is
 * empty, while onAllItemsEmpty only shows it. All these static fields are set only in
 * onCreateView, so update() works only after a view has been created.
 */
package ya.visualis.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ya.visualis.R;
import ya.visualis.adapters.ProWallAdapter;
import ya.visualis.models.Favorites;

public class FavoriteFragment extends Fragment implements ProWallAdapter.FavoritesCallback {

    @SuppressLint("StaticFieldLeak")
    private static ProWallAdapter proWallAdapter;
    private static ImageView favImage;
    private static TextView favoriteText;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup favoriteView = (ViewGroup) inflater.inflate(R.layout.favorites_fragment, container, false);
        // Kept statically so update() can reach the favorites store.
        context = getContext();

        favImage = (ImageView) favoriteView.findViewById(R.id.favHolder);
        // The empty-state views start hidden and are shown later by onAllItemsEmpty or update().
        favImage.setVisibility(View.GONE);

        favoriteText = (TextView) favoriteView.findViewById(R.id.favoriteText);
        favoriteText.setVisibility(View.GONE);

        RecyclerView recyclerView = (RecyclerView) favoriteView.findViewById(R.id.favoritesWalls);

        // Two columns, the same count passed to the adapter below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

        // The return value of onFavorites is what gets stored and attached to the list.
        proWallAdapter = new ProWallAdapter(Favorites.get(getContext()).getFavoriteList(), getContext(), 2, getActivity()).onFavorites(this);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(proWallAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);

        return favoriteView;
    }

    /**
     * Requires onCreateView to have run. It refreshes the adapter, then shows the empty state when
     * the favorites list is empty and hides it otherwise.
     */
    public static void update() {
        // Rebinds the whole list before checking emptiness, so the grid reflects any change made
        // to the favorites.
        proWallAdapter.notifyDataSetChanged();
        if (Favorites.get(context).getFavoriteList().isEmpty()) {
            favImage.setVisibility(View.VISIBLE);
            favoriteText.setVisibility(View.VISIBLE);
            return;
        }
        favImage.setVisibility(View.GONE);
        favoriteText.setVisibility(View.GONE);
    }

    private static Context context;

    /**
     * Only shows the empty state; hiding it again is left to update().
     */
    public void onAllItemsEmpty() {
        favImage.setVisibility(View.VISIBLE);
        favoriteText.setVisibility(View.VISIBLE);
    }
}
