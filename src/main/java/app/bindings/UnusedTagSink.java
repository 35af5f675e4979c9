/*
 * O2.G4_2 subclass whose f, close, k and j overrides do nothing; UNUSED is one shared instance
 * created with the tag "unusedTag".
 */
package app.bindings;

public final class UnusedTagSink extends O2.G4_2 {
    public final static UnusedTagSink UNUSED = new UnusedTagSink("unusedTag");

    public UnusedTagSink(String _tag) {
        super(_tag);
    }

    @Override
    public final void f() {

    }

    @Override
    public final void close() {

    }

    @Override
    public final void k(long l) {

    }

    @Override
    public final void j(long l) {

    }
}
