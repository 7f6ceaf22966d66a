/*
 * Robolectric tests of push handling and of NotificationActivity that need no server. The first
 * test finds the app's messaging service by querying the package manager for the MESSAGING_EVENT
 * intent, feeds it messages, and checks both the posted notification and the rows DBAdapter
 * stored. The other tests seed the DBAdapter store or leave it empty, then check what the
 * activity's list and empty-text view show.
 */
package com.zallator.aspire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zallator.aspire.Adapters.AdapterPushNotification;
import com.zallator.aspire.Adapters.DBAdapter;
import com.zallator.aspire.Notification.Notifications;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Receiving a push, and the screen that lists them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aPushIsPostedAndStored() throws Exception {
        // The service is resolved by intent rather than by class, so the test uses whatever
        // service the manifest registers; it takes the first match.
        String service = context.getPackageManager()
                .queryIntentServices(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0)
                .get(0).serviceInfo.name;
        FirebaseMessagingService receiver = Robolectric.buildService(
                Class.forName(service).asSubclass(FirebaseMessagingService.class)).create().get();
        receiver.onMessageReceived(new RemoteMessage("server", "First opening", Collections.emptyMap()));
        receiver.onMessageReceived(new RemoteMessage("server", "Second opening", Collections.emptyMap()));

        // getNotification(0) reads the notification posted with id 0. Its text is the second
        // message's, so the second post is expected to replace the first under the same id.
        Notification posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("A2e", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Second opening", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        // Each of the two text messages adds one row, so the store holds two.
        assertEquals(2, new DBAdapter(context).getNotificationFromDB().size());

        // A message with only a data payload and no text must not add a row, so the count stays 2.
        receiver.onMessageReceived(new RemoteMessage("server", null, Collections.singletonMap("job_id", "J101")));
        assertEquals(2, new DBAdapter(context).getNotificationFromDB().size());
    }

    @Test
    public void theScreenListsStoredRowsNewestFirst() {
        new DBAdapter(context).addNotification(new Notifications("Older"));
        new DBAdapter(context).addNotification(new Notifications("Newer"));
        // setup runs the activity through create, start and resume, so the list is filled from the
        // store before the checks.
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();

        ListView list = (ListView) activity.findViewById(R.id.notification_list);
        assertEquals(2, list.getAdapter().getCount());
        // Item 0 is the row added last, so rows are expected newest first.
        assertEquals("Newer", ((Notifications) list.getAdapter().getItem(0)).getNotification());
        // When rows exist, the empty-text view is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.noNotification2).getVisibility());

        List<Notifications> rows = Arrays.asList(new Notifications("Only"));
        // The adapter also works from a plain list, apart from the activity and the store.
        AdapterPushNotification fromList = new AdapterPushNotification(context, rows);
        assertEquals(1, fromList.getCount());
        assertEquals("Only", ((TextView) fromList.getView(0, null, list).findViewById(R.id.notification_item_text)).getText().toString());

        // The toolbar's Up item must finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoRowsTheScreenShowsTheEmptyTextWithTheExtras() {
        // Robolectric gives each test a fresh application, so the store is empty here. The
        // intent's extra is expected to be appended to the empty text as "name: value" on a new
        // line.
        Intent intent = new Intent(context, NotificationActivity.class).putExtra("job_id", "J101");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();

        TextView empty = (TextView) activity.findViewById(R.id.noNotification2);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No notifications yet\njob_id: J101", empty.getText().toString());
        assertEquals(0, ((ListView) activity.findViewById(R.id.notification_list)).getCount());
    }
}
