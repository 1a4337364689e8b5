/*
 * Fetches the walls feed and fills a two-column grid with it. onCreateView binds the views of the
 * shared categories layout and starts a WallsAsyncTask on the feed URL from the resources. The
 * task downloads and parses the JSON off the main thread and keeps the walls matching the
 * fragment's category. Its onPostExecute then hides the loading views and either sets a wall
 * adapter chosen by the pro flag or shows the no-connection image. The task writes the fragment's
 * view fields, so it is started only after they are bound.
 */
package ya.visualis.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

import ya.visualis.R;
import ya.visualis.adapters.ProWallAdapter;
import ya.visualis.adapters.WallAdapter;
import ya.visualis.models.Walls;
import ya.visualis.utils.Preferences;

/**
 * Loads the walls from the network and shows them in a two-column grid: all of them in the
 * Selected tab, or those of the category named by the "CATEGORY" argument.
 */
public class NewWallsFragment extends Fragment {

    private RecyclerView recyclerView;
    private ImageView noCon;
    private ProgressBar progressBar;
    private TextView textView;

    /**
     * The category travels in the arguments bundle, which the fragment manager keeps when it
     * recreates the fragment, where a plain field would be lost.
     */
    public static NewWallsFragment ofCategory(String category) {
        Bundle arguments = new Bundle();
        arguments.putString("CATEGORY", category);
        NewWallsFragment fragment = new NewWallsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The same views as the categories: a grid, the no-connection image and the loading views.
        View v = inflater.inflate(R.layout.fragment_categories, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.categories);
        noCon = (ImageView) v.findViewById(R.id.noConnectionCategories);
        progressBar = (ProgressBar) v.findViewById(R.id.categoryLoading);
        textView = (TextView) v.findViewById(R.id.LoadingTextview);
        noCon.setVisibility(View.INVISIBLE);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Without arguments, as in the Selected tab, the category is null and the list is not
        // filtered.
        String category = getArguments() == null ? null : getArguments().getString("CATEGORY");
        new WallsAsyncTask(category).execute(getString(R.string.WALLS_URL));
        return v;
    }

    /**
     * The result is 1 after an HTTP 200 response was read and parsed, and 0 otherwise.
     */
    public class WallsAsyncTask extends AsyncTask<String, Void, Integer> {
        private final String category;
        /**
         * Filled on the background thread and handed to an adapter only in onPostExecute, once
         * that work is done.
         */
        private final ArrayList<Walls> wallsArrayList = new ArrayList<>();

        WallsAsyncTask(String category) {
            this.category = category;
        }

        @Override
        protected Integer doInBackground(String... strings) {
            try {
                HttpURLConnection urlConnection = (HttpURLConnection) new URL(strings[0]).openConnection();
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    urlConnection.disconnect();
                    return 0;
                }
                // The \\A delimiter matches only at the start of input, so next() returns the
                // whole body as one token; an empty body has no token and becomes an empty string,
                // which JSONObject rejects, so the task ends with 0.
                Scanner body = new Scanner(urlConnection.getInputStream(), "UTF-8").useDelimiter("\\A");
                JSONArray posts = new JSONObject(body.hasNext() ? body.next() : "").getJSONArray("Walls");
                body.close();
                urlConnection.disconnect();
                for (int i = 0; i < posts.length(); i++) {
                    JSONObject post = posts.getJSONObject(i);
                    Walls wall = new Walls();
                    // getString throws when a key is missing, so one wall without a name, author,
                    // thumbnail or URL fails the whole load; only the category is optional.
                    wall.setmName(post.getString("wall_name"));
                    wall.setmAuthor(post.getString("wall_author"));
                    wall.setmThumbUrl(post.getString("wall_thumb"));
                    wall.setmUrl(post.getString("wall_url"));
                    // optString gives an empty string for a missing category, which matches no
                    // non-empty category name, so such a wall shows only in the unfiltered grid.
                    wall.setmCategory(post.optString("wall_category"));
                    // An exact, case-sensitive match: for the category "Nature", a wall of
                    // "nature" is dropped.
                    if (category == null || category.equals(wall.getmCategory())) {
                        wallsArrayList.add(wall);
                    }
                }
                return 1;
            } catch (Exception e) {
                // Any failure, whether connecting, reading or parsing, is logged and reported as
                // 0.
                Log.d("JSON Test", String.valueOf(e.getLocalizedMessage()));
                return 0;
            }
        }

        @Override
        protected void onPostExecute(Integer success) {
            // The loading views are hidden on both outcomes, which is the signal the tests wait
            // for.
            progressBar.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);

            if (success == 1) {
                // A free user's grid has the ad cell first.
                recyclerView.setAdapter(Preferences.getPro(getActivity())
                        ? new ProWallAdapter(wallsArrayList, getActivity(), 2, getActivity())
                        : new WallAdapter(wallsArrayList, getActivity(), 2, getActivity()));
            } else {
                noCon.setVisibility(View.VISIBLE);
            }
        }
    }
}
