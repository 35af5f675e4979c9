/*
 * Stand-in for the in-house Android library's long-click hint listener under the name the device list screen imports
 * (the same listener as common.android.lib.core.ButtonLongClickListener): a long click on the button shows what it
 * does.
 */
package views;

import common.android.lib.core.ButtonLongClickListener;

public class FabLongClickListener extends ButtonLongClickListener {
}
