package T6;

/**
 * The drug applicator's services-discovered hook: IdalDevice stores it in its GATT callback's profile before
 * connecting, and ApplicatorGattCallback reads the device back from target once the services are discovered.
 */
public final class ActivityResultOptions {
    public final Object target;

    public ActivityResultOptions(Object target) {
        this.target = target;
    }
}
