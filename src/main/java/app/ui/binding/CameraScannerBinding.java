/*
 * Exposes the views of a camera scanning screen: a PreviewView, a CameraPreviewOverlay, a
 * RecyclerView list, a hint text and two cards. It only stores these references, and because it
 * reports zero observed fields nothing here reacts to data changes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import eu.renrinex.android.view.CameraPreviewOverlay;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CameraScannerBinding extends ViewDataBinding {
  public final TextView hintView;
  
  public final RecyclerView listView;
  
  public final CameraPreviewOverlay overlay;
  
  public final PreviewView previewView;
  
  public final CardView bottomCard;
  
  public final CardView topCard;
  
  /**
   * Arguments are positional, so callers must pass the views in exactly this order.
   */
  public CameraScannerBinding(final DataBindingComponent component, final View root, final CameraPreviewOverlay overlay, final PreviewView previewView, final RecyclerView listView, final CardView topCard, final TextView hintView, final CardView bottomCard) {
    super(component, root, 0);
    this.overlay=overlay;
    this.previewView=previewView;
    this.listView=listView;
    this.topCard=topCard;
    this.hintView=hintView;
    this.bottomCard=bottomCard;
  }
}
