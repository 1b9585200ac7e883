/*
 * Shows the media items of one category picked by the launching intent, one row per entry returned
 * by GETDATA, with the title bar and row colours chosen by that category. Tapping a row checks the
 * network and shows a blocking spinner. It then records the choice in the background through
 * Get_New_Media, and afterwards opens the video by its extracted id, falling back to the stored
 * URL. A long press offers sharing or copying the row's URL. Back and the up button return to
 * Activity_MediaGridFr, and the profile item opens Activity_Main; both finish this screen. The
 * click handler writes the selected id and URL fields, and the background task reads them later.
 */
package com.evraVia.kenonya;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_MediaListFr extends ActionBarActivity {

    /**
     * Used twice: to load the list in onCreate, and to supply the user id and notes in the
     * background task.
     */
    private Class_GetData GETDATA = new Class_GetData();
    /**
     * One map per row, keyed by "MediaTitle" and "MediaRead", the same keys the adapter's
     * from-array names.
     */
    private final ArrayList<HashMap<String, ?>> data = new ArrayList<>();
    private ListView ListMedia;
    /**
     * Indexed by list position, so its row order must match data. Column 0 is a numeric id, column
     * 1 the title and column 2 the URL.
     */
    private String[][] ReturnedMedia;
    /**
     * A 1-based category number set in onCreate. It picks the title, the icon and the text colour
     * of odd rows.
     */
    private int mediatyepe = 0;
    /**
     * Stays null until the first tap, which is why onDestroy checks it before dismissing.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Written by the click handler on the main thread before the task starts, then read by the
     * task in both of its phases.
     */
    private int VideoID_Selected = 0;
    private String VideoURL_Selected = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medialistfr);

        Intent i = getIntent();
        // The extra is zero-based, so adding 1 gives the 1 to 8 the branches test; position 2
        // gives category 3. The launching intent must carry extras, because getExtras() is
        // dereferenced directly.
        int position = i.getExtras().getInt("id");
        mediatyepe = position + 1;

        Resources res = getResources();
        Bitmap bMap = BitmapFactory.decodeResource(res, R.drawable.nav_head_black);
        BitmapDrawable actionBarBackground = new BitmapDrawable(res, bMap);
        ActionBar Actionb = getSupportActionBar();

        Actionb.setBackgroundDrawable(actionBarBackground);
        Actionb.setDisplayShowHomeEnabled(true);
        Actionb.setHomeButtonEnabled(true);
        Actionb.setDisplayHomeAsUpEnabled(true);
        // A value outside 1 to 8 keeps the default title and icon.
        if (mediatyepe == 1) {
            Actionb.setTitle("\u00e3\u00c4\u00ca\u00e3\u00d1\u00c7\u00ca");
            Actionb.setIcon(R.drawable.lib_camp);
        }
        else if (mediatyepe == 2) {
            Actionb.setTitle("\u00cf\u00d1\u00d3 \u00df\u00ca\u00c7\u00c8");
            Actionb.setIcon(R.drawable.lib_bible);
        }
        else if (mediatyepe == 3) {
            Actionb.setTitle("\u00ca\u00c3\u00e3\u00e1\u00c7\u00ca");
            Actionb.setIcon(R.drawable.lib_meditation);
        }
        else if (mediatyepe == 4) {
            Actionb.setTitle("\u00e1\u00c7\u00e5\u00e6\u00ca \u00cf\u00dd\u00c7\u00da\u00ed");
            Actionb.setIcon(R.drawable.lib_defence);
        }
        else if (mediatyepe == 5) {
            Actionb.setTitle("\u00c3\u00d3\u00c6\u00e1\u00c9");
            Actionb.setIcon(R.drawable.lib_ask);
        }
        else if (mediatyepe == 6) {
            Actionb.setTitle("\u00c7\u00cc\u00ca\u00e3\u00c7\u00da\u00c7\u00ca");
            Actionb.setIcon(R.drawable.lib_meeting);
        }
        else if (mediatyepe == 7) {
            Actionb.setTitle("\u00c7\u00e1\u00c7\u00d3\u00d1\u00c9");
            Actionb.setIcon(R.drawable.lib_family);
        }
        else if (mediatyepe == 8) {
            Actionb.setTitle("\u00ca\u00d1\u00c7\u00e4\u00ed\u00e3");
            Actionb.setIcon(R.drawable.lib_trnima);
        }

        getSharedPreferences("TextSizes", Context.MODE_PRIVATE);
        ListMedia = (ListView) findViewById(R.id.listmediafr);

        // Each returned row becomes one map in data below, in the same order.
        ReturnedMedia = GETDATA.GetAllMediaListFr(this, mediatyepe);

        for (int ii = 0; ii < ReturnedMedia.length; ii++) {
            HashMap<String, Object> row = new HashMap<>();
            row.put("MediaTitle", ReturnedMedia[ii][1]);

            // The icon alternates by row parity: even indexes get vedio_dark and odd ones
            // vedio_seen, whatever the row holds.
            if (ii % 2 == 0) {
                row.put("MediaRead", R.drawable.vedio_dark);
            }
            else {
                row.put("MediaRead", R.drawable.vedio_seen);
            }
            data.add(row);
        }

        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), data,
                R.layout.list_mediafr, new String[]{"MediaTitle", "MediaRead"},
                new int[]{R.id.txtnotetitlefr, R.id.imagenotereadfr}) {
            // Runs each time a row is drawn. The text size is read from "TextSizes" on every call,
            // so a changed "ListRow_TextSize" shows on the next redraw; 22 is used when it is
            // unset.
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView text = (TextView) view.findViewById(R.id.txtnotetitlefr);
                SharedPreferences sharedpreferences = getSharedPreferences("TextSizes", Context.MODE_PRIVATE);
                text.setTextSize(sharedpreferences.getFloat("ListRow_TextSize", 22));

                // Both branches set the background because rows are recycled through convertView;
                // otherwise a reused view would keep the grey of an earlier even row. Categories 5
                // to 8 repeat the colours of 1 to 4, and any other value falls back to the blue of
                // 1.
                if (position % 2 == 0) {
                    text.setTextColor(Color.BLACK);
                    view.setBackgroundColor(Color.rgb(164, 165, 165));
                }
                else {
                    view.setBackgroundColor(Color.TRANSPARENT);
                    if (mediatyepe == 1) {
                        text.setTextColor(Color.rgb(50, 172, 250));
                    }
                    else if (mediatyepe == 2) {
                        text.setTextColor(Color.rgb(240, 19, 88));
                    }
                    else if (mediatyepe == 3) {
                        text.setTextColor(Color.rgb(236, 148, 61));
                    }
                    else if (mediatyepe == 4) {
                        text.setTextColor(Color.rgb(45, 161, 72));
                    }
                    else if (mediatyepe == 5) {
                        text.setTextColor(Color.rgb(50, 172, 250));
                    }
                    else if (mediatyepe == 6) {
                        text.setTextColor(Color.rgb(240, 19, 88));
                    }
                    else if (mediatyepe == 7) {
                        text.setTextColor(Color.rgb(236, 148, 61));
                    }
                    else if (mediatyepe == 8) {
                        text.setTextColor(Color.rgb(45, 161, 72));
                    }
                    else {
                        text.setTextColor(Color.rgb(50, 172, 250));
                    }
                }
                return view;
            }
        };

        ListMedia.setAdapter(adapter);
        // Long presses on rows go to onCreateContextMenu and onContextItemSelected below.
        registerForContextMenu(ListMedia);

        ListMedia.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adp, View v, int i, long l) {
                // With no connection the user gets only a toast: nothing is recorded and no video
                // opens.
                Class_NetworkConnected HasConn = new Class_NetworkConnected();
                boolean valid = HasConn.hasConnection(Activity_MediaListFr.this);

                if (valid) {
                    // Integer.parseInt throws NumberFormatException if column 0 is not numeric.
                    VideoID_Selected = Integer.parseInt(ReturnedMedia[i][0]);
                    VideoURL_Selected = ReturnedMedia[i][2];

                    // A non-cancelable spinner blocks input until onPostExecute dismisses it,
                    // which keeps a second tap from overwriting the selected fields while a task
                    // runs.
                    mProgressDialog = new ProgressDialog(Activity_MediaListFr.this);
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mProgressDialog.setMessage("Loading ...");
                    mProgressDialog.show();

                    AsyncTask_ProgressBarSendMsg mProgressbarAsync = new AsyncTask_ProgressBarSendMsg();
                    mProgressbarAsync.execute();
                }
                else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection .. Please, Connect and try again", Toast.LENGTH_LONG).show();
                }
            }
        });
    } //End of OnCreate

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_share, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info.position indexes ReturnedMedia directly. The title is taken from the row's visible
        // text, trimmed, and the URL from column 2.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        TextView MediaTxtView = (TextView) info.targetView.findViewById(R.id.txtnotetitlefr);
        String MediaTitle = MediaTxtView.getText().toString().trim();
        String MediaURL = ReturnedMedia[info.position][2];

        Class_SharingManager SM = new Class_SharingManager();

        switch (item.getItemId()) {
            case R.id.ShareitemFacebook:
                // The two share cases differ only in the last argument, which follows the menu
                // item chosen.
                SM.WhatToShare(6, MediaTitle, MediaURL, this, 1);
                return true;
            case R.id.ShareitemWhatsApp:
                SM.WhatToShare(6, MediaTitle, MediaURL, this, 2);
                return true;
            case R.id.ShareitemCopy:
                // Only the URL is copied, not the title, through the older
                // android.text.ClipboardManager.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(MediaURL);
                return true;
            default:
                // Returning false leaves unknown items to other handlers.
                return false;
        }
    } //end of onContextItemSelected

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu_actionbar_main, menu);

        if (menu != null) {
            // findItem's result is used without a check, so menu_actionbar_main must contain
            // item_ShowProfile.
            menu.findItem(R.id.item_ShowProfile).setIcon(R.drawable.actionbar_home);
        }
        return true;
    } //end of CreateOptionsMenu


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up starts the grid screen and finishes this one, instead of relying on the back
            // stack.
            case android.R.id.home:
                Intent inKenonia = new Intent(this, Activity_MediaGridFr.class);
                startActivity(inKenonia);
                finish();
                return true;
            case R.id.item_ShowProfile:
                Intent inKenonia2 = new Intent(this, Activity_Main.class);
                startActivity(inKenonia2);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    } // end of onOptionsItemSelected

    @Override
    protected void onDestroy() {
        // A recording still running leaves its progress dialog with this screen.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the up button. Other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent inMain = new Intent(this, Activity_MediaGridFr.class);
            startActivity(inMain);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    } //end of onKeyDown

    /**
     * doInBackground makes the recording call off the main thread. onPostExecute runs on the main
     * thread, so the video opens only after the recording call has returned.
     */
    private class AsyncTask_ProgressBarSendMsg extends AsyncTask<Void, Integer, Void> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... param) {
            Get_New_Media GNM = new Get_New_Media();
            // The call receives the selected id together with the current user's id and notes from
            // GETDATA.
            GNM.Record_MediaFr(VideoID_Selected, GETDATA.GetUserID(Activity_MediaListFr.this), GETDATA.GetUserNotes(Activity_MediaListFr.this));
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mProgressDialog.dismiss();

            // For a URL ending "watch?v=abc&t=5", the text after "v=" is "abc&t=5"; its "&" is at
            // index 3, so the id is "abc". With no "&" the whole remainder is the id. An "&" at
            // index 0 fails the > 0 test, so the remainder is kept whole. Without "v=", indexOf
            // gives -1 and substring(1) still succeeds, but the intent below then uses the stored
            // URL.
            int IndexOfVID = VideoURL_Selected.indexOf("v=");
            String MediaURLAfterVID = VideoURL_Selected.substring(IndexOfVID+2);
            int IndexOf1stAnd = MediaURLAfterVID.indexOf("&");

            String FinalURL = "";
            if (IndexOf1stAnd > 0) {
                FinalURL = MediaURLAfterVID.substring(0, IndexOf1stAnd);
            }
            else {
                FinalURL = MediaURLAfterVID;
            }

            try{
                // The vnd.youtube scheme hands the bare id to an app that handles it. If no
                // activity matches, startActivity throws, and the full stored URL is opened
                // instead. A toast appears only when both attempts fail. A URL without "v=" has no
                // id to cut out, so the stored URL is opened at once.
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(IndexOfVID < 0 ? VideoURL_Selected : "vnd.youtube://" + FinalURL));
                // "force_fullscreen" goes only with the first intent; the fallback intent opens
                // the URL without it.
                intent.putExtra("force_fullscreen",true);
                startActivity(intent);
            }catch(Exception e){
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(VideoURL_Selected));
                    startActivity(intent);
                }catch(Exception e1){
                    Toast.makeText(getApplicationContext(),"Can not open the vedio !",Toast.LENGTH_LONG).show();
                }
            }
        }
    }  //end of ProgressBarSendMsg class
}
