/*
 * Holds a set of filter rules for pigs, and is serialized with kotlinx.serialization. The rules
 * are three optional lists, sex, breeds and pigGroups, and twelve optional Integer minimum and
 * maximum bounds. A null field means that rule is not set, and EMPTY has every field null. There
 * are two constructors. The one taking a bitmask keeps only the fields whose bit is set and forces
 * all others to null; the plain one stores every argument as given. equals, hashCode and toString
 * all cover the same fifteen fields in declaration order, so two instances built with the same
 * values compare equal and hash alike.
 */
package app.ui4;

import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.Serializable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Serializable
public final class PigColorGroupRules {
    /**
     * Gives access to the serializer for this class through
     * PigColorGroupRulesCompanion.serializer.
     */
    public static final PigColorGroupRulesCompanion Companion = new PigColorGroupRulesCompanion();
    /**
     * One slot per property, in declaration order. The first three hold list serializers: strings
     * for sex, and longs for breeds and pigGroups. The twelve Integer bounds have null slots.
     * PUBLICATION mode lets several threads compute a slot at the same time, but only the first
     * value stored is kept and used by everyone.
     */
    public static final Lazy[] childSerializers;
    /**
     * The instance with no rules at all: every list and every bound is null.
     */
    public static final PigColorGroupRules EMPTY;
    /**
     * Elements are longs, matching the second slot of childSerializers; null means the rule is not
     * set.
     */
    public final List breeds;
    /**
     * Elements are longs, matching the third slot of childSerializers; null means the rule is not
     * set.
     */
    public final List pigGroups;
    /**
     * Each Integer bound from here on is null when that limit is not set.
     */
    public final Integer maxAge;
    public final Integer maxBirthWeight;
    public final Integer maxCurrentWeight;
    public final Integer maxDailyGain;
    public final Integer maxWeaningAge;
    public final Integer maxWeaningWeight;
    public final Integer minAge;
    public final Integer minBirthWeight;
    public final Integer minCurrentWeight;
    public final Integer minDailyGain;
    public final Integer minWeaningAge;
    public final Integer minWeaningWeight;
    /**
     * Elements are strings, matching the first slot of childSerializers; null means the rule is
     * not set.
     */
    public final List sex;

    static {
        final LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        // The array has fifteen slots, the same number as the properties, and its order must
        // follow the property order whenever a field is added or moved.
        childSerializers = new Lazy[] { LazyKt.lazy(mode, () -> BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE)), LazyKt.lazy(mode, () -> BuiltinSerializersKt.ListSerializer(LongSerializer.INSTANCE)), LazyKt.lazy(mode, () -> BuiltinSerializersKt.ListSerializer(LongSerializer.INSTANCE)), null, null, null, null, null, null, null, null, null, null, null, null };
        // Built with the plain constructor and fifteen nulls, so it compares equal to any other
        // instance whose fields are all null.
        EMPTY = new PigColorGroupRules(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Each bit of mask marks one field as present, in declaration order: 0x1 sex, 0x2 breeds, 0x4
     * pigGroups, 0x8 minAge, and so on up to 0x4000 maxDailyGain. A field whose bit is clear is
     * set to null whatever its argument holds. For example, mask 0x9 keeps only sex and minAge,
     * and 0x7FFF keeps all fifteen fields.
     */
    public PigColorGroupRules(final int mask, final List sex, final List breeds, final List pigGroups, final Integer minAge, final Integer maxAge, final Integer minWeaningAge, final Integer maxWeaningAge, final Integer minCurrentWeight, final Integer maxCurrentWeight, final Integer minBirthWeight, final Integer maxBirthWeight, final Integer minWeaningWeight, final Integer maxWeaningWeight, final Integer minDailyGain, final Integer maxDailyGain) {
        // Bit 0x1 is the lowest bit, so an odd mask keeps the sex list.
        if ((mask & 0x1) == 0x0) {
            this.sex = null;
        }
        else {
            this.sex = sex;
        }
        if ((mask & 0x2) == 0x0) {
            this.breeds = null;
        }
        else {
            this.breeds = breeds;
        }
        if ((mask & 0x4) == 0x0) {
            this.pigGroups = null;
        }
        else {
            this.pigGroups = pigGroups;
        }
        if ((mask & 0x8) == 0x0) {
            this.minAge = null;
        }
        else {
            this.minAge = minAge;
        }
        if ((mask & 0x10) == 0x0) {
            this.maxAge = null;
        }
        else {
            this.maxAge = maxAge;
        }
        if ((mask & 0x20) == 0x0) {
            this.minWeaningAge = null;
        }
        else {
            this.minWeaningAge = minWeaningAge;
        }
        if ((mask & 0x40) == 0x0) {
            this.maxWeaningAge = null;
        }
        else {
            this.maxWeaningAge = maxWeaningAge;
        }
        if ((mask & 0x80) == 0x0) {
            this.minCurrentWeight = null;
        }
        else {
            this.minCurrentWeight = minCurrentWeight;
        }
        if ((mask & 0x100) == 0x0) {
            this.maxCurrentWeight = null;
        }
        else {
            this.maxCurrentWeight = maxCurrentWeight;
        }
        if ((mask & 0x200) == 0x0) {
            this.minBirthWeight = null;
        }
        else {
            this.minBirthWeight = minBirthWeight;
        }
        if ((mask & 0x400) == 0x0) {
            this.maxBirthWeight = null;
        }
        else {
            this.maxBirthWeight = maxBirthWeight;
        }
        if ((mask & 0x800) == 0x0) {
            this.minWeaningWeight = null;
        }
        else {
            this.minWeaningWeight = minWeaningWeight;
        }
        if ((mask & 0x1000) == 0x0) {
            this.maxWeaningWeight = null;
        }
        else {
            this.maxWeaningWeight = maxWeaningWeight;
        }
        if ((mask & 0x2000) == 0x0) {
            this.minDailyGain = null;
        }
        else {
            this.minDailyGain = minDailyGain;
        }
        // 0x4000 is the highest of the fifteen bits. Bits above it are never checked, so they have
        // no effect.
        if ((mask & 0x4000) == 0x0) {
            this.maxDailyGain = null;
        }
        else {
            this.maxDailyGain = maxDailyGain;
        }
        final Collection sexValues = this.sex;
        if (sexValues != null) {
            sexValues.isEmpty();
        }
        final Collection breedValues = this.breeds;
        if (breedValues != null) {
            breedValues.isEmpty();
        }
        final Collection pigGroupValues = this.pigGroups;
        if (pigGroupValues != null) {
            pigGroupValues.isEmpty();
        }
    }

    /**
     * Stores every argument exactly as passed, nulls included, without any mask. The list
     * parameters are typed ArrayList, while the fields hold them as List.
     */
    public PigColorGroupRules(final ArrayList sex, final ArrayList breeds, final ArrayList pigGroups, final Integer minAge, final Integer maxAge, final Integer minWeaningAge, final Integer maxWeaningAge, final Integer minCurrentWeight, final Integer maxCurrentWeight, final Integer minBirthWeight, final Integer maxBirthWeight, final Integer minWeaningWeight, final Integer maxWeaningWeight, final Integer minDailyGain, final Integer maxDailyGain) {
        this.sex = sex;
        this.breeds = breeds;
        this.pigGroups = pigGroups;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.minWeaningAge = minWeaningAge;
        this.maxWeaningAge = maxWeaningAge;
        this.minCurrentWeight = minCurrentWeight;
        this.maxCurrentWeight = maxCurrentWeight;
        this.minBirthWeight = minBirthWeight;
        this.maxBirthWeight = maxBirthWeight;
        this.minWeaningWeight = minWeaningWeight;
        this.maxWeaningWeight = maxWeaningWeight;
        this.minDailyGain = minDailyGain;
        this.maxDailyGain = maxDailyGain;
        if (sex != null) {
            sex.isEmpty();
        }
        if (breeds != null) {
            breeds.isEmpty();
        }
        if (pigGroups != null) {
            pigGroups.isEmpty();
        }
    }

    /**
     * Compares all fifteen fields in declaration order and stops at the first difference.
     * Intrinsics.areEqual treats two nulls as equal and otherwise uses equals, so the lists
     * compare element by element, in order.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PigColorGroupRules)) {
            return false;
        }
        final PigColorGroupRules pigColorGroupRules = (PigColorGroupRules)o;
        // Only the object passed to equals needs checking for type; this instance is already a
        // PigColorGroupRules.
        if (!Intrinsics.areEqual(this.sex, pigColorGroupRules.sex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.breeds, pigColorGroupRules.breeds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pigGroups, pigColorGroupRules.pigGroups)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minAge, pigColorGroupRules.minAge)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxAge, pigColorGroupRules.maxAge)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minWeaningAge, pigColorGroupRules.minWeaningAge)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxWeaningAge, pigColorGroupRules.maxWeaningAge)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minCurrentWeight, pigColorGroupRules.minCurrentWeight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxCurrentWeight, pigColorGroupRules.maxCurrentWeight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minBirthWeight, pigColorGroupRules.minBirthWeight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxBirthWeight, pigColorGroupRules.maxBirthWeight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minWeaningWeight, pigColorGroupRules.minWeaningWeight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxWeaningWeight, pigColorGroupRules.maxWeaningWeight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minDailyGain, pigColorGroupRules.minDailyGain)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxDailyGain, pigColorGroupRules.maxDailyGain)) {
            return false;
        }
        return true;
    }

    /**
     * Each null field counts as 0 and any other field uses its own hashCode. The fifteen values
     * are folded as h = h * 31 + next, in declaration order, with int overflow wrapping around.
     * For example, if only maxDailyGain is 5 the result is 5, and if only minDailyGain is 5 it is
     * 5 * 31 = 155.
     */
    @Override
    public final int hashCode() {
        final List sex = this.sex;
        // This is also the default for maxDailyGain, which is checked last without its own else
        // branch.
        int hashCode = 0;
        int hashCode2;
        if (sex == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = sex.hashCode();
        }
        final List breeds = this.breeds;
        int hashCode3;
        if (breeds == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = breeds.hashCode();
        }
        final List pigGroups = this.pigGroups;
        int hashCode4;
        if (pigGroups == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = pigGroups.hashCode();
        }
        final Integer minAge = this.minAge;
        int hashCode5;
        if (minAge == null) {
            hashCode5 = 0;
        }
        else {
            hashCode5 = minAge.hashCode();
        }
        final Integer maxAge = this.maxAge;
        int hashCode6;
        if (maxAge == null) {
            hashCode6 = 0;
        }
        else {
            hashCode6 = maxAge.hashCode();
        }
        final Integer minWeaningAge = this.minWeaningAge;
        int hashCode7;
        if (minWeaningAge == null) {
            hashCode7 = 0;
        }
        else {
            hashCode7 = minWeaningAge.hashCode();
        }
        final Integer maxWeaningAge = this.maxWeaningAge;
        int hashCode8;
        if (maxWeaningAge == null) {
            hashCode8 = 0;
        }
        else {
            hashCode8 = maxWeaningAge.hashCode();
        }
        final Integer minCurrentWeight = this.minCurrentWeight;
        int hashCode9;
        if (minCurrentWeight == null) {
            hashCode9 = 0;
        }
        else {
            hashCode9 = minCurrentWeight.hashCode();
        }
        final Integer maxCurrentWeight = this.maxCurrentWeight;
        int hashCode10;
        if (maxCurrentWeight == null) {
            hashCode10 = 0;
        }
        else {
            hashCode10 = maxCurrentWeight.hashCode();
        }
        final Integer minBirthWeight = this.minBirthWeight;
        int hashCode11;
        if (minBirthWeight == null) {
            hashCode11 = 0;
        }
        else {
            hashCode11 = minBirthWeight.hashCode();
        }
        final Integer maxBirthWeight = this.maxBirthWeight;
        int hashCode12;
        if (maxBirthWeight == null) {
            hashCode12 = 0;
        }
        else {
            hashCode12 = maxBirthWeight.hashCode();
        }
        final Integer minWeaningWeight = this.minWeaningWeight;
        int hashCode13;
        if (minWeaningWeight == null) {
            hashCode13 = 0;
        }
        else {
            hashCode13 = minWeaningWeight.hashCode();
        }
        final Integer maxWeaningWeight = this.maxWeaningWeight;
        int hashCode14;
        if (maxWeaningWeight == null) {
            hashCode14 = 0;
        }
        else {
            hashCode14 = maxWeaningWeight.hashCode();
        }
        final Integer minDailyGain = this.minDailyGain;
        int hashCode15;
        if (minDailyGain == null) {
            hashCode15 = 0;
        }
        else {
            hashCode15 = minDailyGain.hashCode();
        }
        final Integer maxDailyGain = this.maxDailyGain;
        if (maxDailyGain != null) {
            hashCode = maxDailyGain.hashCode();
        }
        // The field order here must match equals. Instances that are equal then always produce the
        // same hash.
        return (((((((((((((hashCode2 * 31 + hashCode3) * 31 + hashCode4) * 31 + hashCode5) * 31 + hashCode6) * 31 + hashCode7) * 31 + hashCode8) * 31 + hashCode9) * 31 + hashCode10) * 31 + hashCode11) * 31 + hashCode12) * 31 + hashCode13) * 31 + hashCode14) * 31 + hashCode15) * 31 + hashCode;
    }

    /**
     * Lists every field by name in declaration order, and a null field is printed as "null". For
     * example, EMPTY gives "PigColorGroupRules(sex=null, breeds=null, ...)" through
     * "maxDailyGain=null)".
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("PigColorGroupRules(sex=");
        sb.append(this.sex);
        sb.append(", breeds=");
        sb.append(this.breeds);
        sb.append(", pigGroups=");
        sb.append(this.pigGroups);
        sb.append(", minAge=");
        sb.append(this.minAge);
        sb.append(", maxAge=");
        sb.append(this.maxAge);
        sb.append(", minWeaningAge=");
        sb.append(this.minWeaningAge);
        sb.append(", maxWeaningAge=");
        sb.append(this.maxWeaningAge);
        sb.append(", minCurrentWeight=");
        sb.append(this.minCurrentWeight);
        sb.append(", maxCurrentWeight=");
        sb.append(this.maxCurrentWeight);
        sb.append(", minBirthWeight=");
        sb.append(this.minBirthWeight);
        sb.append(", maxBirthWeight=");
        sb.append(this.maxBirthWeight);
        sb.append(", minWeaningWeight=");
        sb.append(this.minWeaningWeight);
        sb.append(", maxWeaningWeight=");
        sb.append(this.maxWeaningWeight);
        sb.append(", minDailyGain=");
        sb.append(this.minDailyGain);
        sb.append(", maxDailyGain=");
        sb.append(this.maxDailyGain);
        // The closing parenthesis matches the one opened after the class name.
        sb.append(')');
        return sb.toString();
    }
}
