/*
 * Drives a crop yield calculator screen: it builds a list of section headers, selection rows,
 * numeric steppers and a Calcular action row, and turns a tap on the action into two estimated
 * yield figures. Tapping a selection row opens the culture or cultivar picker. Tapping a stepper
 * opens an input dialog, and inputDataValueSet clamps a returned value into that stepper's range.
 * Tapping the action with a culture selected runs calcular and opens the result screen. The five
 * inputs, their ranges and both results live in static fields shared across instances, and
 * onResume resets them to the selected culture's defaults before rebuilding the list, while
 * calcular reads the steppers back by fixed list positions, so setupList's row order and
 * calcular's indices must change together.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterCalculadoraRendimento;
import br.com.prinotra.biotrigo.list_setup.ListItemAction;
import br.com.prinotra.biotrigo.list_setup.ListItemBlank;
import br.com.prinotra.biotrigo.list_setup.ListItemSelect;
import br.com.prinotra.biotrigo.list_setup.ListItemStepper;
import br.com.prinotra.biotrigo.list_setup.SectionItemDetalhe;
import br.com.prinotra.biotrigo.model.Resultado;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.set.SetLogCalculadoraRendimento;
import br.com.prinotra.biotrigo.util.AlertMessages;
import br.com.prinotra.biotrigo.util.AppDelegate;

import java.util.ArrayList;

public class CalculadoraRendimentoViewController extends AppCompatActivity {

    private static final String TAG = "CalculadoraRendimentoVi";

    /**
     * Holds this activity itself, set in onCreate, and is used wherever a Context is needed,
     * including inside the click listener and the dialog calls.
     */
    Context context;

    // Object
    static private CalculadoraRendimentoViewController calculadoraRendimento;
    /**
     * Shared application state: supplies the selected culture and cultivar, and receives the
     * Resultado list that calcular fills just before the result screen is opened.
     */
    AppDelegate appDelegate = AppDelegate.getInstance();

    // Adapter
    ListAdapterCalculadoraRendimento adapter;

    // List
    ListView listView;
    /**
     * Rows shown by the list in display order; calcular reads stepper values back from fixed
     * positions in this list, so its layout is part of the calculation.
     */
    ArrayList<Item> items = new ArrayList<Item>();
    
    // Variables
    AlertMessages messageMethods;

    /**
     * Only the screen-size bits of the configuration's screenLayout, used to pick the title.
     */
    int screenSize;
    
    /**
     * Each input has a current value plus a minimum and maximum; the steppers are built from
     * these, and being static they outlive any one activity instance and are read by the log task.
     * These starting values last only until the first onResume calls ajustarValores, whose culture
     * id 1 set differs from them only in pmsMax (200 instead of 55).
     */
    static private Integer pms = 33, pmsMin = 20, pmsMax = 55;
    static private Integer spacing = 17, spacingMin = 10, spacingMax = 34;
    static private Integer cobs = 75, cobsMin = 30, cobsMax = 200;
    static private Integer grains = 30, grainsMin = 10, grainsMax = 60;
    static private Integer losses = 8, lossesMin = 3, lossesMax = 30;

    /**
     * Last computed yield and that yield times 2.42, static so the calculation log task can still
     * read result after calcular has returned.
     */
    static private double result = 0.0, resultAlq = 0.0;
    /**
     * Index offset calcular subtracts from stepper positions: 0 for culture id 1, 2 for higher
     * ids, whose lists lack the two cultivar rows.
     */
    static private Integer menosPosicao = 0;

    SetLog log = new SetLog();
    /**
     * Event type passed to SetLog; onResume sets it to Cal_r and calcular to Cal_r_res just before
     * each starts a PostTaskSetLog.
     */
    String logTipo = "Cal_r";
    SetLogCalculadoraRendimento logCalculadora = new SetLogCalculadoraRendimento();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fixed to portrait, so rotation never recreates the activity and rebuilds the list.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        this.setContentView(R.layout.view_calculadora_rendimento);
        
        this.context = this;
        
        // Object
        calculadoraRendimento = this;
        
        // Fix style ActionBar
        ActionBar mActionBar = this.getSupportActionBar();
        // Shows the up arrow; its press arrives as android.R.id.home in onOptionsItemSelected.
        mActionBar.setDisplayHomeAsUpEnabled(true);
        
        // Light status bar on Marshmallow and up
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The light-status-bar flag draws dark status icons so they stay visible on the white
            // status bar set below; the flag needs API 23, hence the version check.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }
        
        mActionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        
        this.messageMethods =  new AlertMessages(this.context);

        // Example: a large or xlarge layout gets the Calculadora_Determinacao title, while normal,
        // small and undefined sizes all fall to the rendimento title.
        this.screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch(this.screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                this.setTitle(getResources().getString(R.string.rendimento));
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                this.setTitle(getResources().getString(R.string.Calculadora_Determinacao));
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                this.setTitle(getResources().getString(R.string.Calculadora_Determinacao));
                break;
            default:
                this.setTitle(getResources().getString(R.string.rendimento));
                break;
        }
        
        // initialize List View
        this.listView = (ListView)this.findViewById(R.id.listCalculadoraRendimento);
        // Routes taps by the row's kind through three independent checks; rows reporting none of
        // the three kinds, such as headers, do nothing.
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> adapter, View item, int position, long id) {
                
                // Action
                if (items.get(position).isItemAction()) {
                    // Without a culture the cobs and grains steppers calcular reads are not in the
                    // list, so the calculation is refused with an error message instead.
                    if (appDelegate.getCulturaSelecionada() != null) {
                        // calcular runs synchronously first, so the shared result list is already
                        // filled when the result screen is started.
                        calcular();
                        Intent details = new Intent(context, CalculadoraResultadoViewController.class);
                        context.startActivity(details);
                    } else {
                        AlertMessages.errorMessage(context, context.getResources().getString(R.string.no_crop_selected));
                    }
                }
                
                // Select index 0 is the culture row and 1 the cultivar row, matching the indices
                // given in setupList.
                if (items.get(position).isItemSelect()) {
                    ListItemSelect stepperItem = (ListItemSelect) items.get(position);
                    if (stepperItem.getIndice() == 0) {
                        Intent details = new Intent(context, SelectCulturaViewController.class);
                        context.startActivity(details);
                    } else if (stepperItem.getIndice() == 1) {
                        Intent details = new Intent(context, SelectCultivarViewController.class);
                        context.startActivity(details);
                    }

                }
                
                // The stepper index picks both the key and the current value handed to the dialog;
                // the same keys are the cases inputDataValueSet switches on to update the matching
                // field and stepper.
                if (items.get(position).isItemStepper()) {
                    ListItemStepper stepperItem = (ListItemStepper) items.get(position);
                    
                    switch (stepperItem.getIndice()) {
                        case 0:
                            // Opens the dialog only while the static instance's root view is
                            // shown, so a tap arriving when the screen is not visible opens
                            // nothing.
                            if (calculadoraRendimento.getWindow().getDecorView().getRootView().isShown()) {
                                messageMethods.inputDataMessage(context, "TKW", pms, stepperItem);
                            }
                            break;
                            
                        case 1:
                            if (calculadoraRendimento.getWindow().getDecorView().getRootView().isShown()) {
                                messageMethods.inputDataMessage(context, "S", spacing, stepperItem);
                            }
                            break;
                            
                        case 2:
                            if (calculadoraRendimento.getWindow().getDecorView().getRootView().isShown()) {
                                messageMethods.inputDataMessage(context, "C", cobs, stepperItem);
                            }
                            break;
                            
                        case 3:
                            if (calculadoraRendimento.getWindow().getDecorView().getRootView().isShown()) {
                                messageMethods.inputDataMessage(context, "G", grains, stepperItem);
                            }
                            break;
                            
                        case 4:
                            if (calculadoraRendimento.getWindow().getDecorView().getRootView().isShown()) {
                                messageMethods.inputDataMessage(context, "L", losses, stepperItem);
                            }
                            break;
                            
                        default:
                            break;
                    }
                }
            }
        });
        this.setupList();
    }
    
    /*
     * Creates all the lists, sections, etc.
     */
    public void setupList() {
        
        // Row order here fixes the positions calcular reads: with culture id 1 the steppers land
        // at 5, 7, 9, 11 and 13; ids 2 and 3, without the two cultivar rows, put them two places
        // earlier.
        this.items.add(new SectionItemDetalhe(this.getResources().getString(R.string.Cultura).toUpperCase()));
        
        this.items.add(new ListItemSelect(appDelegate.getCulturaSelecionada() != null ?
                appDelegate.getCulturaSelecionada().getDescricao() : context.getResources().getString(R.string.Selecionar), 0));
        
        // Cultivar rows appear only for culture id 1; PostTaskSetLogCalculadora likewise blanks
        // cultivar data for ids 2 and 3.
        if (appDelegate.getCulturaSelecionada() != null && appDelegate.getCulturaSelecionada().getCulturaId() == 1) {
            this.items.add(new SectionItemDetalhe(this.getResources().getString(R.string.Cultivar).toUpperCase()));
            
            this.items.add(new ListItemSelect(appDelegate.getCultivarSelecionadaCalculadora() != null ?
                    appDelegate.getCultivarSelecionadaCalculadora().getNome() : context.getResources().getString(R.string.Selecionar), 1));
        }
        
        this.items.add(new SectionItemDetalhe(this.getResources().getString(R.string.Peso_mil).toUpperCase()));
        
        // The last argument is the stepper index onItemClick switches on; 0 is this first stepper
        // and maps to the TKW dialog key.
        this.items.add(new ListItemStepper(
                this.getResources().getString(R.string.Gramas),
                pms,
                pmsMin,
                pmsMax,
                0));
        
        this.items.add(new SectionItemDetalhe(this.getResources().getString(R.string.Espacamento).toUpperCase()));
        
        this.items.add(new ListItemStepper(
                this.getResources().getString(R.string.Centimetros),
                spacing,
                spacingMin,
                spacingMax,
                1));
        
        // The per-linear-metre stepper and its culture-specific header are added only once a
        // culture is selected; ids other than 1 to 3 get the stepper without a header.
        if (appDelegate.getCulturaSelecionada() != null) {
            switch (appDelegate.getCulturaSelecionada().getCulturaId()) {
                case 1:
                    this.items.add(new SectionItemDetalhe(this.getResources().getString(R.string.Spikes).toUpperCase()));
                    break;
                case 2:
                    this.items.add(new SectionItemDetalhe(this.getResources().getString(R.string.Vagens).toUpperCase()));
                    break;
                case 3:
                    this.items.add(new SectionItemDetalhe(this.getResources().getString(R.string.Espigas).toUpperCase()));
                    break;
                default:
                    break;
            }

            this.items.add(new ListItemStepper(
                    this.getResources().getString(R.string.Metro_linear),
                    cobs,
                    cobsMin,
                    cobsMax,
                    2));
        }
        
        // The grains header is added for any selected culture, but a stepper follows only for ids
        // 1 to 3, each with its own unit label.
        if (appDelegate.getCulturaSelecionada() != null) {
            this.items.add(new SectionItemDetalhe(this.getResources().getString(R.string.Graos).toUpperCase()));
            
            switch (appDelegate.getCulturaSelecionada().getCulturaId()) {
                case 1:
                    this.items.add(new ListItemStepper(
                            this.getResources().getString(R.string.Por_Spike),
                            grains,
                            grainsMin,
                            grainsMax,
                            3));
                    break;
                case 2:
                    this.items.add(new ListItemStepper(
                            this.getResources().getString(R.string.Por_Vagem),
                            grains,
                            grainsMin,
                            grainsMax,
                            3));
                    break;
                case 3:
                    this.items.add(new ListItemStepper(
                            this.getResources().getString(R.string.Por_Espiga),
                            grains,
                            grainsMin,
                            grainsMax,
                            3));
                    break;
                default:
                    break;
            }
        }
        
        // Losses stepper, index 4; calcular treats its value as a percentage subtracted from 100.
        this.items.add(new SectionItemDetalhe(this.getResources().getString(R.string.Perda).toUpperCase()));

        this.items.add(new ListItemStepper(
                context.getString(R.string.per),
                losses,
                lossesMin,
                lossesMax,
                4));
        
        // Blank spacer then the action row, which onItemClick recognises through isItemAction
        // rather than by position.
        this.items.add(new ListItemBlank());

        this.items.add(new ListItemAction(this.getResources().getString(R.string.Calcular), 0));
        
        // A new adapter is created on every call and bound to whatever list items refers to at
        // that moment.
        this.adapter = new ListAdapterCalculadoraRendimento(context, this.items);
        this.listView.setAdapter(this.adapter);
    }

    /**
     * Only redraws the rows from items; it changes no stored value.
     */
    public void changed() {
        adapter.notifyDataSetChanged();
    }


    
    /**
     * Copies the five stepper values into the static fields, computes both yields, replaces the
     * shared result list with them, then starts both log tasks. Requires a selected culture, since
     * the indices assume the cobs and grains rows exist.
     */
    public void calcular() {

        this.menosPosicao = 0;

        if (appDelegate.getCulturaSelecionada() != null && appDelegate.getCulturaSelecionada().getCulturaId() > 1) {
            this.menosPosicao = 2;
        }

        // Example: culture id 2 sets the offset to 2, so pms is read from 5-2 = 3, spacing from
        // 7-2 = 5 and losses from 13-2 = 11.
        ListItemStepper listItem = (ListItemStepper) items.get(5-this.menosPosicao);
        this.pms = listItem.getValor();
        
        listItem = (ListItemStepper) items.get(7-this.menosPosicao);
        this.spacing = listItem.getValor();
        
        listItem = (ListItemStepper) items.get(9-this.menosPosicao);
        this.cobs = listItem.getValor();
        
        listItem = (ListItemStepper) items.get(11-this.menosPosicao);
        this.grains = listItem.getValor();
        
        listItem = (ListItemStepper) items.get(13-this.menosPosicao);
        this.losses = listItem.getValor();
        
        // Formula
        this.result = 0.0;
        // 100 / spacing turns the centimetre row spacing into rows per metre; times cobs and
        // grains gives grains per square metre, times pms/1000 the grams, /1000 then ×10000 scales
        // to kilograms over ten thousand square metres, /60 divides into 60-unit bags and the last
        // factor removes the loss percentage. Example with 33, 17, 75, 30, 8: 5.882 × 75 × 30 =
        // 13235.3, × 0.033 = 436.76, /1000 × 10000 = 4367.6, /60 = 72.79, × 0.92 ≈ 66.97.
        this.result = (((100.00 / ((double)this.spacing)) * ((double)this.cobs) * (double)this.grains * ((double)this.pms/1000.00) / 1000.00 * 10000.00) / 60.00) * ((100 - ((double)this.losses))/100);
        // Example: 66.97 × 2.42 ≈ 162.07, stored as the second result.
        this.resultAlq = this.result * 2.42;
        
        // Model
        Resultado resultado = new Resultado();
        // The shared list is cleared first so it holds only this run's two results, in order: the
        // bag yield, then the 2.42-scaled one.
        appDelegate.getArrayResultado().clear();
        resultado.setResultado(this.result);
        resultado.setDescricao(getResources().getString(R.string.Rendimento_Saca));
        resultado.setDescricaoSection(getResources().getString(R.string.Rendimento_Estimado));
        appDelegate.getArrayResultado().add(resultado);
        
        Resultado resultado2 = new Resultado();
        resultado2.setResultado(this.resultAlq);
        resultado2.setDescricao(getResources().getString(R.string.Rendimento_Alqueire));
        resultado2.setDescricaoSection(getResources().getString(R.string.Rendimento_Estimado));
        appDelegate.getArrayResultado().add(resultado2);

        // logTipo is set before the task starts; the task reads the field when its background work
        // runs, not when it is created.
        this.logTipo = "Cal_r_res"; new PostTaskSetLog().execute("");
        // Logs the culture, cultivar, five inputs and result from the static fields as they stand
        // after this calculation.
        new PostTaskSetLogCalculadora().execute("");

    }

    /**
     * Resets every value and range for the selected culture: ids 1 and 2 have their own sets,
     * while any other id and no culture share the third set. Since onResume calls it, values typed
     * before leaving the screen are replaced on return.
     */
    public void ajustarValores() {
        if (appDelegate.getCulturaSelecionada() != null) {
            if (appDelegate.getCulturaSelecionada().getCulturaId() == 1) {
                this.pms = 33; this.pmsMin = 20; this.pmsMax = 200;
                this.spacing = 17; this.spacingMin = 10; this.spacingMax = 34;
                this.cobs = 75; this.cobsMin = 30; this.cobsMax = 200;
                this.grains = 30; this.grainsMin = 10; this.grainsMax = 60;
                this.losses = 8; this.lossesMin = 3; this.lossesMax = 30;
            } else if (appDelegate.getCulturaSelecionada().getCulturaId() == 2) {
                this.pms = 170; this.pmsMin = 100; this.pmsMax = 250;
                this.spacing = 45; this.spacingMin = 30; this.spacingMax = 60;
                this.cobs = 500; this.cobsMin = 50; this.cobsMax = 3000;
                this.grains = 2; this.grainsMin = 1; this.grainsMax = 4;
                this.losses = 7; this.lossesMin = 5; this.lossesMax = 30;
            } else {
                this.pms = 350; this.pmsMin = 140; this.pmsMax = 500;
                this.spacing = 50; this.spacingMin = 45; this.spacingMax = 100;
                this.cobs = 5; this.cobsMin = 1; this.cobsMax = 10;
                this.grains = 500; this.grainsMin = 50; this.grainsMax = 1000;
                this.losses = 7; this.lossesMin = 5; this.lossesMax = 10;
            }
        } else {
            this.pms = 350; this.pmsMin = 140; this.pmsMax = 500;
            this.spacing = 50; this.spacingMin = 45; this.spacingMax = 100;
            this.cobs = 5; this.cobsMin = 1; this.cobsMax = 10;
            this.grains = 500; this.grainsMin = 50; this.grainsMax = 1000;
            this.losses = 7; this.lossesMin = 5; this.lossesMax = 10;
        }
    }

    /**
     * Rebuilds by calling setupList, which appends rows to the current items list and binds a new
     * adapter.
     */
    public void updateLayout() {
        this.setupList();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        switch (item.getItemId()) {
        
        case R.id.ic_action_about:
            Intent intent = new Intent(context, InformacaoRendimentoViewController.class);
            startActivity(intent);
            break;
        // Also clears the static instance, so getCalculadoraRendimento returns null once the
        // screen is closed this way.
        case android.R.id.home:
            this.finish();
            this.setCalculadoraRendimento(null);
            break;
        default:
            // Unhandled items go to the superclass, whose return value is passed through.
            retValue = super.onOptionsItemSelected(item);
            break;
        }
        return retValue;
    }
    
    /**
     * Runs after onCreate too: the adapter exists by then, so even the first showing discards the
     * onCreate list and rebuilds it with ajustarValores defaults.
     */
    @Override
    protected void onResume() {
        this.logTipo = "Cal_r";
        new PostTaskSetLog().execute("");
        
        if (this.adapter != null) {
            this.adapter.clear();
            // A fresh list is needed because setupList only appends, and calcular's fixed indices
            // require the rows to start at position 0.
            this.items = new ArrayList<Item>();
            this.ajustarValores();
            this.setupList();
        }
        
        super.onResume();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu_info, menu);
        return true;
    }
    
    /*
     * Action for dialog
     */
    public void inputDataValueSet(String type, Double value, ListItemStepper stepper) {
        // Keys match those passed to inputDataMessage in onItemClick; an unknown key changes
        // nothing but still refreshes the list. The value is truncated by intValue, then clamped
        // to the stepper's own range: 62.7 for G with range 10 to 60 becomes 62, then 60.
        switch (type) {
            case "TKW":
                this.pms = value.intValue();
                if (this.pms > stepper.getValorMax()) {
                    this.pms = stepper.getValorMax();
                } else if (this.pms < stepper.getValorMin()){
                    this.pms = stepper.getValorMin();
                }
                // Both the static field and the stepper get the clamped value; calcular later
                // reads it back from the stepper.
                stepper.setValor(pms);
                break;
                
            case "S":
                this.spacing = value.intValue();
                if (this.spacing > stepper.getValorMax()) {
                    this.spacing = stepper.getValorMax();
                } else if (this.spacing < stepper.getValorMin()) {
                    this.spacing = stepper.getValorMin();
                }
                stepper.setValor(spacing);
                break;
                
            case "C":
                this.cobs = value.intValue();
                if (this.cobs > stepper.getValorMax()) {
                    this.cobs = stepper.getValorMax();
                } else if (this.cobs < stepper.getValorMin()){
                    this.cobs = stepper.getValorMin();
                }
                stepper.setValor(cobs);
                break;
                
            case "G":
                this.grains = value.intValue();
                if (this.grains > stepper.getValorMax()) {
                    this.grains = stepper.getValorMax();
                } else if (this.grains < stepper.getValorMin()){
                    this.grains = stepper.getValorMin();
                }
                stepper.setValor(grains);
                break;
                
            case "L":
                this.losses = value.intValue();
                if (this.losses > stepper.getValorMax()) {
                    this.losses = stepper.getValorMax();
                } else if (this.losses < stepper.getValorMin()){
                    this.losses = stepper.getValorMin();
                }
                stepper.setValor(losses);
                break;
                
            default:
                break;
              
        }
        
        // Redraws the rows so the edited stepper shows its new value.
        this.adapter.notifyDataSetChanged();
    }
    
    @Override
    public void onBackPressed() {
        // Clears the static instance the same way the up button does before the superclass handles
        // the back press.
        this.finish();
        this.setCalculadoraRendimento(null);
        super.onBackPressed();
    }

    /**
     * Gives other code the live activity, or null once it was closed through back or up.
     */
    public static CalculadoraRendimentoViewController getCalculadoraRendimento() {
        return calculadoraRendimento;
    }

    public static void setCalculadoraRendimento(CalculadoraRendimentoViewController calculadoraRendimento) {
        CalculadoraRendimentoViewController.calculadoraRendimento = calculadoraRendimento;
    }

    /**
     * Sends one SetLog entry of the current logTipo off the main thread; the other overrides only
     * call super.
     */
    private class PostTaskSetLog extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            log.setLog(logTipo, 0);
            return "finished";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

    }

    /**
     * Sends the calculation record off the main thread, using the static inputs and result.
     */
    private class PostTaskSetLogCalculadora extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String cultivarDescricao = "";
            int cultivar = 0;
            if (appDelegate.getCultivarSelecionadaCalculadora() != null) {
                cultivarDescricao = appDelegate.getCultivarSelecionadaCalculadora().getNome();
                cultivar = appDelegate.getCultivarSelecionadaCalculadora().getCultivarId();
            }
            if (appDelegate.getCulturaSelecionada() != null) {
                // Cultivar data is kept only for culture id 1, the only culture whose list shows a
                // cultivar row; for ids 2 and 3 it is sent as empty text and 0.
                if (appDelegate.getCulturaSelecionada().getCulturaId() == 2 || appDelegate.getCulturaSelecionada().getCulturaId() == 3) {
                    cultivarDescricao = "";
                    cultivar = 0;
                }
            }

            // With no culture selected, an empty description is sent.
            logCalculadora.setLog(
                appDelegate.getCulturaSelecionada() != null ? appDelegate.getCulturaSelecionada().getDescricao() : "",
                    cultivar, pms, spacing, cobs, grains, losses, result, cultivarDescricao);
            return "finished";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
    
}
