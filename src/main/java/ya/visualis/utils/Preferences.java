/*
 * Static helpers that read and write the app's settings in the default shared preferences, with
 * each getter supplying a fallback when its key is unset. Setters use apply(), so the write
 * reaches disk asynchronously while later reads in the same process already see the new value.
 * Favorite calls pass straight through to the object returned by Favorites.get for the given
 * context. Two helpers wrap AES string encryption and decryption with a password.
 */
package ya.visualis.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.scottyab.aescrypt.AESCrypt;

import java.security.GeneralSecurityException;

import ya.visualis.models.Favorites;
import ya.visualis.models.Walls;

public class Preferences {
    private static String RANDOMIZER = "randomize";
    private static String REFRESH_TIME = "refresh_time";
    private static String PRO = "pro_key";
    private static String PATH = "path";

    public static boolean getRandomize(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(RANDOMIZER, false);
    }

    public static void setRandomize(Context context, boolean randomize) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(RANDOMIZER, randomize).apply();
    }

    public static boolean getPro(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(PRO, false);
    }

    public static void setPRO(Context context, boolean pro) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PRO, pro).apply();
    }

    public static String getRefreshTime(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The default is 30 minutes in milliseconds (30 * 60 * 1000 = 1800000), stored and
        // returned as a string, so callers must parse it.
        return sharedPreferences.getString(REFRESH_TIME, String.valueOf(30 * 60 * 1000));
    }

    public static void setRefreshTime(Context context, String time) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(REFRESH_TIME, time).apply();
    }

    public static String getPath(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The default folder is Visualis under the external storage root, built by joining that
        // directory's path and the folder name as strings.
        return sharedPreferences.getString(PATH, Environment.getExternalStorageDirectory() + "/Visualis");
    }

    public static void setPath(Context context, String path) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PATH, path).apply();
    }
    public static void addFavorite(Context context,Walls wallpapers){
        Favorites.get(context).addFavorite(wallpapers);
    }

    public static boolean isFavorite(Context context,Walls wallpapers){
       return Favorites.get(context).isFavorite(wallpapers);
    }

    public static void removeFavorite(Context context,Walls wallpapers){
      Favorites.get(context).removeFavorite(wallpapers);
    }

    /**
     * AESCrypt takes the password first, so the arguments are swapped relative to this method; on
     * a security failure the trace is printed and null is returned.
     */
    public static String encrypt(String message, String password) {
        try {
            String encryptedMsg = AESCrypt.encrypt(password, message);
            return encryptedMsg;
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * On a security failure the trace is printed and the text Decrypt Failed is returned rather
     * than thrown, unlike encrypt, which returns null.
     */
    public static String decrypt(String message, String password) {
        try {
            return AESCrypt.decrypt(password, message);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return ("Decrypt Failed");
        }
    }
}
