package app.bindings

import android.content.res.ColorStateList
import android.widget.ImageView
import app.icons2.FontAwesomeIcon

/** Shows [icon] on this image view at [size] px, tinted with [color], as the image-icon binding adapter does. */
fun ImageView.bindDrawable(icon: FontAwesomeIcon?, size: Float?, color: ColorStateList?) {
    IconBindingAdapter.setImageIcon(this, icon, size, color)
}
