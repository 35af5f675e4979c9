package helper;

import android.content.Context;

import app.model.Drug;

/**
 * The label of a vaccination product: its drug's name, or its GTIN when no drug is known.
 */
public final class ProductFormatter {

    private ProductFormatter() {
    }

    public static String format(Context context, Drug drug, String gtin) {
        if (drug != null && drug.getName() != null) {
            return drug.getName();
        }
        return gtin;
    }
}
