/*
 * Immutable holder for one barcode string whose equality and hash depend only on that string, so
 * instances compare as equal keys whenever their barcodes match.
 */
package adapter;

public final class BarcodeKey {

    /**
     * The barcode
     */
    public final String barcode;

    public BarcodeKey(String barcode) {
        this.barcode = barcode;
    }

    @Override
    public boolean equals(Object other) {
        boolean ret = false;
        if (this == other) {
            ret = true;
        } else if (other instanceof BarcodeKey) {
            BarcodeKey that = (BarcodeKey) other;
            // Throws NullPointerException when this key's barcode is null; a null barcode on the
            // other key only yields false.
            ret = this.barcode.equals(that.barcode);
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // Equal barcodes give equal string hashes, so multiplying by 31 keeps hashCode consistent
        // with equals.
        int result = this.barcode.hashCode();
        result = result * 31;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Item");
        sb.append("(");
        sb.append("barcode=").append(this.barcode);
        sb.append(", ");
        sb.append("icon=null");
        sb.append(")");
        return sb.toString();
    }

}
