/*
 * Lists one header with the topic's title, then a row per video of the topic held in AppDelegate.
 * A tapped video is stored as AppDelegate's selected video, and its URL is opened through an
 * ACTION_VIEW intent. On each resume an AsyncTask writes a log entry off the main thread, with
 * this screen's log code and the selected topic's id.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterTopicoVideo;
import br.com.prinotra.biotrigo.list_setup.ListItemVideo;
import br.com.prinotra.biotrigo.list_setup.SectionItemVideo;
import br.com.prinotra.biotrigo.model.Topico;
import br.com.prinotra.biotrigo.model.TopicoVideo;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.util.AppDelegate;

import java.util.ArrayList;

/**
 * Videos of the seminar topic selected in AppDelegate; a tap plays the video in an outside app.
 */
public class SeminarioTopicoVideosViewController extends AppCompatActivity {

    AppDelegate appDelegate = AppDelegate.getInstance();
    ArrayList<Item> items = new ArrayList<>();
    SetLog log = new SetLog();
    String logTipo = "S_t_v";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_videos);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));

        // Read once and captured by the click listener, so taps use the topic as it was when the
        // screen was built; it must not be null.
        final Topico topico = appDelegate.getTopicoSelecionado();
        // The title is empty when no seminar is selected.
        setTitle(appDelegate.getSeminarioSelecionado() != null ? appDelegate.getSeminarioSelecionado().getTitulo() : "");

        // The header takes position 0, so a video's list position is one more than its index; the
        // tap uses the index i stored in the row.
        items.add(new SectionItemVideo(topico.getTitulo()));
        for (int i = 0; i < topico.getVideos().size(); i++) {
            TopicoVideo video = topico.getVideos().get(i);
            items.add(new ListItemVideo(video.getTitulo(), video.getDescricao(), video.getTopicovideoId(), i));
        }

        ListView listView = (ListView) findViewById(R.id.listVideos);
        listView.setAdapter(new ListAdapterTopicoVideo(this, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the header are ignored.
                if (items.get(position).isItemVideo()) {
                    TopicoVideo video = topico.getVideos().get((int) id);
                    // Stored before leaving the app, so the selection is in place when the user
                    // comes back.
                    appDelegate.setTopicoVideoSelecionado(video);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.getUrl())));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Logs on every resume, so the first show and each return from a video both add an entry.
        new PostTaskSetLog().execute("");
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class PostTaskSetLog extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // The topic is read when the task runs, not when it was posted.
            log.setLog(logTipo, appDelegate.getTopicoSelecionado().getTopicoId());
            return "finished";
        }
    }
}
