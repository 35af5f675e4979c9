/*
 * DiffUtil item callback that judges identity and content equality for many unrelated item types,
 * choosing the type by an integer kind fixed at construction. In each kind, both items are cast to
 * one expected class, so items that do not match the kind fail with ClassCastException.
 * areItemsTheSame mostly compares a key field or full equality, and areContentsTheSame compares
 * full equality or a different field; DiffUtil asks about contents only for pairs already reported
 * as the same item. Kinds 0 to 2 have shared instances.
 */
package adapter;

import androidx.recyclerview.widget.DiffUtil;

import app.ui4.PigColorGroup;
import app.model.Event;
import app.model.Note;
import app.model.PigGroup;
import app.api.PigRecord;
import app.farm.util.JsonHelpers;
import app.pigs.AllocatedSequence;
import app.pigs.EntryListModel;
import app.pigs.FeedWeightState;
import app.pigs.FeedingBag;
import app.pigs.FeedingBucket;
import app.pigs.LabeledItem;
import app.pigs.SyncRecord;

import java.util.Objects;

public final class DiffCallback extends DiffUtil.ItemCallback<Object> {

    /**
     * Shared instances for the barcode-keyed kinds; every other kind needs its own instance built
     * with its number.
     */
    static public final DiffCallback barcodeKind = new DiffCallback(0);
    static public final DiffCallback variantKind = new DiffCallback(1);
    static public final DiffCallback entityKind = new DiffCallback(2);

    /**
     * Selects the branch in both methods: 0 to 16 have their own cases, and any other value,
     * negatives included, takes the RoomSummary branch.
     */
    public final int kind;

    public DiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem_, Object newItem_) {
        boolean ret;
        switch (kind) {
            case 0:
                // Kinds 0 to 2 identify items by barcode string; a null barcode on the old item
                // throws.
                ret = ((BarcodeKey) oldItem_).barcode.equals(((BarcodeKey) newItem_).barcode);
                break;
            case 1:
                ret = ((ScannedItem) oldItem_).barcode.equals(((ScannedItem) newItem_).barcode);
                break;
            case 2:
                ret = ((ScanResult) oldItem_).barcode.equals(((ScanResult) newItem_).barcode);
                break;
            case 3:
                ret = JsonHelpers.equalsNullSafe((SyncRecord) oldItem_, (SyncRecord) newItem_);
                break;
            case 4:
                // Kinds 4, 5, 6, 10, 11 and 12 use full equals for identity, so any field change
                // makes DiffUtil report a removal plus an insertion rather than an update.
                ret = ((AllocatedSequence) oldItem_).equals((AllocatedSequence) newItem_);
                break;
            case 5:
                ret = ((PigRecord) oldItem_).equals((PigRecord) newItem_);
                break;
            case 6:
                ret = ((Event) oldItem_).equals((Event) newItem_);
                break;
            case 7:
                // Bags are identified by weight alone, compared with ==, so two bags of equal
                // weight count as the same item.
                ret = ((FeedingBag) oldItem_).weight == ((FeedingBag) newItem_).weight;
                break;
            case 8:
                // Buckets need both name and weight to match.
                ret = (((FeedingBucket) oldItem_).name.equals(((FeedingBucket) newItem_).name))
                        && ((FeedingBucket) oldItem_).weight == ((FeedingBucket) newItem_).weight;
                break;
            case 9:
                ret = Objects.equals(((FeedWeightState) oldItem_).feed, ((FeedWeightState) newItem_).feed);
                break;
            case 10:
                ret = ((Note) oldItem_).equals((Note) newItem_);
                break;
            case 11:
                ret = ((PigColorGroup) oldItem_).equals((PigColorGroup) newItem_);
                break;
            case 12:
                ret = ((PigGroup) oldItem_).equals((PigGroup) newItem_);
                break;
            case 13:
                // Compares the current values of the name holders; Objects.equals counts two nulls
                // as equal.
                ret = Objects.equals(((EntryListModel) oldItem_).name.getValue(),
                        ((EntryListModel) newItem_).name.getValue());
                break;
            case 14:
            // Kinds 14 and 15 share one branch in both methods.
            case 15:
                ret = Objects.equals(((LabeledItem) oldItem_).getName().getValue(),
                        ((LabeledItem) newItem_).getName().getValue());
                break;
            case 16:
                ret = Objects.equals(((FeedWeightState) oldItem_).feed, ((FeedWeightState) newItem_).feed);
                break;
            // Any kind above 16 treats both items as RoomSummary.
            default:
                ret = ((RoomSummary) oldItem_).equals((RoomSummary) newItem_);
                break;
        }
        return ret;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem_, Object newItem_) {
        boolean ret;
        switch (kind) {
            case 0:
                // For barcode keys, contents equal identity, because equals only checks the
                // barcode.
                ret = ((BarcodeKey) oldItem_).equals((BarcodeKey) newItem_);
                break;
            case 1:
                ret = ((ScannedItem) oldItem_).equals((ScannedItem) newItem_);
                break;
            case 2:
                ret = ((ScanResult) oldItem_).equals((ScanResult) newItem_);
                break;
            case 3:
                ret = ((SyncRecord) oldItem_).equals((SyncRecord) newItem_);
                break;
            case 4:
                // Sequences already matched by full equals are compared only by fromCode here.
                ret = Objects.equals(((AllocatedSequence) oldItem_).fromCode, ((AllocatedSequence) newItem_).fromCode);
                break;
            case 5:
                // Only registration code and drug name decide whether a pig record's content
                // changed.
                ret = Objects.equals(((PigRecord) oldItem_).registrationCode, ((PigRecord) newItem_).registrationCode)
                        && Objects.equals(((PigRecord) oldItem_).drugName, ((PigRecord) newItem_).drugName);
                break;
            case 6:
                ret = ((Event) oldItem_).equals((Event) newItem_);
                break;
            case 7:
                // Bags matched by weight count as changed when their feed differs.
                ret = Objects.equals(((FeedingBag) oldItem_).feed, ((FeedingBag) newItem_).feed);
                break;
            case 8:
                ret = ((FeedingBucket) oldItem_).equals((FeedingBucket) newItem_);
                break;
            case 9:
                ret = ((FeedWeightState) oldItem_).equals((FeedWeightState) newItem_);
                break;
            case 10:
                ret = ((Note) oldItem_).equals((Note) newItem_);
                break;
            case 11:
                ret = Objects.equals(((PigColorGroup) oldItem_).color, ((PigColorGroup) newItem_).color);
                break;
            case 12:
                ret = ((PigGroup) oldItem_).equals((PigGroup) newItem_);
                break;
            case 13:
                // Reference comparison: a new object holding equal values still counts as changed
                // content and is rebound.
                ret = ((EntryListModel) oldItem_) == ((EntryListModel) newItem_);
                break;
            case 14:
            case 15:
                ret = (LabeledItem) oldItem_ == (LabeledItem) newItem_;
                break;
            case 16:
                ret = ((FeedWeightState) oldItem_).equals((FeedWeightState) newItem_);
                break;
            default:
                // Room summaries use full equals for identity but compare only the room field for
                // content.
                ret = ((RoomSummary) oldItem_).room.equals(((RoomSummary) newItem_).room);
                break;
        }
        return ret;
    }

}
