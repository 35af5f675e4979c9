package app.bindings;

import android.widget.TextView;

import model.Article;

/**
 * Binding adapters of the list and card layouts. bindArticle shows a battery state the same way
 * ArticleTextAdapter does.
 */
public final class ListBindingAdapter {

    private ListBindingAdapter() {
    }

    public static void bindArticle(TextView view, Article article) {
        ArticleTextAdapter.setArticle(view, article);
    }
}
