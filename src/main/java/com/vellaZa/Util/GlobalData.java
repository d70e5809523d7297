package com.vellaZa.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

import java.util.Stack;

/**
 * State shared by the screens (the screen MainActivity shows and the ones behind it) and small
 * helpers they all use.
 */
public class GlobalData {

    /** The screen MainActivity.loadFragment() shows. */
    public static int CURRENT_FRAG = 0;
    /** The screens to return to, most recent on top. */
    public static Stack<Integer> Fragment_Stack = new Stack<>();
    public static boolean isSearchAndFilter = false;

    /**
     * Whether the event runs on the server's UID endpoints, as the login answer says.
     */
    public static boolean checkForUIDVersion() {
        return new SessionManager(AppController.getInstance()).getUidVersion().equals("1");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static void broadcast(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** Hands the search text to the agenda lists. */
    public static void searchAgenda(String query, Context context) {
        broadcast(context, new Intent("com.AITL21.SearchAgenda").putExtra("agenda_text", query));
    }

    public static void showAgendaTabs(Context context) {
        broadcast(context, new Intent("com.AITL21.showAgendaTabs"));
    }

    public static void hideAgendaTabs(Context context) {
        broadcast(context, new Intent("com.AITL21.hideAgendaTabs"));
    }

    // Login and registration
    public static boolean checkEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Where the event's uploaded images are served. */
    public static String getImageUrl(SessionManager sessionManager) {
        return MyUrls.BASE_URL + "files/";
    }


    // Agenda

    public boolean isConnectingToInternet(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * Tells the user the connection is missing. The action says what follows the OK button;
     * Constants.NO_ACTION only closes the dialog.
     */
    public void showInternetAlertDialog(Context context, String message, int action) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
