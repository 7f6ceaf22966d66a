/*
 * Supplies the rows of a ListView of notifications. A row is inflated from
 * R.layout.a2e_notification only when no recycled row is offered, and its text view is filled with
 * the getNotification() text of the Notifications at that position. Either constructor keeps the
 * given list and builds a LayoutInflater from the given context.
 */
package com.zallator.aspire.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallator.aspire.Notification.Notifications;
import com.zallator.aspire.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the notification list; getCount, getItem and getView read the list given to either
 * constructor.
 */
public class AdapterPushNotification extends BaseAdapter {

    private Context mContext;
    private LayoutInflater linflater;
    private  int[] pics;
    private Notifications[] notificationObj;
    private List<Notifications> notifications;
    private List<Notifications> notification;
    private View rootview;

    public AdapterPushNotification(Context context, ArrayList<Notifications> notifications) {
        mContext = context;
        this.notifications = notifications;
        this.linflater = LayoutInflater.from(mContext);

    }

    public AdapterPushNotification(Context context, List<Notifications> notification) {
        mContext = context;
        this.notifications = notification;
        this.linflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount(){
        return notifications.size();
    }
    @Override
    public Object getItem(int position) {
        return notifications.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Uses the position itself as the row id, so ids follow list order and not any id stored
        // with the notification.
        return position;
    }
    @Override
    public View getView(int pos,View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates with a null parent only when the ListView has no recycled row to give back;
            // a recycled row is refilled below.
            convertView = linflater.inflate(R.layout.a2e_notification, null);
        }
        TextView mesgtext = (TextView) convertView.findViewById(R.id.notification_item_text);
        // On an empty list the text is not set, so the row keeps whatever text it showed before.
        if (notifications.size()> 0) {
            mesgtext.setText(notifications.get(pos).getNotification());
        }
        return convertView;
    }
}
