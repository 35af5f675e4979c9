package app.startup;

import applicator.ApplicatorBase;

import model.Delivery;
import model.GroupMember;
import model.ItemsWrapper;

import common.RoomRowClickListener;


public abstract class AppInitializer {
    public static volatile ItemsWrapper configurator;

    static {
        // Registers the initial observer on the shared instance when the class is loaded.
        Delivery delivery = Delivery.instance;
        androidx.arch.core.executor.TaskExecutor executor = RoomRowClickListener.defaultExecutor();
        ApplicatorBase applicator = new ApplicatorBase(4);
        GroupMember member = new GroupMember(0, applicator);
        // Static initialization runs once per class loader, so this observer is added only once,
        // however often the class is used.
        delivery.observable.addObserver(executor, member);
    }
}
