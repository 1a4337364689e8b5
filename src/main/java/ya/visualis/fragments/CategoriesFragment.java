/*
 * Shows a grid of categories downloaded as JSON from the CATEGORY_URL string resource.
 * onCreateView binds the views, shows the loading indicators, starts CategoriesAsyncTask and sets
 * a one- or two-column grid based on orientation. The task reads the response body on a background
 * thread and parses its "Categories" array into Categories objects. Back on the UI thread it hides
 * the loading views and then either installs a CategoryAdapter over that list or shows the
 * no-connection image. categoryAdapter stays null until a successful run replaces it.
 */
package ya.visualis.fragments;

import android.content.res.Configuration;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ya.visualis.R;
import ya.visualis.adapters.CategoryAdapter;
import ya.visualis.models.Categories;

public class CategoriesFragment extends Fragment {

    /**
     * Null until onPostExecute succeeds, so the first setAdapter in onCreateView installs null.
     */
    private CategoryAdapter categoryAdapter;
    private GridLayoutManager categoryManager;
    @Bind(R.id.categories)
    RecyclerView recyclerView;

    @Bind(R.id.noConnectionCategories)
    ImageView noCon;

    @Bind(R.id.categoryLoading)
    ProgressBar progressBar;

    @Bind(R.id.LoadingTextview)
    TextView textView;

    public CategoriesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_categories, container, false);
        // Must run before the visibility calls below, which use the bound views.
        ButterKnife.bind(this, v);

        progressBar.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        noCon.setVisibility(View.INVISIBLE);

        // The download finishes after this method returns; the adapter is installed later from
        // onPostExecute.
        new CategoriesAsyncTask().execute(getString(R.string.CATEGORY_URL));

        recyclerView.setAdapter(categoryAdapter);
        int orientation = getActivity().getResources().getConfiguration().orientation;

        // Portrait uses one column; any other orientation uses two.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            categoryManager = new GridLayoutManager(getActivity(), 1);
        } else {
            categoryManager = new GridLayoutManager(getActivity(), 2);
        }
        recyclerView.setLayoutManager(categoryManager);

        return v;
    }

    /**
     * Returns 1 when a 200 response was read and parsed, and 0 otherwise.
     */
    public class CategoriesAsyncTask extends AsyncTask<String, Void, Integer> {
        /**
         * Filled by parseResult in doInBackground and read in onPostExecute, which AsyncTask runs
         * only after doInBackground returns.
         */
        ArrayList<Categories> categoriesArrayList = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            getActivity().setProgressBarIndeterminateVisibility(true);
        }

        @Override
        protected Integer doInBackground(String... strings) {
            // Starts at 0, so an exception thrown before the success assignment reports failure.
            Integer result = 0;
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Only HTTP 200 is read; every other status counts as failure.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader r = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = r.readLine()) != null) {
                        // readLine drops line breaks, so the body is joined into one string, which
                        // JSON parsing tolerates.
                        response.append(line);
                    }
                    r.close();
                    parseResult(response.toString());
                    // parseResult catches its own JSON errors, so a malformed body still reports
                    // success with whatever entries were parsed before the error.
                    result = 1;
                } else {
                    result = 0;
                }
                urlConnection.disconnect();
            } catch (Exception e) {
                // URL, connection and read errors all end here; they are logged and the current
                // result is returned.
                Log.d("JSON Test", String.valueOf(e.getLocalizedMessage()));
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer success) {

            // Loading views are hidden for both outcomes.
            progressBar.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);

            if (success == 1) {
                categoryAdapter = new CategoryAdapter(categoriesArrayList, getActivity());
                recyclerView.setAdapter(categoryAdapter);
            } else {
                // Any failure shows the no-connection image instead of the grid.
                noCon.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Expects an object with a "Categories" array whose elements carry "category_name" and
         * "category_url" strings. A missing key throws JSONException, which ends the loop and
         * keeps the entries added so far.
         */
        private void parseResult(String result) {
            try {
                JSONObject response = new JSONObject(result);
                JSONArray posts = response.getJSONArray("Categories");
                Log.d("JsonTask", "Posts size " + posts.length());
                for (int i = 0; i < posts.length(); i++) {
                    JSONObject post = posts.optJSONObject(i);
                    Categories categoriesInfo = new Categories();
                    categoriesInfo.setCategoryName(post.getString("category_name"));
                    categoriesInfo.setCategoryImage(post.getString("category_url"));
                    categoriesArrayList.add(categoriesInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
