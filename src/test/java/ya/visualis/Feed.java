/*
 * Test helpers around the app's feeds. serve starts one HttpServer on the host and port of
 * CATEGORY_URL that answers both the categories and the walls paths with one status, and category
 * and wall build the JSON items. await, view and loaded let a test find a tab's fragment and wait
 * until its load has ended.
 */
package ya.visualis;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helpers: a feed server on the app's own feed URLs, answering what the test gives, and
 * waits for the app's background loads.
 */
final class Feed {

  static HttpServer serve(int status, String categories, String walls) throws IOException {
    Context app = RuntimeEnvironment.getApplication();
    URL categoriesUrl = new URL(app.getString(R.string.CATEGORY_URL));
    // Both paths share this one server, so WALLS_URL must name the same host and port as
    // CATEGORY_URL; a backlog of 0 takes the system default.
    HttpServer server = HttpServer.create(
        new InetSocketAddress(categoriesUrl.getHost(), categoriesUrl.getPort()), 0);
    answer(server, categoriesUrl.getPath(), status, categories);
    answer(server, new URL(app.getString(R.string.WALLS_URL)).getPath(), status, walls);
    server.start();
    return server;
  }

  private static void answer(HttpServer server, String path, int status, String body) {
    server.createContext(path, exchange -> {
      byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
      // The exact byte length is sent, so the client reads a fixed-length body rather than a
      // chunked one.
      exchange.sendResponseHeaders(status, bytes.length);
      exchange.getResponseBody().write(bytes);
      exchange.close();
    });
  }

  static String category(String name) {
    return "{\"category_name\":\"" + name + "\",\"category_url\":\"http://localhost/" + name + ".png\"}";
  }

  static String wall(String name, String category) {
    return "{\"wall_name\":\"" + name + "\",\"wall_author\":\"Author of " + name
        + "\",\"wall_category\":\"" + category + "\",\"wall_thumb\":\"http://localhost/" + name
        + ".png\",\"wall_url\":\"http://localhost/full/" + name + ".png\"}";
  }

  static String wallName(RecyclerView grid, int position) {
    View item = grid.findViewHolderForAdapterPosition(position).itemView;
    return ((TextView) item.findViewById(R.id.name)).getText().toString();
  }

  /**
   * Runs the main looper, its clock in step with the real one, until the condition holds, for ten
   * seconds at most.
   */
  static void await(BooleanSupplier condition) throws InterruptedException {
    // 1000 steps of 10 ms give the ten seconds; when time runs out it returns quietly, and the
    // test's own assertions fail instead.
    for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
  }

  static View view(FragmentActivity activity, Class<?> fragmentType) {
    // get() throws when the activity holds no fragment of that type.
    return activity.getSupportFragmentManager().getFragments().stream()
        .filter(fragmentType::isInstance).findFirst().get().getView();
  }

  /** Waits until the grid of the given fragment type has finished loading its feed. */
  static RecyclerView loaded(FragmentActivity activity, Class<?> fragmentType)
      throws InterruptedException {
    View view = view(activity, fragmentType);
    // onPostExecute hides the spinner on success and failure alike, so this returns once either
    // has happened; both fragment types share one layout, hence one grid id.
    await(() -> view.findViewById(R.id.categoryLoading).getVisibility() == View.GONE);
    return (RecyclerView) view.findViewById(R.id.categories);
  }
}
