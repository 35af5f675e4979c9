/*
 * Loading this class runs a static block that registers, on the shared Delivery channel and
 * through the default CallbackExecutor, a GroupMember built from 0 and an ApplicatorBase created
 * with 2.
 */
package app.init;

import app.apply.ApplicatorBase;

import app.delivery.Delivery;
import app.delivery.GroupMember;
import app.delivery.ItemsWrapper;

import app.exec.CallbackExecutor;

import app.databinding.text.RoomRowClickListener;

public abstract class DefaultServices {
    public static volatile ItemsWrapper instance;

    static {
        // register a listener on the shared delivery channel
        Delivery delivery = Delivery.shared;
        CallbackExecutor executor = RoomRowClickListener.defaultExecutor();
        ApplicatorBase applicator = new ApplicatorBase(2);
        GroupMember member = new GroupMember(0, applicator);
        delivery.channel.register(executor, member);
    }
}
