/*
 * Routes several unrelated callback roles through one object, with the integer kind fixed at
 * construction deciding how target is cast and which switch branch runs. onChange serves two-way
 * data binding. It copies a widget's checked state or text back into a view model or observable
 * item, or marks a binding dirty and asks it to rebind. onSuccess and onFailure act as a future
 * callback that runs a deferred action on success or closes an image or reader on failure. The
 * image reader methods forward to an ImageReaderWrapper target and rewrap acquired images, while
 * the plane accessors read from an Image.Plane target.
 */
package app.databinding.adapters;

import app.ui.binding.EditFormBinding;
import app.ui.binding.WeaningScanPigBinding;
import app.ui.binding.PartialInputBinding;
import app.ui.binding.ToggleGroupBinding;
import app.ui.binding.WeaningScanPigBinding2;
import app.ui.binding.RadioFormBinding;
import app.ui.binding.ToggleGroupBinding2;
import app.ui.binding.RadioFormBinding2;
import app.ui.binding.FragmentScanPigletBinding;
import app.ui.binding.RadioCardBinding;
import app.ui.binding.SwitchDateBinding;
import app.ui.binding.SettingsBinding2;
import app.ui.binding.SingleEditTextBinding;
import app.ui.binding.FormFieldsBinding;
import app.ui.binding.TableFormBinding;
import app.ui.binding.PartialInputBinding2;
import app.ui.binding.FormFieldBinding;
import app.ui.binding.TableFormBinding2;
import app.ui.binding.EditTextBinding;
import app.ui.binding.CheckableListBinding;
import app.ui.binding.CheckableCardBinding;
import app.ui.binding.EditCardBinding;
import app.ui.binding.EditFormBinding6;
import app.ui.binding.FeedRegistrationWeighBagBinding;
import app.ui.binding.AlphaNumericInputBinding;
import app.ui.binding.ReadWeightInputBinding;
import app.ui.binding.ObservationCardBinding;
import app.ui.binding.EditorBinding;
import app.ui.binding.FragmentInstructionBinding;
import app.ui.binding.DialogBinding;
import app.ui.binding.DeviceTimeErrorBinding;
import app.ui.binding.TailboardWeightBinding;
import app.ui.binding.EditSlaughterTagBinding;
import app.ui.binding.TailboardWeightBinding2;
import app.ui.binding.CountCheckItemBinding;
import app.ui.binding.CheckBoxRowBinding;
import app.ui.binding.SwitchRowBinding;
import app.ui.binding.PicklistCheckBinding;
import app.ui.binding.PicklistSwitchBinding;
import app.ui.binding.TextInputBinding;

import camera.CallbackHandler;
import camera.ImageAvailableListener;
import camera.ImageReaderProxy;

import camera.CameraInfoAdapter;

import metadata.SimpleImageInfo;

import tasks.DeferredAction;

import observable.BindingCallback;
import observable.ObservableFlag;
import observable.ObservableString;

import items.AlphaNumericItem;
import items.CheckableItem;
import items.CountCheckItem;
import items.SwitchItem;
import items.TableFieldItem;
import items.ToggleItem;
import items.WeightReadItem;

import app.databinding.text.TextViewUtils;

import app.bindings.NumberTextAdapter;

import app.worker.WorkTask;

import android.media.Image;
import android.util.Size;
import android.view.Surface;
import android.widget.EditText;

import androidx.lifecycle.F_2;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

import app.pigs.DeviceTimeViewModel;
import app.pigs.FieldListViewModel;
import app.pigs.FormField;
import app.pigs.FormFieldViewModel;
import app.pigs.InstructionViewModel;
import app.pigs.NumberInputViewModel;
import app.pigs.PigListViewModel;
import app.pigs.TextInputViewModel;
import app.pigs.ToggleViewModel;
import app.pigs.WeaningViewModel;
import app.pigs.PicklistViewModel;
import app.pigs.WeightViewModel;

/**
 * Shared callback whose behaviour is chosen by {@code kind}: inverse binding listeners,
 * future callbacks, an image reader wrapper and an image plane wrapper.
 */
public final class CallbackDispatcher implements WorkTask, ImageReaderProxy, BindingCallback {
    /**
     * Selects the branch in onChange, onSuccess and onFailure; the image reader and plane methods
     * ignore it and cast target directly, so kind and target must be chosen together.
     */
    public final int kind;

    /**
     * The object each role acts on, stored uncast; every method casts it to the type its role
     * expects, so calling a method that does not match the object passed here fails with
     * ClassCastException.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns null for null so an empty acquire passes straight through. Otherwise the size is
     * copied from the source's width and height, and the new image info is built from the source
     * timestamp, the empty tag set and null.
     */
    public static WrappedImageProxy wrapImageProxy(final ImageProxy imageProxy) {
        if (imageProxy == null) {
            return null;
        }
        final CallbackHandler tags = CallbackHandler.EMPTY;
        final Size size = new Size(imageProxy.getWidth(), imageProxy.getHeight());
        final SimpleImageInfo snapshot = new SimpleImageInfo(null, tags, imageProxy.getImageInfo().getTimestamp());
        return new WrappedImageProxy(imageProxy, size, new CameraInfoAdapter(snapshot));
    }

    /**
     * Sets bit 0x4 of the binding's dirty flags while holding that binding's monitor, then calls
     * requestRebind only after the lock is released; the two helpers below follow the same order
     * for their own binding types.
     */
    private void invalidatePartialInput() {
        PartialInputBinding2 binding;
        synchronized ((PartialInputBinding2) target) {
            binding = (PartialInputBinding2) target;
            binding.dirtyFlags |= 4L;
        }
        binding.requestRebind();
    }

    /**
     * Used by kind 17.
     */
    private void invalidateSlaughterTag() {
        EditSlaughterTagBinding binding;
        synchronized ((EditSlaughterTagBinding) target) {
            binding = (EditSlaughterTagBinding) target;
            binding.dirtyFlags |= 4L;
        }
        binding.requestRebind();
    }

    /**
     * Used by kind 24.
     */
    private void invalidateScanPiglet() {
        FragmentScanPigletBinding binding;
        synchronized ((FragmentScanPigletBinding) target) {
            binding = (FragmentScanPigletBinding) target;
            binding.dirtyFlags |= 4L;
        }
        binding.requestRebind();
    }

    private void ignoreFailure(Throwable error) {}

    /**
     * Reads the widget's current value in one of three ways: toggle kinds read isChecked, text
     * kinds read the input through TextViewUtils.getString, and number kinds convert the text
     * against the current value with NumberTextAdapter. Each branch returns right after its single
     * write. A null view model, item or holder anywhere along the path drops the change without
     * error.
     */
    @Override
    public void onChange() {
        switch (kind) {
            // Pushes the toggle's checked state into the ToggleViewModel's checked holder through
            // k; kinds 6, 7, 8 and 27 repeat this shape, with the picklist kinds writing to the
            // selected holder instead.
            case 5:
                {
                    CheckBoxRowBinding binding = (CheckBoxRowBinding) target;
                    boolean checked = binding.toggle.isChecked();
                    ToggleViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        F_2 liveData = viewModel.checked;
                        if (liveData != null) {
                            liveData.k(checked);
                        }
                    }
                    return;
                }
            case 6:
                {
                    SwitchRowBinding binding = (SwitchRowBinding) target;
                    boolean checked = binding.toggle.isChecked();
                    ToggleViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        F_2 liveData = viewModel.checked;
                        if (liveData != null) {
                            liveData.k(checked);
                        }
                    }
                    return;
                }
            case 7:
                {
                    PicklistCheckBinding binding = (PicklistCheckBinding) target;
                    boolean checked = binding.toggle.isChecked();
                    PicklistViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        F_2 liveData = viewModel.selected;
                        if (liveData != null) {
                            liveData.k(checked);
                        }
                    }
                    return;
                }
            case 8:
                {
                    PicklistSwitchBinding binding = (PicklistSwitchBinding) target;
                    boolean checked = binding.toggle.isChecked();
                    PicklistViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        F_2 liveData = viewModel.selected;
                        if (liveData != null) {
                            liveData.k(checked);
                        }
                    }
                    return;
                }
            // Unlike the flat text kinds, this goes two levels deep: from viewModel.field to the
            // FormField it holds, then to that field's getText() holder, so an absent field at
            // either level leaves the edit unrecorded.
            case 9:
                {
                    EditTextBinding binding = (EditTextBinding) target;
                    String text = TextViewUtils.getString(binding.input);
                    FieldListViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        F_2 fieldData = viewModel.field;
                        if (fieldData != null) {
                            FormField field = (FormField) fieldData.d();
                            if (field != null) {
                                F_2 textData = field.getText();
                                if (textData != null) {
                                    textData.k(text);
                                }
                            }
                        }
                    }
                    return;
                }
            // Kinds 10, 15, 16 and 18 share this shape, writing the raw input string to their view
            // model's text holder with no conversion.
            case 10:
                {
                    EditFormBinding binding = (PartialInputBinding) target;
                    String text = TextViewUtils.getString(binding.input);
                    PigListViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        F_2 liveData = viewModel.text;
                        if (liveData != null) {
                            liveData.k(text);
                        }
                    }
                    return;
                }
            // Writes into an ObservableString on an item rather than a view model holder; kind 23
            // and the default branch write text the same way, while kinds 19, 20, 22 and 25 set an
            // ObservableFlag from the toggle.
            case 11:
                {
                    EditFormBinding6 binding = (AlphaNumericInputBinding) target;
                    String text = TextViewUtils.getString(binding.input);
                    AlphaNumericItem item = binding.item;
                    if (item != null) {
                        ObservableString field = item.text;
                        if (field != null) {
                            field.set(text);
                        }
                    }
                    return;
                }
            // Reads the holder's current Integer first and hands it, the EditText and the new text
            // to NumberTextAdapter.toInteger, writing back whatever that returns, so the
            // conversion decides what unusable text becomes.
            case 12:
                {
                    RadioFormBinding binding = (RadioFormBinding2) target;
                    String text = TextViewUtils.getString(binding.input);
                    NumberInputViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        F_2 liveData = viewModel.number;
                        if (liveData != null) {
                            Integer current = (Integer) liveData.d();
                            liveData.k(NumberTextAdapter.toInteger(binding.input, current, text));
                        }
                    }
                    return;
                }
            // Copies no value. It sets bit 0x40 rather than the 0x4 used by the invalidate
            // helpers, under the binding's monitor, and requests a rebind outside the lock.
            case 13:
                {
                    RadioCardBinding binding;
                    synchronized ((RadioCardBinding) target) {
                        binding = (RadioCardBinding) target;
                        binding.dirtyFlags |= 0x40L;
                    }
                    binding.requestRebind();
                    return;
                }
            // Kinds 14, 17 and 24 delegate to the invalidate helpers for the partial input,
            // slaughter tag and scan piglet bindings respectively.
            case 14:
                invalidatePartialInput();
                return;
            case 15:
                {
                    EditCardBinding binding = (FeedRegistrationWeighBagBinding) target;
                    String text = TextViewUtils.getString(binding.input);
                    TextInputViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        F_2 liveData = viewModel.text;
                        if (liveData != null) {
                            liveData.k(text);
                        }
                    }
                    return;
                }
            case 16:
                {
                    EditorBinding binding = (FragmentInstructionBinding) target;
                    String text = TextViewUtils.getString(binding.input);
                    InstructionViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        F_2 liveData = viewModel.text;
                        if (liveData != null) {
                            liveData.k(text);
                        }
                    }
                    return;
                }
            case 17:
                invalidateSlaughterTag();
                return;
            case 18:
                {
                    DialogBinding binding = (DeviceTimeErrorBinding) target;
                    String text = TextViewUtils.getString(binding.input);
                    DeviceTimeViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        F_2 liveData = viewModel.text;
                        if (liveData != null) {
                            liveData.k(text);
                        }
                    }
                    return;
                }
            case 19:
                {
                    CountCheckItemBinding binding = (CountCheckItemBinding) target;
                    boolean checked = binding.toggle.isChecked();
                    CountCheckItem item = binding.item;
                    if (item != null) {
                        ObservableFlag field = item.checked;
                        if (field != null) {
                            field.set(checked);
                        }
                    }
                    return;
                }
            case 20:
                {
                    ToggleGroupBinding binding = (ToggleGroupBinding2) target;
                    boolean checked = binding.toggle.isChecked();
                    ToggleItem item = binding.item;
                    if (item != null) {
                        ObservableFlag field = item.checked;
                        if (field != null) {
                            field.set(checked);
                        }
                    }
                    return;
                }
            case 21:
                {
                    TextInputBinding binding = (SingleEditTextBinding) target;
                    TextViewUtils.getString((EditText) binding.input);
                    return;
                }
            case 22:
                {
                    CheckableListBinding binding = (CheckableCardBinding) target;
                    boolean checked = binding.toggle.isChecked();
                    CheckableItem item = binding.item;
                    if (item != null) {
                        ObservableFlag field = item.checked;
                        if (field != null) {
                            field.set(checked);
                        }
                    }
                    return;
                }
            case 23:
                {
                    ReadWeightInputBinding binding = (ObservationCardBinding) target;
                    String text = TextViewUtils.getString(binding.input);
                    WeightReadItem item = binding.item;
                    if (item != null) {
                        ObservableString field = item.getText();
                        if (field != null) {
                            field.set(text);
                        }
                    }
                    return;
                }
            case 24:
                invalidateScanPiglet();
                return;
            case 25:
                {
                    SwitchDateBinding binding = (SettingsBinding2) target;
                    boolean checked = binding.toggle.isChecked();
                    SwitchItem item = binding.item;
                    if (item != null) {
                        ObservableFlag field = item.checked;
                        if (field != null) {
                            field.set(checked);
                        }
                    }
                    return;
                }
            // Same pattern as kind 12 but with Float and NumberTextAdapter.toFloat; kind 28 does
            // the same against the FormFieldViewModel value holder.
            case 26:
                {
                    TailboardWeightBinding binding = (TailboardWeightBinding2) target;
                    String text = TextViewUtils.getString(binding.input);
                    WeightViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        F_2 liveData = viewModel.weight;
                        if (liveData != null) {
                            Float current = (Float) liveData.d();
                            liveData.k(NumberTextAdapter.toFloat(binding.input, current, text));
                        }
                    }
                    return;
                }
            case 27:
                {
                    WeaningScanPigBinding binding = (WeaningScanPigBinding2) target;
                    boolean checked = binding.toggle.isChecked();
                    WeaningViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        F_2 liveData = viewModel.checked;
                        if (liveData != null) {
                            liveData.k(checked);
                        }
                    }
                    return;
                }
            case 28:
                {
                    FormFieldsBinding binding = (FormFieldBinding) target;
                    String text = TextViewUtils.getString(binding.input);
                    FormFieldViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        F_2 liveData = viewModel.value;
                        if (liveData != null) {
                            Float current = (Float) liveData.d();
                            liveData.k(NumberTextAdapter.toFloat(binding.input, current, text));
                        }
                    }
                    return;
                }
            // Catches every kind not listed above, including 0 through 4. For example, with kind
            // 29 the target is cast to TableFormBinding2 and its input text is written to the
            // item's ObservableString.
            default:
                {
                    TableFormBinding binding = (TableFormBinding2) target;
                    String text = TextViewUtils.getString(binding.input);
                    TableFieldItem item = binding.item;
                    if (item != null) {
                        ObservableString field = item.text;
                        if (field != null) {
                            field.set(text);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * The image reader methods from here on delegate to an ImageReaderWrapper target, so they
     * apply only when this object was built around one.
     */
    @Override
    public Surface getSurface() {
        return ((ImageReaderWrapper) target).getSurface();
    }

    @Override
    public int getHeight() {
        return ((ImageReaderWrapper) target).getHeight();
    }

    @Override
    public int getWidth() {
        return ((ImageReaderWrapper) target).getWidth();
    }

    @Override
    public void close() {
        ((ImageReaderWrapper) target).close();
    }

    /**
     * Kinds 1 and 2 ignore success and the result goes unused. Every other kind treats target as a
     * DeferredAction and runs it, so such a kind paired with a different target fails here with
     * ClassCastException.
     */
    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 1:
                return;
            case 2:
                return;
            default:
                ((DeferredAction) target).run();
                return;
        }
    }

    /**
     * Passes whatever the underlying reader returns through wrapImageProxy, so a null from the
     * reader stays null and a real image gets rebuilt image info; acquireNextImage below works the
     * same way.
     */
    @Override
    public ImageProxy acquireLatestImage() {
        return wrapImageProxy(((ImageReaderWrapper) target).acquireLatestImage());
    }

    @Override
    public int getImageFormat() {
        return ((ImageReaderWrapper) target).getImageFormat();
    }

    /**
     * Registers a ListenerRelay built from this dispatcher, the code 3 and the caller's listener,
     * rather than the listener itself, and hands the executor through unchanged.
     */
    @Override
    public void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor) {
        ListenerRelay relay = new ListenerRelay(this, 3, listener);
        ((ImageReaderWrapper) target).setOnImageAvailableListener(relay, executor);
    }

    @Override
    public void clearOnImageAvailableListener() {
        ((ImageReaderWrapper) target).clearOnImageAvailableListener();
    }

    @Override
    public int getMaxImages() {
        return ((ImageReaderWrapper) target).getMaxImages();
    }

    @Override
    public ImageProxy acquireNextImage() {
        return wrapImageProxy(((ImageReaderWrapper) target).acquireNextImage());
    }

    /**
     * Mirrors onSuccess: kind 1 closes the ImageProxy target and kind 2 closes the CloseableReader
     * target so a failed operation still releases them, while every other kind ignores the error.
     */
    @Override
    public void onFailure(Throwable error) {
        switch (kind) {
            case 1:
                ((ImageProxy) target).close();
                return;
            case 2:
                ((CloseableReader) target).close();
                return;
            default:
                return;
        }
    }

    /**
     * The plane accessors apply only when target is an Image.Plane, as in the kind 0 instances
     * MediaImageProxy builds, and forward each call to that plane.
     */
    public ByteBuffer getBuffer() {
        return ((Image.Plane) target).getBuffer();
    }

    public int getPixelStride() {
        return ((Image.Plane) target).getPixelStride();
    }

    public int getRowStride() {
        return ((Image.Plane) target).getRowStride();
    }
}
