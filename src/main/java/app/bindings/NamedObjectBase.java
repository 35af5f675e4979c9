/*
 * Gives each subclass a name-based identity: toString yields the Kotlin simple class name and
 * hashCode hashes that string, so all instances of one subclass hash alike.
 */
package app.bindings;

import java.util.Objects;

import kotlin.jvm.internal.Reflection;

public abstract class NamedObjectBase {

    public final int mode;

    public NamedObjectBase() {
        mode = 1;
    }

    @Override
    public int hashCode() {
        switch (this.mode) {
            case 1: {
                return this.toString().hashCode();
            }
            default: {
                return super.hashCode();
            }
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 1: {
                String name = Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();
                // Throws NullPointerException when the class has no simple name, as for an
                // anonymous subclass.
                Objects.requireNonNull(name);
                return name;
            }
            default: {
                return super.toString();
            }
        }
    }
}
