/*
 * The steps run in a fixed order. The feed process must accept connections before the activity
 * starts, since the tabs fetch the feed as they are created. Both grids must have loaded before
 * the first screenshot, and each tab gets a second of looper time after switching. The python3
 * process is destroyed in the finally block even when a step fails.
 */
package ya.visualis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ya.visualis.fragments.CategoriesFragment;
import ya.visualis.fragments.NewWallsFragment;

/**
 * The app's start, not a test (see README.md): serves the feed stand-in of stubs/feed on this
 * machine, starts the manifest's application and launcher activity as Android would, waits for
 * the tabs to load, shows each tab in turn, prints the texts on the screen and writes
 * a screenshot of it, target/start-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

  @Test
  public void start() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    URL feedUrl = new URL(app.getString(R.string.CATEGORY_URL));
    Process feed = new ProcessBuilder("python3", "-m", "http.server", String.valueOf(feedUrl.getPort()),
        "--bind", feedUrl.getHost(), "--directory", "stubs/feed").inheritIO().start();
    try {
      Feed.await(() -> {
        // A connection that opens means the server is listening; a refused one is caught and the
        // wait goes on.
        try (Socket socket = new Socket(feedUrl.getHost(), feedUrl.getPort())) {
          return true;
        } catch (Exception notYet) {
          return false;
        }
      });
      // The launch intent is resolved from the manifest, so the activity class isn't fixed here.
      Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      Activity activity = Robolectric.buildActivity(
          Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
          .setup().get();
      Feed.loaded((FragmentActivity) activity, CategoriesFragment.class);
      Feed.loaded((FragmentActivity) activity, NewWallsFragment.class);
      ViewPager pages = (ViewPager) activity.findViewById(R.id.viewPager);
      View screen = activity.getWindow().getDecorView();
      for (int tab = 0; tab < pages.getAdapter().getCount(); tab++) {
        // false switches pages without the scroll animation.
        pages.setCurrentItem(tab, false);
        // One second of real time, idled on the looper, lets posted work and layout on the new
        // page finish before it is read.
        long drawn = System.currentTimeMillis() + 1000;
        Feed.await(() -> System.currentTimeMillis() > drawn);
        System.out.println("== Tab " + pages.getAdapter().getPageTitle(tab));
        printTexts(screen);
        // The bitmap takes the decor view's size in pixels, so the whole window is drawn.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-" + tab + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
          // PNG is lossless, so the quality value of 100 has no effect.
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getPath());
      }
    } finally {
      feed.destroy();
    }
  }

  private static void printTexts(View view) {
    // Skips hidden views and those with no on-screen area, such as the pages of tabs not shown,
    // together with all their children.
    if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    // Depth first, so texts print in the order of the view tree.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
