/*
 * Shows the caller's images in a one-row list whose adapter lays out the swipeable pager, with a
 * second page-indicator row for two of the origins. The origin and starting page are read from the
 * intent once, in onCreate, and handed to the adapter. finish reads the current page back from the
 * adapter's ViewPager and returns it, so the caller can resume at the page the user left.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterFullscreenImage;
import br.com.prinotra.biotrigo.list_setup.ListItemFullscreenImages;
import br.com.prinotra.biotrigo.list_setup.ListItemIndicators;

import java.util.ArrayList;

/**
 * The images of a detail screen, full screen and swipeable. The caller names itself by an extra
 * whose key is its name ("noticiadetalhe", "doencadetalhe", "doencaitem", "materia",
 * "notificacao"; none means the disease screen's own images) and may pass "currentPosition"; on
 * leaving, the page shown is returned as "position".
 */
public class FullScreenImageViewController extends AppCompatActivity {

    /**
     * Order matters: the loop below keeps the last origin whose extra is present, so with both
     * "materia" and "notificacao" extras the origin becomes "notificacao".
     */
    private static final String[] ORIGENS = {"noticiadetalhe", "doencadetalhe", "doencaitem", "materia", "notificacao"};

    ArrayList<Item> items = new ArrayList<>();
    ListAdapterFullscreenImage adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_fullscreen_image);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.Black)));
        setTitle("");

        // This is the default when no listed extra is present; only each extra's key is tested,
        // never its value.
        String from = "doencaitem";
        for (String origem : ORIGENS) {
            if (getIntent().hasExtra(origem)) {
                from = origem;
            }
        }

        items.add(new ListItemFullscreenImages());
        // only these two origins show page indicators
        if (from.equals("noticiadetalhe") || from.equals("doencadetalhe")) {
            items.add(new ListItemIndicators());
        }
        // currentPosition defaults to 0, the first page, when the caller passes none.
        adapter = new ListAdapterFullscreenImage(this, items, from, getIntent().getIntExtra("currentPosition", 0));
        ((ListView) findViewById(R.id.listFullscreenImage)).setAdapter(adapter);
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        // When the adapter has no ViewPager yet, 0 is returned. The result is set before
        // super.finish() so that it is in place when the activity closes.
        data.putExtra("position", adapter.getViewPager() != null ? adapter.getViewPager().getCurrentItem() : 0);
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through finish(), so the current page is returned here just as on Back.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
