/*
 * Static binding helpers that turn pigs, breeds, sex styles, counts and tags into TextView and
 * ImageView content: text, hints, visibility and compound drawables. Most helpers read the current
 * compound drawables back and replace only the slot they own, index 0 (left) for the sex icon and
 * index 2 (right) for the colour dot and the metadata icon, so the other slots survive.
 * setTagsLabel instead sets all four slots at once. A null input mostly clears or hides what the
 * helper controls, and the later methods forward to earlier ones under other names.
 */
package app.bindings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.model.Breed;
import app.model.Pig;
import app.helpers.GenderStyle;
import androidx.core.content.ContextCompat;

import java.util.Locale;
import eu.renrinex.android.R;

public abstract class TextViewBindings3 {
   /**
    * Picks one of four outputs: both null clears the text; only totalQty set gives the plural for
    * totalQty; no total or an equal pair gives the plural for qty; otherwise a two-argument string
    * is used. For example, qty 3 with totalQty 3 gives the plural for 3, and qty 3 with totalQty 5
    * gives the two-value string.
    */
   public static void setQuantityText(TextView view, Integer qty, Integer totalQty) {
      if (qty == null && totalQty == null) {
         view.setText(null);
      } else if (qty == null) {
         view.setText(view.getResources().getQuantityString(2131755060, totalQty, totalQty));
      } else if (totalQty == null || JsonHelpers.equalsNullSafe(totalQty, qty)) {
         view.setText(view.getResources().getQuantityString(2131755060, qty, qty));
      } else {
         // Reached only when both values are set and differ, as in 3 of 5.
         view.setText(view.getContext().getResources().getString(2131887261, qty, totalQty));
      }
   }

   /**
    * The text for a non-null pig comes entirely from AppHelper.showAdoptionCounts, which writes
    * into the view itself.
    */
   public static void setEntityLabel(Pig pig, TextView view) {
      if (pig == null) {
         view.setText(null);
      } else {
         AppHelper.showAdoptionCounts(pig, view);
      }
   }

   /**
    * Puts a circle in the breed's colour in the right compound slot and keeps the other three
    * slots. A breed with no colour clears that slot.
    */
   public static void setColorDot(TextView textView, Breed breed, Boolean isImported) {
      Drawable[] drawables = textView.getCompoundDrawables();
      if (breed != null && breed.getArgbColor() != null) {
         Resources res = textView.getResources();
         // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so these are dp converted to pixels. The value
         // called radius sets both intrinsic width and height, 20dp normally and 14dp for imported
         // breeds, and padding is 2dp or 1dp.
         int radius = (int) TypedValue.applyDimension(1, 20.0F, res.getDisplayMetrics());
         res = textView.getResources();
         float padding = TypedValue.applyDimension(1, 2.0F, res.getDisplayMetrics());
         if (Boolean.TRUE.equals(isImported)) {
            res = textView.getResources();
            radius = (int) TypedValue.applyDimension(1, 14.0F, res.getDisplayMetrics());
            res = textView.getResources();
            padding = TypedValue.applyDimension(1, 1.0F, res.getDisplayMetrics());
         }

         ShapeDrawable colorCircle = new ShapeDrawable(new OvalShape());
         colorCircle.setIntrinsicHeight(radius);
         colorCircle.setIntrinsicWidth(radius);
         colorCircle.setPadding((int)padding, (int)padding, (int)padding, (int)padding);
         Paint paint = colorCircle.getPaint();
         paint.setColor(breed.getArgbColor());
         ShapeDrawable borderCircle = new ShapeDrawable(new OvalShape());
         borderCircle.setIntrinsicHeight(radius);
         borderCircle.setIntrinsicWidth(radius);
         // The border ring gets half the fill's padding, rounded. At density 2, for example,
         // padding is 4px and the ring's padding is 2px.
         borderCircle.setPadding(Math.round(padding / 2.0F), Math.round(padding / 2.0F), Math.round(padding / 2.0F), Math.round(padding / 2.0F));
         paint = borderCircle.getPaint();
         paint.setColor(-16777184);
         // Alpha 50 of 255 overrides the alpha in the colour set above, so the stroke stays faint
         // over the fill.
         paint.setAlpha(50);
         paint.setStrokeWidth(padding);
         paint.setStyle(Paint.Style.STROKE);
         LayerDrawable composite = new LayerDrawable(new Drawable[] {colorCircle, borderCircle});
         // The padding variable is reused to hold the square's side, which is the diameter plus
         // padding on both sides. At density 2 that is 40 + 2×4 = 48px.
         padding = radius + (padding * 2.0F);
         composite.setBounds(0, 0, (int)padding, (int)padding);
         // setCompoundDrawables does not size drawables itself, which is why bounds were set just
         // above. Without them the layer would not be drawn at a usable size.
         textView.setCompoundDrawables(drawables[0], drawables[1], composite, drawables[3]);
      } else {
         textView.setCompoundDrawables(drawables[0], drawables[1], null, drawables[3]);
      }

   }

   /**
    * Shows the pig's code when it has one and falls back to the same text setEntityLabel would
    * show when the code is blank.
    */
   public static void setEntityText(Pig pig, TextView view) {
      if (pig == null) {
         view.setText(null);
      } else if (StringUtils.isBlank(pig.getCode())) {
         AppHelper.showAdoptionCounts(pig, view);
      } else {
         view.setText(pig.getCode());
      }

   }

   /**
    * Shares the right slot with setColorDot. Passing true keeps whatever drawable already sits
    * there and builds the icon only when the slot is empty. Passing false clears the slot whatever
    * put it there.
    */
   public static void setMetadataIcon(TextView textView, boolean isVisible) {
      Drawable[] drawables = textView.getCompoundDrawables();
      if (isVisible) {
         if (drawables[2] == null) {
            Context context = textView.getContext();
            FontAwesomeIcon metadata = Colors.metadataIcon;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(metadata, "metadata");
            IconDrawable icon = new IconDrawable(context, metadata);
            icon.setSize(context.getResources().getDimensionPixelSize(2131165371));
            icon.applyTintList(ContextCompat.getColorStateList(context, R.color.text_view_bindings3_metadata_icon));
            // Bounds must be set before setCompoundDrawables, which uses them as given.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            drawables[2] = icon;
         }
      } else {
         drawables[2] = null;
      }

      textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
   }

   /**
    * Sets the left icon first and then the label, so a null sexState clears both.
    */
   public static void setIconAndText(TextView textView, GenderStyle sexState, Float size) {
      setLeftIcon(textView, sexState, size);
      CharSequence label;
      if (sexState == null) {
         label = null;
      } else {
         label = sexState.getLabel(textView.getContext());
      }

      textView.setText(label);
   }

   /**
    * A null pig goes to setImageSource as a null style, which clears the image.
    */
   public static void setEntityImage(ImageView imageView, Pig pig) {
      if (pig == null) {
         setImageSource(imageView, null);
      } else {
         setImageSource(imageView, AppHelper.getPigSexState(pig, Boolean.TRUE));
      }

   }

   /**
    * The content description is set or cleared together with the drawable, so screen readers get
    * the same label the text views show.
    */
   public static void setImageSource(ImageView imageView, GenderStyle sexState) {
      if (sexState == null) {
         imageView.setContentDescription(null);
         imageView.setImageDrawable(null);
      } else {
         imageView.setContentDescription(sexState.getLabel(imageView.getContext()));
         imageView.setImageDrawable(sexState.createDrawable(imageView.getContext(), null));
      }

   }

   /**
    * A non-null size is rounded to an int before it is passed on, so 23.6 becomes 24. A null size
    * leaves the choice to createDrawable. The drawable's own intrinsic size becomes its bounds
    * because setCompoundDrawables needs them set.
    */
   public static void setLeftIcon(TextView textView, GenderStyle sexState, Float size) {
      Drawable[] drawables = textView.getCompoundDrawables();
      if (sexState == null) {
         drawables[0] = null;
      } else {
         Drawable drawable;
         if (size == null) {
            drawable = sexState.createDrawable(textView.getContext(), null);
         } else {
            drawable = sexState.createDrawable(textView.getContext(), Math.round(size.floatValue()));
         }

         drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
         drawables[0] = drawable;
      }

      textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
   }

   /**
    * A null pig shows only a hint. A new pig missing any one of the three attribute keys shows
    * placeholder text. Any other pig shows its display name with a second hint. The placeholder
    * branch leaves the hint unchanged from the view's previous state.
    */
   public static void setPigLabel(Pig pig, TextView view) {
      if (pig == null) {
         view.setText(null);
         view.setHint(2131887130);
      } else {
         // A new pig without all identifying codes shows a placeholder instead of its name
         if (pig.isNew()
         && (!pig.attributes.containsKey("earTag")
         || !pig.attributes.containsKey("code")
         || !pig.attributes.containsKey("breedRegistryCode"))) {
            // Button extends TextView, so this check is what gives buttons a different placeholder
            // than plain text views.
            if (view instanceof Button) {
               view.setText(2131888440);
            } else {
               view.setText(2131887888);
            }
         } else {
            view.setText(pig.getDisplayName());
            view.setHint(2131887887);
         }

      }
   }

   /** The quantity text under the name GroupInfo bindings call it by. */
   public static void bindPair(TextView view, Integer qty, Integer totalQty) {
      // Same inputs and results as setQuantityText, including the both-null clear.
      setQuantityText(view, qty, totalQty);
   }

   /** The count with its label under the name GroupInfo bindings call it by. */
   public static void bindNumber(TextView view, int qty, boolean showZero) {
      // qty is a primitive int boxed here, so the null branch of setCountWithLabel is never taken
      // through this path.
      setCountWithLabel(view, qty, showZero);
   }

   /**
    * Both null and zero hide the view with GONE. For example, 2 shows the plural text for 2.
    */
   public static void setCountText(TextView view, Integer qty) {
      if (qty != null && qty != 0) {
         view.setVisibility(View.VISIBLE);
         view.setText(view.getResources().getQuantityString(2131755133, qty, qty));
      } else {
         view.setVisibility(View.GONE);
      }

   }

   /**
    * The number is formatted in the default locale, and the plural chosen by qty is appended after
    * a space. A zero count is shown only when showZero is true, and then the word comes from the
    * plural for 0.
    */
   public static void setCountWithLabel(TextView view, Integer qty, boolean showZero) {
      if (qty != null && (qty != 0 || showZero)) {
         view.setVisibility(View.VISIBLE);
         view.setText(String.format(Locale.getDefault(), "%1$d %2$s", qty, view.getResources().getQuantityString(2131755166, qty)));
      } else {
         view.setVisibility(View.GONE);
      }

   }

   /**
    * Checked in order: no pig hides the view, any tags show them, a breeding sow with no tags
    * shows the singular of the count label, and anything else hides the view. goneWhenEmpty picks
    * GONE, which frees the space, over INVISIBLE, which keeps it.
    */
   public static void setTagsLabel(TextView textView, Pig pig, String[] tags, boolean goneWhenEmpty) {
      if (pig == null) {
         textView.setVisibility(goneWhenEmpty ? View.GONE : View.INVISIBLE);
      } else if (!JsonHelpers.isEmptyArray(tags)) {
         textView.setVisibility(View.VISIBLE);
         if (tags.length == 1) {
            // A single tag is shown itself. Two or more are summed up as a count, so 3 tags give
            // the plural for 3.
            textView.setText(StringUtils.formatTag(14, tags[0]));
         } else {
            Resources res = textView.getResources();
            String text = res.getQuantityString(2131755011, tags.length, Integer.valueOf(tags.length));
            textView.setText(text);
         }

         Context context = textView.getContext();
         FontAwesomeIcon metadata = Icons.tagIcon;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(metadata, "metadata");
         IconDrawable iconDrawable = new IconDrawable(context, metadata);
         iconDrawable.setTintColor(textView.getResources().getColor(2131100920));
         iconDrawable.setSize(context.getResources().getDimensionPixelSize(2131165385));
         // setCompoundDrawablesWithIntrinsicBounds sizes the icon itself. It also replaces all
         // four slots, so any top, right or bottom drawable on the view is dropped.
         textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
      } else if (pig.isBreedingSow()) {
         textView.setVisibility(View.VISIBLE);
         // Uses the same plural resource as setCountWithLabel, with quantity 1, so it shows the
         // singular word without a number.
         textView.setText(textView.getResources().getQuantityText(2131755166, 1));
         Context context = textView.getContext();
         FontAwesomeIcon metadata = Icons.breedingIcon;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(metadata, "metadata");
         IconDrawable iconDrawable = new IconDrawable(context, metadata);
         iconDrawable.setTintColor(textView.getResources().getColor(2131100939));
         iconDrawable.setSize(context.getResources().getDimensionPixelSize(2131165385));
         textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
      } else {
         textView.setVisibility(goneWhenEmpty ? View.GONE : View.INVISIBLE);
      }

   }

   /** setColorDot under the name the breed bindings call: the breed's colour dot beside its name. */
   public static void setBreed(TextView textView, Breed breed, Boolean isImported) {
      // Same size and colour rules as setColorDot, including clearing the right slot when the
      // breed has no colour.
      setColorDot(textView, breed, isImported);
   }

   /** setIconAndText under the names the header and summary bindings call: the sex icon and label. */
   public static void setGenderStyle(TextView textView, GenderStyle sexState, Float size) {
      setIconAndText(textView, sexState, size);
   }

   /**
    * Same as setGenderStyle: the sex icon in the left slot and its label as text.
    */
   public static void bindGenderStyle(TextView textView, GenderStyle sexState, Float size) {
      setIconAndText(textView, sexState, size);
   }

   /** setPigLabel under the name the pig button bindings call. */
   public static void setPigButton(Pig pig, Button button) {
      setPigLabel(pig, button);
   }

   /** setIconAndText under the name the pig item binding calls. */
   public static void setStatus(TextView textView, GenderStyle sexState, Float size) {
      setIconAndText(textView, sexState, size);
   }

   /** setPigLabel under the names the count summary and pig detail bindings call. */
   public static void bindPig(Pig pig, TextView view) {
      setPigLabel(pig, view);
   }

   public static void setPig(Pig pig, TextView view) {
      // Same as bindPig: forwards to setPigLabel.
      setPigLabel(pig, view);
   }

   /** The pig's code, as {@link #setEntityText} shows it (the name PigCardBinding5 calls it by). */
   public static void bindPigCode(Pig pig, TextView view) {
      // Shows the code, or the adoption-count text when the code is blank.
      setEntityText(pig, view);
   }

   /** The pig's sex image, as {@link #setEntityImage} shows it. */
   public static void bindPigImage(ImageView imageView, Pig pig) {
      // A null pig clears both the image and its content description.
      setEntityImage(imageView, pig);
   }

   /** The metadata icon at the end of the text, as {@link #setMetadataIcon} shows it. */
   public static void setEmphasized(TextView textView, boolean isVisible) {
      // Shares the right slot with the breed colour dot, so hiding this icon also clears a dot
      // placed there.
      setMetadataIcon(textView, isVisible);
   }
}
