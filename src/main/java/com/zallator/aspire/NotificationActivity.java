/*
 * Shows the stored notifications in a ListView under a toolbar with an up button. onCreate sets up
 * the toolbar and appends any launch intent extras to a text view as key: value lines. It then
 * loads all notifications through DBAdapter into an AdapterPushNotification. That text view is
 * shown only when no notification was loaded. The up button acts like back.
 */
package com.zallator.aspire;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallator.aspire.Adapters.AdapterPushNotification;
import com.zallator.aspire.Adapters.DBAdapter;
import com.zallator.aspire.Notification.Notifications;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends AppCompatActivity {

	private String back_msg;
	private TextView notificationTV1;
	private TextView notificationTV2;
	/**
	 * Starts true and is cleared only by getNotificationFromDB when at least one row was loaded;
	 * onCreate reads it right after that call.
	 */
	private Boolean noNotification = true;
	private ArrayList<Notifications> notificationsList = new ArrayList<>();
	private List<Notifications> notificationList = new ArrayList<>();
	private ListView listView;
	private ListAdapter adapter;
	private DBAdapter dbAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a2e_main_notifications);
		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar1);
		setSupportActionBar(toolbar);
		ActionBar actionbar = getSupportActionBar();
		if(actionbar != null){
			actionbar.setHomeButtonEnabled(true);
			actionbar.setDisplayHomeAsUpEnabled(true);
		}

		notificationTV2 = (TextView)findViewById(R.id.noNotification2);
		listView = (ListView) findViewById(R.id.notification_list);
		// Must be created before the getNotificationFromDB call below, which reads from it.
		dbAdapter = new DBAdapter(getApplicationContext());
		if (getIntent().getExtras() != null) {
			for (String key : getIntent().getExtras().keySet()) {
				// Bundle.getString returns null for extras that are not strings, so such keys are
				// shown with the value null.
				String value = getIntent().getExtras().getString(key);
				notificationTV2.append("\n" + key + ": " + value);
			}
		}
		getNotificationFromDB();
		if (noNotification){
			notificationTV2.setVisibility(TextView.VISIBLE);
		}
		else{
			notificationTV2.setVisibility(TextView.INVISIBLE);
		}

	}
	private void getNotificationFromDB() {
		// DBAdapter returns an empty list rather than null when there are no rows, so the adapter
		// is still set and noNotification stays true.
		notificationsList = dbAdapter.getNotificationFromDB();
		if (notificationsList != null) {
			adapter = new AdapterPushNotification(getApplicationContext(),notificationsList);
			listView.setDivider(null);
			listView.setAdapter(adapter);
			listView.deferNotifyDataSetChanged();
			if (notificationsList.size()> 0){
				noNotification = false;
			}
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_back_notify, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case android.R.id.home:

				onBackPressed();


				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

}
