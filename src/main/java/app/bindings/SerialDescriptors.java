/*
 * Builds serial descriptors for any structure kind except the class kind. Each method rejects a
 * blank name or the class kind before it creates a builder. The first method then lets a
 * caller-supplied action fill the builder. The second hands an untouched builder to the
 * descriptor, so its element count is whatever a fresh builder holds.
 */
package app.bindings;

import collections.ArrayUtils;
import descriptors.SerialDescriptor;
import descriptors.SerialDescriptorBuilder;
import descriptors.SerialElement;
import descriptors.StructureKind;
import functions.Function1;
import runtime.Intrinsics;
import text.Strings;

public abstract class SerialDescriptors {

    /**
     * Both checks run before the builder exists, so a blank name or the class kind fails fast with
     * IllegalArgumentException and builderAction never runs.
     */
    public static final SerialDescriptor buildSerialDescriptor(String serialName, NamedObjectBase kind, SerialElement[] typeParameters, Function1 builderAction) {
        Intrinsics.checkNotNullParameter(serialName, "serialName");
        if (Strings.isBlank(serialName)) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        }
        if (kind.equals(StructureKind.CLASS)) {
            throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
        }
        SerialDescriptorBuilder serialDescriptorBuilder = new SerialDescriptorBuilder(serialName);
        // The action runs before elements.size() is read, so every element it adds is counted in
        // the descriptor.
        builderAction.invoke(serialDescriptorBuilder);
        return new SerialDescriptor(serialName, kind, serialDescriptorBuilder.elements.size(), ArrayUtils.asList(typeParameters), serialDescriptorBuilder);
    }

    /**
     * Takes the same inputs and does the same checks as buildSerialDescriptor, but accepts no
     * builder action.
     */
    public static SerialDescriptor createSerialDescriptor(String serialName, NamedObjectBase kind, SerialElement[] typeParameters) {
        Intrinsics.checkNotNullParameter(serialName, "serialName");
        if (Strings.isBlank(serialName)) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        }
        if (kind.equals(StructureKind.CLASS)) {
            throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
        }
        SerialDescriptorBuilder serialDescriptorBuilder = new SerialDescriptorBuilder(serialName);
        // No action has touched this builder, so the count passed on comes from its starting
        // element list.
        return new SerialDescriptor(serialName, kind, serialDescriptorBuilder.elements.size(), ArrayUtils.asList(typeParameters), serialDescriptorBuilder);
    }
}
