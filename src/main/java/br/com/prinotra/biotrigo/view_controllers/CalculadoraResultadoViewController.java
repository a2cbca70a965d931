/*
 * Shows the calculator results held in the shared AppDelegate as a list. On pause, it saves the
 * AppDelegate's two lists of failed log URLs to preferences as JSON. onCreate locks portrait
 * orientation, styles the action bar and status bar white, hides the empty-state text and then
 * calls setupList. setupList builds a section header followed by one row per result, with each
 * value rounded to a whole number. If there are no results, no adapter is attached and the
 * centered message is shown instead.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterCalculadoraResultado;
import br.com.prinotra.biotrigo.list_setup.ListItemCalculadoraResultado;
import br.com.prinotra.biotrigo.list_setup.SectionItemDetalhe;
import br.com.prinotra.biotrigo.model.Resultado;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.SavePreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalculadoraResultadoViewController extends AppCompatActivity {

    static final private String TAG = "CalculadoraResultadoVie";

    //Variables
    Context context;
    ListView listView;

    /**
     * Rows fed to the adapter; setupList only appends to this list, so it is meant to run once per
     * activity instance, as onCreate does.
     */
    ArrayList<Item> items = new ArrayList<>();
    /**
     * Empty-state label; it is hidden in onCreate and made visible by setupList only when
     * AppDelegate has no results.
     */
    TextView centerText;

    AppDelegate appDelegate;
    SavePreferences savePreferences;

    private static CalculadoraResultadoViewController activityInstance;

    ListAdapterCalculadoraResultado adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.view_calculadora_resultado);

        appDelegate = AppDelegate.getInstance();
        context = this;
        activityInstance = this;
        savePreferences = new SavePreferences();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        centerText = (TextView) findViewById(R.id.center_text);
        // Hidden before setupList runs, so it appears only in the no-results branch.
        centerText.setVisibility(View.GONE);

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and setStatusBarColor need API 23 (M); the flag draws
        // dark status icons so they stay visible on the white bar, while older versions keep the
        // default status bar.
        if (currentapiVersion >= Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }

        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        setTitle(getResources().getString(R.string.Resultado));

        // Runs last because it needs the layout from setContentView and the appDelegate and
        // context fields set above.
        setupList();
    }

    public void setupList() {

        // A null or empty result list takes the else branch; otherwise the section title always
        // comes from the first result's getDescricaoSection.
        if (appDelegate.getArrayResultado() != null && appDelegate.getArrayResultado().size() > 0) {

            items.add(new SectionItemDetalhe(appDelegate.getArrayResultado().get(0).getDescricaoSection()));

            String res;

            if (appDelegate.getArrayResultado().size() > 0) {

                // Exactly two results produce two rows; any other count reads entries 0, 1 and 2,
                // so that branch expects at least three results.
                if (appDelegate.getArrayResultado().size() == 2){

                    Resultado resultado1 = appDelegate.getArrayResultado().get(0);
                    // Math.round gives a whole number and the empty-string concatenation turns it
                    // into text, so a result of 12.5 is shown as "13".
                    res = "" + Math.round(resultado1.getResultado());
                    items.add(new ListItemCalculadoraResultado(res, resultado1.getDescricao()));

                    Resultado resultado2 = appDelegate.getArrayResultado().get(1);
                    res = "" + Math.round(resultado2.getResultado());
                    items.add(new ListItemCalculadoraResultado(res, resultado2.getDescricao()));

                }else {

                    Resultado resultado1 = appDelegate.getArrayResultado().get(0);
                    res = "" + Math.round(resultado1.getResultado());
                    items.add(new ListItemCalculadoraResultado(res, resultado1.getDescricao()));

                    Resultado resultado2 = appDelegate.getArrayResultado().get(1);
                    res = "" + Math.round(resultado2.getResultado());
                    items.add(new ListItemCalculadoraResultado(res, resultado2.getDescricao()));

                    Resultado resultado3 = appDelegate.getArrayResultado().get(2);
                    res = "" + Math.round(resultado3.getResultado());
                    items.add(new ListItemCalculadoraResultado(res, resultado3.getDescricao()));

                }
            }

            // The adapter and ListView are wired up only when there are results; in the empty case
            // the list keeps no adapter.
            adapter = new ListAdapterCalculadoraResultado(context, items);
            listView = (ListView) findViewById(R.id.listCalculadoraResultado);
            listView.setAdapter(adapter);

        } else {
            centerText.setText(context.getString(R.string.there_are_no_results));
            centerText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {

        // Both keys are cleared first, so a null list in AppDelegate leaves an empty string rather
        // than the value saved on an earlier pause.
        savePreferences.SavePreferencesString("RendimentoLogFailed", "", context);
        savePreferences.SavePreferencesString("DensidadeLogFailed", "", context);

        if(appDelegate.getArrayRendimentoLogFailed() != null) {

            // Each failed URL is wrapped in its own object, so a list of "a" and "b" is saved as
            // {"URLS":[{"url":"a"},{"url":"b"}]}; a JSONException on one entry is printed and that
            // entry is skipped while the rest are kept.
            JSONArray list2 = new JSONArray();

            for (int i = 0; i < appDelegate.getArrayRendimentoLogFailed().size(); i++) {
                String s = appDelegate.getArrayRendimentoLogFailed().get(i);
                try {
                    JSONObject inner1 = new JSONObject();
                    inner1.put("url",s);
                    list2.put(inner1);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            JSONObject finalObj = new JSONObject();

            try {
                finalObj.put("URLS",list2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            savePreferences.SavePreferencesString("RendimentoLogFailed", finalObj.toString(), context);
        }

        // Same encoding as the block above, stored under DensidadeLogFailed and built from the
        // density failure list.
        if(appDelegate.getArrayDensidadeLogFailed() != null) {

            JSONArray list2 = new JSONArray();

            for (int i = 0; i < appDelegate.getArrayDensidadeLogFailed().size(); i++) {
                String s = appDelegate.getArrayDensidadeLogFailed().get(i);
                try {
                    JSONObject inner1 = new JSONObject();
                    inner1.put("url",s);
                    list2.put(inner1);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            JSONObject finalObj = new JSONObject();

            try {
                finalObj.put("URLS",list2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            savePreferences.SavePreferencesString("DensidadeLogFailed", finalObj.toString(), context);
        }

        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_logo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSomethingClicked;
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes this screen and reports the click as
            // handled; every other item goes to the default handling.
            case android.R.id.home:
                finish();
                isSomethingClicked = true;
                break;
            default:
                isSomethingClicked = super.onOptionsItemSelected(item);
                break;
        }
        return isSomethingClicked;
    }
}
