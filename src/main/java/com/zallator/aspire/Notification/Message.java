package com.zallator.aspire.Notification;

import android.content.Context;
import android.widget.Toast;

/*
* Class having a common method like passing message to toast across all pages
*
*/

 public class Message {
    /**
     * Uses the short toast duration; the context must stay valid for the call, since the toast is
     * built from it.
     */
    public static void show(String message, Context cnt) {
        Toast.makeText(cnt, message, Toast.LENGTH_SHORT).show();
    }
}
