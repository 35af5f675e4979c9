/*
 * Packs one of three unrelated jobs into shared untyped fields, chosen by which constructor built
 * the object; run() casts the fields back according to kind. Kind 0 rounds up a picklist against
 * its customer's location, reporting any RuntimeException and then running the supplied
 * RoundUpNewPicklistRunnable instead. Kind 1 fills in event details on an announcement and sends
 * it through the reporter's sink. Kind 2 closes a popup menu and may then perform an item's
 * submenu action. The language-tag list for kind 1 lives in a static field on EventReporter, built
 * once under a class lock and then reused.
 */
package app.ui2;

import android.content.res.Resources;

import java.util.Locale;

import app.databinding.text.EventDetails;
import app.databinding.text.EventPayload;
import app.databinding.text.EventReporter;
import app.databinding.text.ModuleInfo;
import app.databinding.text.TagList;
import app.databinding.text.TagListBuilder;
import app.model.Customer;
import app.model.Picklist;
import app.repository.LocationQuery;
import app.state.ProgressViewModel;
import app.sync.PicklistRounding;
import app.util.Support;
import checks.CheckHandle;
import checks.Checks;
import config.ConfigLocales;
import i18n.LanguageSupport;
import locales.LocaleSet;
import menu.CascadingPopup;
import menu.MenuItemEntry;
import menu.MenuModel;
import menu.PopupInfo;
import support.EventHeader;

/**
 * Runs one of three tasks, selected by {@code kind}.
 */
public final class BackgroundTask implements Runnable
{
   /**
    * Fixed to 0, 1 or 2 by the constructor used; the meaning of the four Object fields depends on
    * it, and run() sends any other value to the kind 0 branch.
    */
   public final int kind;
   public final Object target;
   public final Object helper;
   public final Object extra;
   public final Object callback;
   
   /**
    * Kind 0: callback is the fallback run when rounding throws.
    */
   public BackgroundTask(Picklist picklist, Customer customer, ProgressViewModel progressViewModel, RoundUpNewPicklistRunnable runn) {
      this.kind = 0;
      this.target = picklist;
      this.helper = customer;
      this.extra = progressViewModel;
      this.callback = runn;
   }

   /**
    * Kind 1: the string ends up as details.tag on the sent event.
    */
   public BackgroundTask(final EventReporter reporter, final AnnouncementEvent announcementEvent, final EventPayload payload, final String s) {
      this.kind = 1;
      this.target = reporter;
      this.helper = announcementEvent;
      this.extra = payload;
      this.callback = s;
   }
   /**
    * Kind 2 maps the fields differently: callback holds the popup host, not something to run.
    */
   public BackgroundTask(io.sentry.util.l_2 popupHost, PopupInfo info, MenuItemEntry item, MenuModel menuModel)
   {
      kind = 2;
      this.callback = popupHost;
      this.target = info;
      this.helper = item;
      this.extra = menuModel;
   }

   @Override
   public void run() {
      // Only the kind 1 loop advances this, while it builds the tag cache.
      int localeIndex = 0;
               switch (kind) {
                   case 2: {
                       final PopupInfo info = (PopupInfo)this.target;
                       // A null PopupInfo only skips the close; the menu item is still checked
                       // below.
                       if (info != null) {
                           final io.sentry.util.l_2 popupHost = (io.sentry.util.l_2) this.callback;
                           ((CascadingPopup) popupHost.R).shouldCloseImmediately = true;
                           info.menu.close(false);
                           ((CascadingPopup) popupHost.R).shouldCloseImmediately = false;
                       }
                       final MenuItemEntry item = (MenuItemEntry)this.helper;
                       // The action runs only for an enabled item that has a submenu; otherwise
                       // the task ends having done nothing more.
                       if (item.isEnabled() && item.hasSubMenu()) {
                           ((MenuModel) this.extra).performItemAction(item, null, 4);
                           return;
                       }
                       return;
                   }
                   case 1: {
                final EventReporter reporter = (EventReporter)this.target;
                final AnnouncementEvent announcementEvent = (AnnouncementEvent)this.helper;
                final EventPayload payload = (EventPayload)this.extra;
                final String s = (String)this.callback;
                final EventHeader header = (EventHeader) announcementEvent.header;
                // The payload is put on the header before details are built, so the sent event
                // carries both.
                header.payload = payload;
                final ModuleInfo module = (ModuleInfo)header.module;
                // Stays "NA" when the header has no module, or the module's name is null or empty.
                String moduleName = "NA";
                if (module != null) {
                   final String d = module.name;
                   if (d != null) {
                      if (!d.isEmpty()) {
                         Checks.requireNotEmpty(d);
                         moduleName = d;
                      }
                   }
                }
                final EventDetails details = new EventDetails();
                details.appName = reporter.appName;
                details.appVersion = reporter.appVersion;
                TagList tagList;
                // The class lock lets only one thread build the cache; the others wait and then
                // read the finished list. Once set, the list is reused without looking at the
                // system configuration again.
                synchronized (EventReporter.class) {
                   tagList = EventReporter.languageTags;
                   if (tagList == null) {
                      final LocaleSet localeSet = ConfigLocales.from(Resources.getSystem().getConfiguration());
                      final TagListBuilder tags = new TagListBuilder();
                      // Tags keep the order of the system locales, e.g. two configured locales
                      // give two tags in that order.
                      while (localeIndex < localeSet.locales.size()) {
                         final Locale locale = localeSet.locales.get(localeIndex);
                         final CheckHandle handle = LanguageSupport.handle;
                         tags.add(locale.toLanguageTag());
                         ++localeIndex;
                      }
                      tagList = tags.build();
                      EventReporter.languageTags = tagList;
                   }
                }
                details.languageTags = tagList;
                details.enabled = Boolean.TRUE;
                details.moduleName = moduleName;
                details.tag = s;
                // An explicit version override, when present, wins over the supplier's value.
                details.sdkVersion = (reporter.versionOverride.isPresent() ? (String) reporter.versionOverride.get() : reporter.versionSupplier.get());
                details.level = 10;
                details.instanceId = reporter.instanceId;
                announcementEvent.details = details;
                // Sent only after details are attached to the event.
                reporter.sink.send(announcementEvent);
                return;
            }
            default: {
                // Kind 0, and any other kind value, comes here.
                final Picklist picklist = (Picklist)this.target;
                try {
                    final LocationQuery locations = ((Customer) this.helper).locations();
                    // A missing id unboxes to a NullPointerException, and a wrong type gives a
                    // ClassCastException; both are RuntimeExceptions and land in the catch below.
                    final Long customerLocationId = (Long) picklist.get("customerLocationId");
                    PicklistRounding.roundUp(picklist, locations.forCustomerLocation(customerLocationId.longValue()), this);
                }
                catch (RuntimeException ex) {
                    // After the error is reported, the fallback runnable is used in place of the
                    // rounding.
                    Support.reportError(ex, true);
                    ((RoundUpNewPicklistRunnable) this.callback).run();
                }
            }
        }
    }
}
