/*
 * Stores push notification texts in an SQLite table and reads them back, newest first. DBHelper
 * creates the Notifications table in database a2e, with an autoincrement Notification_id and a
 * Notification text column. On a version change it drops and recreates that table, which discards
 * the stored rows. The constructor opens a writable database right away. Each query or insert
 * method runs against db, closes its cursor if it opened one, and then closes db before it
 * returns.
 */
package com.zallator.aspire.Adapters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zallator.aspire.Notification.Message;
import com.zallator.aspire.Notification.Notifications;

import java.util.ArrayList;

public class DBAdapter {

        private Context mAppContext;
        private DBHelper dbHelper;
        /**
         * Opened writable in the constructor; getNotificationFromDB replaces it with a readable
         * handle from the same helper.
         */
        private SQLiteDatabase db;

        public DBAdapter(Context context) {

            dbHelper = new DBHelper(context);
            mAppContext = context;
            db = dbHelper.getWritableDatabase();
        }

        public Notifications getLatestNotification() {

            Notifications notificationObj = null;
            // Ordering by the autoincrement id in descending order with LIMIT 1 picks the row
            // inserted last; an empty table leaves notificationObj null.
            String query = "select * from Notifications order by Notification_id DESC LIMIT 1";
            Cursor c = db.rawQuery(query, null);
            if (c.getCount() > 0) {
                c.moveToFirst();
                notificationObj = new Notifications(c.getString(c.getColumnIndex("Notification")));
            }
            c.close();
            db.close();
            return notificationObj;
        }

        public ArrayList<Notifications> getNotificationFromDB() {

            db = dbHelper.getReadableDatabase();
            ArrayList<Notifications> notificationsList = new ArrayList<>();
            String query = "select * from Notifications order by Notification_id DESC";
            Cursor c = db.rawQuery(query, null);
            if (c.getCount() > 0) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    // Rows whose Notification column is NULL are skipped, so the list can be
                    // shorter than the cursor's row count. An empty table gives an empty list,
                    // never null.
                    if (c.getString(c.getColumnIndex("Notification")) != null) {
                         Notifications notificationObj = new Notifications(c.getString(c.getColumnIndex("Notification")));
                         notificationsList.add(notificationObj);
                    }
                    c.moveToNext();
                }
            }
            c.close();
            db.close();
            return notificationsList;
        }

        public long addNotification(Notifications notificationObj) {

            ContentValues values = new ContentValues();
            values.put(DBHelper.NMESG, notificationObj.getNotification());
            // SQLiteDatabase.insert returns the new row id, or -1 if the row could not be
            // inserted; that value is passed back unchanged.
            long rowNo = db.insert(DBHelper.NOTIFICATION_TABLE, null, values);
            db.close();
            return rowNo;
        }



        class DBHelper extends SQLiteOpenHelper {

            public DBHelper(Context context) {

                // SQLiteOpenHelper compares DATABASE_VERSION with the version stored in the file
                // to decide whether onCreate or onUpgrade runs.
                super(context, DBHelper.DATABASE_NAME, null, DBHelper.DATABASE_VERSION);
                this.appContext = context;
            }
            private static final int DATABASE_VERSION = 1;
            private static final String DATABASE_NAME = "a2e";
            private static final String NOTIFICATION_TABLE = "Notifications";
            private static final String NID = "Notification_id";
            private static final String NMESG = "Notification";
            private final Context appContext;

            private static final String DROP_NOTIFICATION_TABLE = "DROP TABLE IF EXISTS "
                    + DBHelper.NOTIFICATION_TABLE;

            /**
             * Builds the statement CREATE TABLE Notifications(Notification_id INTEGER PRIMARY KEY
             * AUTOINCREMENT, Notification TEXT );
             */
            private static final String CREATE_NOTIFICATION_TABLE = "CREATE TABLE "
                    + DBHelper.NOTIFICATION_TABLE + "(" + DBHelper.NID
                    + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " + DBHelper.NMESG
                    + " TEXT " + ");";

            @Override
            public void onCreate(SQLiteDatabase sqLiteDatabase) {

                try {
                    sqLiteDatabase.execSQL(CREATE_NOTIFICATION_TABLE);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

                try {
                    // Dropping the table first lets onCreate rebuild it with the current schema,
                    // and every stored notification is lost on upgrade.
                    sqLiteDatabase.execSQL(DROP_NOTIFICATION_TABLE);
                    onCreate(sqLiteDatabase);
                } catch (SQLException e) {
                    // Upgrade errors are shown through Message.show with the helper's context
                    // instead of being rethrown.
                    Message.show("" + e, appContext);
                }
            }
        }

}
