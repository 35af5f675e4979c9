/*
 * Callback interface that receives each AnnouncementEvent through its single method.
 */
package app.databinding.text;

import app.ui2.AnnouncementEvent;

public interface AnnouncementListener {
    void onAnnouncement(AnnouncementEvent event);
}
