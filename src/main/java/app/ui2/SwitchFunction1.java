/*
 * Packs many small one-argument functions into one class, with mode fixed at construction choosing
 * which body g runs. The bodies share no state: each casts its argument, runs its own logic and
 * returns a result, sometimes D5.w_2.a and sometimes a computed value or null. They range from
 * setting fields on the passed object, to turning match groups into Token objects, stepping from a
 * context or view to its base or parent, and adding five Json element names to a descriptor
 * builder.
 */
package app.ui2;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.U_2;
import androidx.lifecycle.W_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.helpers.Token;
import app.pigs.FeedWeightState;
import app.pigs.FeederViewModel;
import mapping.TaggedValue;

public final class SwitchFunction1 implements R5.l_2 {

   /**
    * Chosen once by the constructor; values 0 through 27 have their own case and any other value
    * runs the default body.
    */
   public final int mode;

   public SwitchFunction1(int mode) {

      this.mode = mode;
   }

   @Override
   public final Object g(Object obj) {

      switch (mode) {

         case 0:

            f1.Q_2 $this$popUpTo = (f1.Q_2) obj;

            S5.i_2.f($this$popUpTo, "$this$popUpTo");

            // Cases 0, 2, 4, 5 and 6 share this body: field a of the argument is set to true.
            $this$popUpTo.a = true;

            return D5.w_2.a;

         case 1:

            f1.d_2 $this$anim = (f1.d_2) obj;

            S5.i_2.f($this$anim, "$this$anim");

            // Cases 1 and 3 assign the same four numbers to fields a through d.
            $this$anim.a = 2130837549;
            $this$anim.b = 2130837554;
            $this$anim.c = 2130837550;
            $this$anim.d = 2130837553;

            return D5.w_2.a;

         case 2:

            f1.Q_2 $this$popUpTo2 = (f1.Q_2) obj;

            S5.i_2.f($this$popUpTo2, "$this$popUpTo");

            $this$popUpTo2.a = true;

            return D5.w_2.a;

         case 3:

            f1.d_2 $this$anim2 = (f1.d_2) obj;

            S5.i_2.f($this$anim2, "$this$anim");

            $this$anim2.a = 2130837549;
            $this$anim2.b = 2130837554;
            $this$anim2.c = 2130837550;
            $this$anim2.d = 2130837553;

            return D5.w_2.a;

         case 4:

            f1.Q_2 $this$popUpTo3 = (f1.Q_2) obj;

            S5.i_2.f($this$popUpTo3, "$this$popUpTo");

            $this$popUpTo3.a = true;

            return D5.w_2.a;

         case 5:

            f1.Q_2 $this$popUpTo4 = (f1.Q_2) obj;

            S5.i_2.f($this$popUpTo4, "$this$popUpTo");

            $this$popUpTo4.a = true;

            return D5.w_2.a;

         case 6:

            f1.Q_2 $this$popUpTo5 = (f1.Q_2) obj;

            S5.i_2.f($this$popUpTo5, "$this$popUpTo");

            $this$popUpTo5.a = true;

            return D5.w_2.a;

         case 7:

            a6.k_2 it = (a6.k_2) obj;

            S5.i_2.f(it, "it");

            ArrayList list = new ArrayList<>();

            // Turns the groups of it.c into Token objects, with i5 as the group index; null or
            // empty groups give no token, and a non-empty group at index 3 or above throws
            // IllegalStateException. For example groups "Ab12", "Ab", "12" give Token("ab", "a-z")
            // and Token("12", "1-9").
            Iterator groups = it.c.iterator();

            int i5 = 0;

            // Group 1 is matched as letters, group 2 as digits; group 0 is skipped
            while (true) {

               G0.w_2 groupIterator = (G0.w_2) groups;

               if (!groupIterator.R.hasNext()) {

                  return list;
               }

               Object obj2 = groupIterator.next();

               int i6 = i5 + 1;

               // i5 only turns negative once the counter wraps past Integer.MAX_VALUE, and that
               // leaves the loop for the E5.m_2.h() call.
               if (i5 < 0) {

                  break;
               }

               a6.i_2 listItem = (a6.i_2) obj2;

               Token token;

               if (i5 != 0) {

                  String groupValue = listItem != null ? listItem.a : null;

                  if (groupValue != null && groupValue.length() != 0) {

                     S5.i_2.c(listItem);

                     // Locale.ROOT keeps the lowercasing independent of the device language, for
                     // example the Turkish dotless i rule.
                     String lowerCase = listItem.a.toLowerCase(Locale.ROOT);

                     S5.i_2.e(lowerCase, "toLowerCase(...)");

                     String range;

                     if (i5 != 1) {

                        if (i5 != 2) {

                           throw new IllegalStateException("group not implemented");
                        }

                        range = "1-9";

                     } else {

                        range = "a-z";
                     }

                     token = new Token(lowerCase, range);

                  } else {

                     token = null;
                  }

               } else {

                  token = null;
               }

               if (token != null) {

                  list.add(token);
               }

               i5 = i6;
            }

            E5.m_2.h();

            throw null;

         case 8:

            a6.k_2 it2 = (a6.k_2) obj;

            S5.i_2.f(it2, "it");

            // Walks the list from its end and returns the last non-empty string; e.g. "x", "y", ""
            // gives "y".
            List a8 = it2.a();

            int size = ((E5.a_2) a8).a();

            E5.b_2 blockIterator = new E5.b_2((E5.d_2) a8, size);

            Object lastNonEmpty = null;

            while (blockIterator.hasPrevious()) {

               Object element = blockIterator.previous();

               if (((String) element).length() > 0) {

                  lastNonEmpty = element;

                  break;
               }
            }

            S5.i_2.c(lastNonEmpty);

            return (String) lastNonEmpty;

         case 9:

            return obj == null;

         case 10:

            int color = (Integer) obj;

            // 0 is returned when O6.b_2.c, given the one-element array {-256} and the color,
            // returns true; otherwise the color itself is returned.
            return !O6.b_2.c(new int[]{-256}, color) ? color : 0;

         case 11:

            Context it3 = (Context) obj;

            S5.i_2.f(it3, "it");

            // Returns the wrapped base context, or null when the context is not a ContextWrapper;
            // case 12 repeats this body.
            return it3 instanceof ContextWrapper ? ((ContextWrapper) it3).getBaseContext() : null;

         case 12:

            Context it4 = (Context) obj;

            S5.i_2.f(it4, "it");

            return it4 instanceof ContextWrapper ? ((ContextWrapper) it4).getBaseContext() : null;

         case 13:

            S5.i_2.f((Z0.c_2) obj, "$this$initializer");

            return new f1.q_2();

         case 14:

            f1.x_2 it5 = (f1.x_2) obj;

            S5.i_2.f(it5, "it");

            return it5.S;

         case 15:

            f1.x_2 it6 = (f1.x_2) obj;

            S5.i_2.f(it6, "it");

            Object startDestination = null;

            if (it6 instanceof f1.z_2) {

               f1.z_2 graph = (f1.z_2) it6;

               // Only an f1.z_2 argument yields a result here; any other argument gives null.
               startDestination = graph.h(graph.W.b);
            }

            return startDestination;

         case 16:

            View it7 = (View) obj;

            S5.i_2.f(it7, "it");

            ViewParent parent = it7.getParent();

            // getParent can return a ViewParent that is not a View, such as at the root, and that
            // case yields null.
            return parent instanceof View ? (View) parent : null;

         case 17:

            View it8 = (View) obj;

            S5.i_2.f(it8, "it");

            Object parent2 = it8.getTag(2131297626);

            // The tag may hold the value directly or inside a WeakReference; a cleared reference
            // yields null, as does a tag of any other type.
            return parent2 instanceof WeakReference ? (f1.B_2) ((WeakReference) parent2).get() : parent2 instanceof f1.B_2 ? (f1.B_2) parent2 : null;

         case 18:

            S5.i_2.f((Z0.c_2) obj, "$this$initializer");

            return new h1.g_2.a_2();

         case 19:

            Z0.c_2 $this$initializer = (Z0.c_2) obj;

            S5.i_2.f($this$initializer, "$this$initializer");

            U_2 u_2 = W_2.b($this$initializer);

            return new i1.c_2(u_2);

         case 20:

            f1.x_2 destination = (f1.x_2) obj;

            S5.i_2.f(destination, "destination");

            // Returns S only when S is non-null and S.W.b equals R.a, otherwise null; case 21
            // gives the same result with the condition inverted.
            return destination.S == null || destination.S.W.b != destination.R.a ? null : destination.S;

         case 21:

            f1.x_2 destination2 = (f1.x_2) obj;

            S5.i_2.f(destination2, "destination");

            return destination2.S != null && destination2.S.W.b == destination2.R.a ? destination2.S : null;

         case 22:

            f1.x_2 parent3 = (f1.x_2) obj;

            S5.i_2.f(parent3, "it");

            return parent3.R.a;

         case 23:

            n6.a_2 $this$buildSerialDescriptor = (n6.a_2) obj;

            S5.i_2.f($this$buildSerialDescriptor, "$this$buildSerialDescriptor");

            // Adds five elements in a fixed order, each wrapping an i1.b_2 built with a different
            // number from 6 to 10.
            n6.a_2.a(
                    $this$buildSerialDescriptor,
                    "JsonPrimitive",
                    new q6.m_2(new i1.b_2(6))
            );

            n6.a_2.a(
                    $this$buildSerialDescriptor,
                    "JsonNull",
                    new q6.m_2(new i1.b_2(7))
            );

            n6.a_2.a(
                    $this$buildSerialDescriptor,
                    "JsonLiteral",
                    new q6.m_2(new i1.b_2(8))
            );

            n6.a_2.a(
                    $this$buildSerialDescriptor,
                    "JsonObject",
                    new q6.m_2(new i1.b_2(9))
            );

            n6.a_2.a(
                    $this$buildSerialDescriptor,
                    "JsonArray",
                    new q6.m_2(new i1.b_2(10))
            );

            return D5.w_2.a;

         case 24:

            Map.Entry entry = (Map.Entry) obj;

            S5.i_2.f(entry, "<destruct>");

            String key = (String) entry.getKey();
            q6.j_2 u = (q6.j_2) entry.getValue();

            StringBuilder sb = new StringBuilder();

            // The key is passed with the builder to r6.r_2.a before ':' and the value's toString
            // are appended, so an entry reads key text, colon, value text.
            r6.r_2.a(key, sb);

            String entryText = sb
                    .append(':')
                    .append(u)
                    .toString();

            S5.i_2.e(entryText, "toString(...)");

            return entryText;

         case 25:

            FeedWeightState state = (FeedWeightState) obj;

            ArrayList states = FeederViewModel.STATES;

            // True when displayValue.d() returns null; case 26 repeats this test.
            return state.displayValue.d() == null;

         case 26:

            FeedWeightState state2 = (FeedWeightState) obj;

            ArrayList states2 = FeederViewModel.STATES;

            return state2.displayValue.d() == null;

         case 27:

            TaggedValue it9 = (TaggedValue) obj;

            S5.i_2.f(it9, "it");

            return it9.toString();

         default:

            TaggedValue value = (TaggedValue) obj;

            S5.i_2.f(value, "it");

            // The result is "(" followed by the number's digits as passed through a6.p_2.B with 2,
            // then ")" and the text.
            String padded = a6.p_2.B(2, String.valueOf(value.number));

            return androidx.lifecycle.e0_2.q("(", padded, ")").append(value.text).toString();
      }

   }
}
