/*
 * Holds the favorite walls in one list per application and mirrors it in the file "favorites"
 * under the app's files directory. get() builds the store on first use and reads the file if it
 * exists; addFavorite and removeFavorite change the list and then rewrite the whole file, so every
 * change is saved at once. A file that can't be read leaves the list empty, and a failed save is
 * only logged.
 */
package ya.visualis.models;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * The app's favorite walls, kept in a file of the app's private storage so that they outlive a
 * restart. The list handed out by getFavoriteList() is the live one that the grids show.
 */
public class Favorites {

    private static Favorites favorites;
    private final Context mContext;
    private final File mFile;
    private ArrayList<Walls> favoriteList = new ArrayList<>();

    private Favorites(Context context) {
        mContext = context;
        mFile = new File(context.getFilesDir(), "favorites");
        if (mFile.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(mFile))) {
                favoriteList = (ArrayList<Walls>) in.readObject();
            } catch (Exception e) {
                Log.e("Favorites", "Could not read the favorites", e);
            }
        }
    }

    /**
     * One store per application: a new application (a restart) reads it anew from its file.
     */
    public static Favorites get(Context context) {
        // Compared with the application context, so calls from different activities of one
        // application share a single store.
        if (favorites == null || favorites.mContext != context.getApplicationContext()) {
            favorites = new Favorites(context.getApplicationContext());
        }
        return favorites;
    }

    public ArrayList<Walls> getFavoriteList() {
        return favoriteList;
    }

    public boolean isFavorite(Walls wall) {
        return favoriteList.contains(wall);
    }

    public void addFavorite(Walls wall) {
        // Duplicates are kept out as judged by Walls.equals, that is by full-size URL; adding a
        // wall already listed writes nothing.
        if (!isFavorite(wall)) {
            favoriteList.add(wall);
            save();
        }
    }

    public void removeFavorite(Walls wall) {
        // remove returns false when no equal wall is listed, and then nothing is written.
        if (favoriteList.remove(wall)) {
            save();
        }
    }

    private void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(mFile))) {
            out.writeObject(favoriteList);
        } catch (Exception e) {
            Log.e("Favorites", "Could not save the favorites", e);
        }
    }
}
