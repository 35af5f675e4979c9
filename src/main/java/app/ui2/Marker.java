package app.ui2;

public interface Marker {
}
