package app.bindings;

import android.widget.TextView;

import java.util.Locale;

import model.Article;

/**
 * Binding adapter for a reader's or applicator's battery state (model.Article): the charge in
 * percent as the view's text. No state (no reader connected, nothing reported yet) clears it.
 */
public final class ArticleTextAdapter {

    private ArticleTextAdapter() {
    }

    public static void setArticle(TextView view, Article article) {
        view.setText(article == null ? null : String.format(Locale.getDefault(), "%d%%", article.value));
    }
}
