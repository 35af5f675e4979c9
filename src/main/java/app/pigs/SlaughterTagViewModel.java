/*
 * Assigns consecutive slaughter tag numbers to pigs or ear tags on one slaughter transport.
 * transportLiveData must be set before any method runs. tagLiveData holds the next free number;
 * nextSlaughterTag seeds it once from the highest saved tag or the transport's fromTag.
 * addSlaughterRecord and updateSlaughterRecord both use findExistingRecord to refuse an ear tag or
 * pig already on the transport. After saving, they post the record on recordEvents in a
 * SingleUseValue.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.db.Model;
import java.util.Objects;
import app.model.Pig;
import app.model.SlaughterTransport;
import app.model.SlaughterTransportPig;
import app.ui4.SingleUseValue;

public class SlaughterTagViewModel extends ViewModel {
    public final MutableLiveData<SlaughterTransport> transportLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> tagLiveData = new MutableLiveData<>();
    /** tagLiveData (the next slaughter tag number) under the name the scan bar's title reads. */
    public final MutableLiveData<Integer> scannedNumber = tagLiveData;
    public final MutableLiveData<SingleUseValue> pendingLiveData = new MutableLiveData<>();
    public final MutableLiveData<SingleUseValue> recordEvents = new MutableLiveData<>();
    /**
     * Returns null without saving when the ear tag or pig already has a record, otherwise the
     * saved record.
     */
    public final SlaughterTransportPig addSlaughterRecord(
            Pig pig, String earTag
    ) {
        // The lookup only runs when an ear tag or a pig is given
        Boolean hasRecord = !(earTag == null && pig == null) && findExistingRecord(pig, earTag) != null;
        if (hasRecord) {
            return null;
        }
        // The first call caches the number, so the second returns the same one: fromTag 100 with
        // no records gives tag 100 and a next tag of 101.
        int slaughterTag = nextSlaughterTag();
        int nextTag = nextSlaughterTag() + 1;
        // The counter moves on before the record is saved.
        tagLiveData.setValue(nextTag);
        SlaughterTransportPig record = new SlaughterTransportPig();
        // requireNonNull throws if no transport is set.
        record.setValue(Objects.requireNonNull(transportLiveData.getValue()).getId(), "slaughterTransportId");
        record.setValue(earTag, "earTag");
        record.setValue(pig != null ? pig.getId() : null, "pigId");
        record.setValue(slaughterTag, "slaughterTag");

        // A failed save throws here, before any event is posted.
        record.saveOrThrow();
        // The flag is true here and false in updateSlaughterRecord.
        recordEvents.setValue(new SingleUseValue(
                new EntityWithFlag(record, true))
        );
        return record;
    }
    /**
     * Looks the ear tag up first; the pig id is searched only when that finds nothing and a pig is
     * given.
     */
    public final SlaughterTransportPig findExistingRecord(
            Pig pig, String earTag
    ) {
        SlaughterTransport transport = Objects.requireNonNull(transportLiveData.getValue());
        SlaughterTransportPig byTag = earTag != null ?
                (SlaughterTransportPig) transport.getSlaughterTransportPigs().findBy(earTag, "earTag") :
                null;
        if (byTag == null && pig != null) {
            // Fall back to searching by pig:
            return (SlaughterTransportPig) transport.getSlaughterTransportPigs().findBy(pig.getId(), "pigId");
        }
        return byTag;
    }
    /**
     * False until both values are set. With toTag 150, a next tag of 151 is over the limit.
     */
    public final boolean isOverTagLimit() {
        SlaughterTransport transport = transportLiveData.getValue();
        Integer nextSlaughterTag = tagLiveData.getValue();
        return nextSlaughterTag != null && transport != null &&
                nextSlaughterTag > (Integer) transport.getValue("toTag");
    }
    /**
     * Caches the computed number in tagLiveData, so later calls return it until something changes
     * tagLiveData. Throws when neither a tag nor a transport is known.
     */
    public final int nextSlaughterTag() {
        MutableLiveData<Integer> tagData = tagLiveData;
        Integer tag = tagData.getValue();
        if (tag == null) {
            SlaughterTransport transport = transportLiveData.getValue();
            if (transport == null) {
                throw new IllegalStateException("Current tag cannot be determined");
            }
            // Existing tags 100 to 112 give 113; with no records the transport's fromTag is used.
            Integer maxTag = transport.getSlaughterTransportPigs().scalarInt("MAX(slaughterTag)");
            if (maxTag == null) {
                tag = (Integer) Objects.requireNonNull(transport.getValue("fromTag"));
            } else {
                tag = maxTag + 1;
            }
            tagData.setValue(tag);
        }
        return tag;
    }
    /**
     * Returns false when the ear tag or pig belongs to a different record; matching the edited
     * record itself is allowed.
     */
    public final boolean updateSlaughterRecord(
            SlaughterTransportPig record, String earTag, Pig pig
    ) {
        SlaughterTransportPig byTag = earTag != null ? findExistingRecord(null, earTag) : null;
        SlaughterTransportPig byPig = pig != null ? findExistingRecord(pig, null) : null;
        Boolean hasRecord = (byTag != null && !Objects.equals(byTag.getId(), record.getId()))
                || (byPig != null && !Objects.equals(byPig.getId(), record.getId()));
        if (hasRecord) {
            return false;
        }
        // The old pig's number is cleared through a bare Pig carrying only its id. If the same pig
        // is kept, it is cleared and then set again below.
        if (record.getPigId() != null) {
            Pig prevPig = new Pig();
            prevPig.setValue(Objects.requireNonNull(record.getPigId()), "_id");
            prevPig.saveAttribute(null, "slaughterNumber");
        }
        if (pig != null) {
            pig.saveAttribute(record.getFormattedSlaughterTag(), "slaughterNumber");
        }
        // Both fields are overwritten even with null, which removes an ear tag or pig from the
        // record.
        record.setValue(earTag, "earTag");
        record.setValue(pig != null ? pig.getId() : null, "pigId");
        record.saveOrThrow();
        recordEvents.setValue(new SingleUseValue(
                new EntityWithFlag(record, false))
        );
        return true;
    }
}
