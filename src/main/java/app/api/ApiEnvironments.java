/*
 * Builds the fixed set of HTTPS base URLs the app can switch between, makes the account URL the
 * default, and maps a URL back to a small environment code and from there to a display title.
 * environmentOf compares by value against each known URL and returns 0 for anything else. titleFor
 * switches on that code, so the numbering in both methods must stay in step.
 */
package app.api;

import app.farm.util.JsonHelpers;
import androidx.fragment.app.FragmentActivity;

import eu.renrinex.android.R;

import okhttp3.HttpUrl;

public abstract class ApiEnvironments {
  public static final HttpUrl accountUrl;
  public static final HttpUrl prodUrl;
  public static final HttpUrl demoUrl;
  private static final HttpUrl chinaUrl;
  /**
   * The environment App applies at start; the same as BaseApiRequest's initial base URL.
   */
  public static final HttpUrl defaultEnvironment;

  static {
    // Services URLs
    HttpUrl.Builder b = new HttpUrl.Builder();
    b.scheme("https");
    b.host("my.acc.example");
    accountUrl = b.build();

    b = new HttpUrl.Builder();
    b.scheme("https");
    b.host("api.prod.example");
    prodUrl = b.build();

    b = new HttpUrl.Builder();
    b.scheme("https");
    b.host("api.china.example");
    chinaUrl = b.build();

    b = new HttpUrl.Builder();
    b.scheme("https");
    b.host("api.demo.example");
    demoUrl = b.build();

    defaultEnvironment = accountUrl;
  }

  public static CharSequence titleFor(final FragmentActivity activity, final HttpUrl url) {
    switch (environmentOf(url)) {
      case 1:
        return activity.getText(R.string.environment_prod_china);
      case 2:
        return activity.getText(R.string.environment_dev);
      case 3:
        return activity.getText(R.string.environment_prod_eu);
      case 4:
        return activity.getText(R.string.environment_demo);
      default:
        // Code 0 covers any unknown URL: it reuses the EU production title and appends the URL in
        // parentheses so the actual host stays visible.
        return activity.getText(R.string.environment_prod_eu) + " (" + url + ")";
    }
  }

  public static int environmentOf(final HttpUrl url) {
    // The comparison is null-safe and by value. Account is checked first, then demo, then prod, then China.
    if (JsonHelpers.equalsNullSafe(url, accountUrl)) {
      return 2;
    } else if (JsonHelpers.equalsNullSafe(url, demoUrl)) {
      return 4;
    } else if (JsonHelpers.equalsNullSafe(url, prodUrl)) {
      return 3;
    } else if (JsonHelpers.equalsNullSafe(url, chinaUrl)) {
      return 1;
    } else {
      return 0;
    }
  }
}
