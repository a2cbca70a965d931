/*
 * Runs a seeding-density calculator screen: a ListView of section headers, selector rows, six
 * numeric stepper rows and a Calcular action row is built from static input fields, and tapping a
 * row opens a selection screen, a value-entry dialog or the result screen. The six inputs and
 * their bounds live in static fields that outlive the activity. ajustarValores resets them per
 * selected culture, lerValores copies them back from the steppers, and setupList rebuilds the rows
 * from them. calcular reads the steppers by fixed list position, writes three Resultado entries
 * into the shared AppDelegate result list and queues two background log posts.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterCalculadoraDensidade;
import br.com.prinotra.biotrigo.list_setup.ListItemAction;
import br.com.prinotra.biotrigo.list_setup.ListItemBlank;
import br.com.prinotra.biotrigo.list_setup.ListItemSelect;
import br.com.prinotra.biotrigo.list_setup.ListItemStepper;
import br.com.prinotra.biotrigo.list_setup.SectionItemDetalhe;
import br.com.prinotra.biotrigo.model.Cultura;
import br.com.prinotra.biotrigo.model.Resultado;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.set.SetLogCalculadoraDensidade;
import br.com.prinotra.biotrigo.util.AlertMessages;
import br.com.prinotra.biotrigo.util.AppDelegate;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class CalculadoraDensidadeViewController extends AppCompatActivity {

    private static final String TAG = "CalculadoraDensidadeVie";

	/**
	 * Static handle on the running screen, set in onCreate and set to null on back or home. The
	 * click handlers and stepperInfoClicked read it to check that the window is showing before
	 * opening a dialog.
	 */
	private static CalculadoraDensidadeViewController calculadoraDensidade;

    Context context;

	/**
	 * Row models in display order. calcular reads steppers by index into this list, so the order
	 * setupList builds is a contract between the two methods.
	 */
	ArrayList<Item> items = new ArrayList<Item>();
	ListView listView;
	ListAdapterCalculadoraDensidade adapter;

	AlertMessages messageMethods;

	/**
	 * Current input values with their stepper bounds. Because they are static, they keep the last
	 * entered or culture-default values across activity instances. The initial set matches the
	 * culture id 1 branch of ajustarValores, except pmsMax, which that branch raises to 200.
	 */
	private static Integer pms = 35;
	private static Integer pmsMin = 20;
	private static Integer pmsMax = 55;
	private static Integer spacing = 17;
	private static Integer spacingMin = 10;
	private static Integer spacingMax = 34;
	private static Integer population = 330;
	private static Integer populationMin = 100;
	private static Integer populationMax = 500;
	private static Integer seeds = 99;
	private static Integer seedsMin = 98;
	private static Integer seedsMax = 100;
	private static Integer germination = 90;
	private static Integer germinationMin = 80;
	private static Integer germinationMax = 100;
	private static Integer correction = 20;
	private static Integer correctionMin = 10;
	private static Integer correctionMax = 40;

	/**
	 * Offset subtracted from the stepper indexes in calcular: 0 when the two cultivar rows are in
	 * the list, 2 otherwise.
	 */
	private static Integer menosPosicao = 0 ;

	/**
	 * Last computed results, kept static so the background log task can still read result1 and
	 * result2 after calcular has returned.
	 */
	private static Double result1 = 0.0;
	private static Double result2 = 0.0;
	private static Double result3 = 0.0;

	AppDelegate appDelegate;

    SetLog log = new SetLog();

    /**
     * Event tag sent by PostTaskSetLog. It is read when the task runs, not when it is queued, so
     * it carries whichever of "Cal_d" or "Cal_d_res" was assigned last.
     */
    String logTipo = "Cal_d" ;

    SetLogCalculadoraDensidade logCalculadora = new SetLogCalculadoraDensidade();

	int screenSize;

	/**
	 * Culture that ajustarValores last ran for. onResume compares it by reference to spot a new
	 * selection. It starts null, so if no culture is chosen, the first resume reads the steppers
	 * instead of resetting the values.
	 */
	private Cultura culturaAjustada;


    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        this.setContentView(R.layout.view_calculadora_densidade);

        appDelegate = AppDelegate.getInstance();

        context = this;
        calculadoraDensidade = this;

		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and setStatusBarColor need API 23, so older devices keep
        // their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }

		actionbar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));

        messageMethods = new AlertMessages(this.context);

        // Masking screenLayout leaves only the size bucket. Large and xlarge screens get the long
        // title; normal, small and undefined sizes fall to the default and get the short one.
        screenSize =  context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
            	setTitle(getResources().getString(R.string.Calculadora_Densidade));
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
            	setTitle(getResources().getString(R.string.Calculadora_Densidade));
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
            default:
            	setTitle(getResources().getString(R.string.densidade));
                break;
        }

        listView = (ListView)findViewById(R.id.listCalculadoraDensidade);

        listView.setOnItemClickListener(
                new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapte, View item, int position, long id)
                    {

                        // Each kind check runs in turn on the tapped row, so the row's own kind
                        // decides which branch acts.
                        if (items.get(position).isItemAction())
                        {

                            // calcular dereferences the selected culture, so it only runs when one
                            // exists. It runs before startActivity so the result list is filled
                            // before the result screen opens.
                            if (appDelegate.getCulturaSelecionada() != null) {
                                calcular();

                                Intent details = new Intent(context, CalculadoraResultadoViewController.class);
                                context.startActivity(details);
                            } else {
                                AlertMessages.errorMessage(context, context.getResources().getString(R.string.no_crop_selected));
                            }

                        }

                        if (items.get(position).isItemSelect())
                        {
                            ListItemSelect stepperItem = (ListItemSelect) items.get(position);

                            // Selector index 0 is the culture row. Index 1 is the cultivar row,
                            // which exists only for culture id 1.
                            if (stepperItem.getIndice() == 0) {
                                Intent details = new Intent(context, SelectCulturaViewController.class);
                                context.startActivity(details);
                            } else if (stepperItem.getIndice() == 1) {
                                Intent details = new Intent(context, SelectCultivarViewController.class);
                                context.startActivity(details);
                            }

                        }

                        if (items.get(position).isItemStepper())
                        {
                            ListItemStepper stepperItem = (ListItemStepper) items.get(position);

                            // Stepper indexes 0 to 5 follow setupList. Each case passes a tag that
                            // matches a case in inputDataValueSet, plus the field's current value
                            // and the stepper row itself.
                            switch (stepperItem.getIndice()) {
                                case 0:
                                    // The isShown check keeps the dialog from opening while the
                                    // window is not visible.
                                    if (calculadoraDensidade.getWindow().getDecorView().getRootView().isShown()) {
                                        messageMethods.inputDataMessage(context, "PS", spacing, stepperItem);
                                    }
                                    break;
                                case 1:
                                    if (calculadoraDensidade.getWindow().getDecorView().getRootView().isShown()) {
                                        messageMethods.inputDataMessage(context, "PP", population, stepperItem);
                                    }
                                    break;
                                case 2:
                                    if (calculadoraDensidade.getWindow().getDecorView().getRootView().isShown()) {
                                        messageMethods.inputDataMessage(context, "TKW", pms, stepperItem);
                                    }
                                    break;
                                case 3:
                                    if (calculadoraDensidade.getWindow().getDecorView().getRootView().isShown()) {
                                        messageMethods.inputDataMessage(context, "GE", germination, stepperItem);
                                    }
                                    break;
                                case 4:
                                    if (calculadoraDensidade.getWindow().getDecorView().getRootView().isShown()) {
                                        messageMethods.inputDataMessage(context, "PSe", seeds, stepperItem);
                                    }
                                    break;
                                case 5:
                                    if (calculadoraDensidade.getWindow().getDecorView().getRootView().isShown()) {
                                        messageMethods.inputDataMessage(context, "PC", correction, stepperItem);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                    }
                }
        );

        // After this first build the adapter is non-null, so every later onResume rebuilds the
        // list.
        setupList();		

	}

    /**
     * Appends rows to items and attaches a new adapter. It does not clear items first; onResume
     * replaces the list before calling it. With culture id 1, the layout is: 0 culture header, 1
     * culture selector, 2–3 cultivar rows, then steppers at 5, 7, 9, 11, 13 and 15, blank at 16
     * and action at 17.
     */
    public void setupList() {

        items.add(new SectionItemDetalhe(getResources().getString(R.string.Cultura).toUpperCase()));
        items.add(new ListItemSelect((appDelegate.getCulturaSelecionada() != null ? appDelegate.getCulturaSelecionada().getDescricao() : context.getResources().getString(R.string.Selecionar)),0));

        // Cultivar rows are added only for culture id 1, which pushes every later row down by two;
        // menosPosicao in calcular mirrors this.
        if (appDelegate.getCulturaSelecionada() != null) {
            if (appDelegate.getCulturaSelecionada().getCulturaId() == 1) {
                items.add(new SectionItemDetalhe(getResources().getString(R.string.Cultivar).toUpperCase()));
                items.add(new ListItemSelect((appDelegate.getCultivarSelecionadaCalculadora() != null ? appDelegate.getCultivarSelecionadaCalculadora().getNome() : context.getResources().getString(R.string.Selecionar)),1));
            }
        }

        items.add(new SectionItemDetalhe(getResources().getString(R.string.PlanterSpacing).toUpperCase()));
        // Arguments are unit label, current value, minimum, maximum and indice. The indice is what
        // the click handler and lerValores switch on.
        items.add(new ListItemStepper(getResources().getString(R.string.Centimetros), spacing, spacingMin, spacingMax, 0));
        items.add(new SectionItemDetalhe(getResources().getString(R.string.PlantPopulation).toUpperCase()));
        items.add(new ListItemStepper(getResources().getString(R.string.SquaredMeter), population, populationMin, populationMax,1));
        items.add(new SectionItemDetalhe(getResources().getString(R.string.Peso_mil).toUpperCase()));
        items.add(new ListItemStepper(getResources().getString(R.string.Gramas), pms, pmsMin, pmsMax, 2));
        items.add(new SectionItemDetalhe(getResources().getString(R.string.Germination).toUpperCase()));
        items.add(new ListItemStepper(context.getString(R.string.per), germination, germinationMin, germinationMax, 3));
        items.add(new SectionItemDetalhe(getResources().getString(R.string.PureSeeds).toUpperCase()));
        items.add(new ListItemStepper(context.getString(R.string.per), seeds, seedsMin, seedsMax, 4));
        items.add(new SectionItemDetalhe(getResources().getString(R.string.PlantingCorrection).toUpperCase()));
        items.add(new ListItemStepper(context.getString(R.string.per), correction, correctionMin, correctionMax, 5));
        // A blank spacer row, then the action row that the click handler sends to calcular.
        items.add(new ListItemBlank());
        items.add(new ListItemAction(getResources().getString(R.string.Calcular),0));


        adapter = new ListAdapterCalculadoraDensidade(context, items);
        listView.setAdapter(adapter);

    }

	/**
	 * Redraws the rows from their current models without rebuilding the list.
	 */
	public void changed() {

		adapter.notifyDataSetChanged();
	}

    /**
     * Requires a selected culture, which the click handler checks before calling. Reads the six
     * steppers into the static fields, computes three densities and replaces the shared result
     * list with them.
     */
    public void calcular()
	{

		menosPosicao = 0;

		// Without the cultivar rows the stepper positions shift up by two
		if (appDelegate.getCulturaSelecionada().getCulturaId() > 1) {
			menosPosicao = 2 ;
		}

		// With cultivar rows the steppers sit at 5 through 15. Without them menosPosicao is 2, so
		// the indexes become 3 through 13.
		ListItemStepper listItem = (ListItemStepper)items.get(5-menosPosicao);
		spacing = listItem.getValor();

		listItem = (ListItemStepper)items.get(7-menosPosicao);
		population = listItem.getValor();

		listItem = (ListItemStepper)items.get(9-menosPosicao);
		pms = listItem.getValor();

		listItem = (ListItemStepper)items.get(11-menosPosicao);
		germination = listItem.getValor();

		listItem = (ListItemStepper)items.get(13-menosPosicao);
		seeds = listItem.getValor();

		listItem = (ListItemStepper)items.get(15-menosPosicao);
		correction = listItem.getValor();

		// Clearing first means the result screen only sees this run's three entries.
		appDelegate.getArrayResultado().clear();
		Resultado resultado = new Resultado();

        result1 = 0.0;
        result2 = 0.0;
		// The population is raised by a percentage equal to the germination shortfall plus the
		// impurity shortfall plus the correction, then scaled by pms. With defaults 90, 99, 20,
		// 330 and 35: (10+1+20)=31, 31*330/100=102.3, 102.3+330=432.3, 432.3*0.035*10=151.305.
		result1 = ((((100.0 - (double)germination) + (100.0 - (double)seeds) + (double)correction) * (double)population / 100.0) + (double)population) * ((double)pms / 1000.0) * 10000.0 / 1000.0;
		// The same adjusted population divided by 100/spacing. With spacing 17: 432.3/(100/17) =
		// 432.3*0.17 = 73.491.
		result2 = (((((100.0 - (double)germination) + (100.0 - (double)seeds) + (double)correction) * (double)population / 100.0) + (double)population)) / (100.0 / ((double)spacing));
		// A fixed multiple of result1: 151.305*2.42 = 366.1581.
		result3 = result1 * 2.42;
		resultado.setResultado(result1);
		resultado.setDescricaoSection(getResources().getString(R.string.Densidade_semeadura));
		resultado.setDescricao(getResources().getString(R.string.Densidade_sem_hect));
		// Entries are added in the order result1, result3, result2, and the result screen receives
		// them in that order.
		appDelegate.getArrayResultado().add(resultado);

		resultado = new Resultado();
		resultado.setResultado(result3);
		resultado.setDescricaoSection(getResources().getString(R.string.Densidade_semeadura));
		resultado.setDescricao(getResources().getString(R.string.Densidade_sem_alqueire));
		appDelegate.getArrayResultado().add(resultado);

		resultado = new Resultado();
		resultado.setResultado(result2);
		resultado.setDescricaoSection(getResources().getString(R.string.Densidade_semeadura));
		resultado.setDescricao(getResources().getString(R.string.Densidade_sem_linear));
		appDelegate.getArrayResultado().add(resultado);

        // Tags this log post as a result event. onResume sets the tag back to "Cal_d" on the next
        // resume.
        logTipo = "Cal_d_res";
        new PostTaskSetLog().execute("");
        new PostTaskSetLogCalculadora().execute("");

	}

	/**
	 * Calls setupList, which appends to the current items list.
	 */
	public void updateLayout() {
		setupList();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
	    {

	        case R.id.ic_action_about:

	        	// The about icon from menu_info opens the density information screen.
	        	Intent intent = new Intent(context, InformacaoDensidadeViewController.class);
				startActivity(intent);

		        return true;

	        case android.R.id.home:

	            // Finishing from the up arrow also drops the static reference, matching
	            // onBackPressed.
	            finish();
				calculadoraDensidade = null;

	            return true;

	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}

	@Override
	protected void onResume()
	{
        // Every resume posts a view event with the "Cal_d" tag.
        logTipo = "Cal_d";
        new PostTaskSetLog().execute("");

		// The adapter is set in onCreate, so this block runs on every resume, including the first.
		if (adapter != null) {

			// The comparison is by reference. A changed culture loads that culture's defaults; the
			// same culture keeps the user's stepper edits by copying them into the static fields,
			// which setupList then uses.
			if (appDelegate.getCulturaSelecionada() != culturaAjustada) {
				ajustarValores();
				culturaAjustada = appDelegate.getCulturaSelecionada();
			} else {
				lerValores();
			}

			// The old adapter is emptied and a fresh list is built. setupList then attaches a new
			// adapter to that list.
			adapter.clear();
			items = new ArrayList<Item>();

			setupList();

		}

		super.onResume();
	}

	/**
	 * Copies each stepper's value into the static field named by its indice. Non-stepper rows are
	 * skipped.
	 */
	private void lerValores() {
		for (Item item : items) {
			if (item.isItemStepper()) {
				ListItemStepper stepper = (ListItemStepper) item;
				switch (stepper.getIndice()) {
					case 0: spacing = stepper.getValor(); break;
					case 1: population = stepper.getValor(); break;
					case 2: pms = stepper.getValor(); break;
					case 3: germination = stepper.getValor(); break;
					case 4: seeds = stepper.getValor(); break;
					case 5: correction = stepper.getValor(); break;
					default: break;
				}
			}
		}
	}

	/**
	 * Loads values and bounds for culture id 1, for id 2, for any other id, and for no culture.
	 * All eighteen fields are set in every branch. The no-culture branch differs from the other-id
	 * branch only in pms (320, 200–400) and correction (20, 10–40).
	 */
	public void ajustarValores(){

		if (appDelegate.getCulturaSelecionada() != null)
		{
			if (appDelegate.getCulturaSelecionada().getCulturaId() == 1) {
				pms = 35;
				pmsMin = 20;
				pmsMax = 200;
				spacing = 17;
				spacingMin = 10;
				spacingMax = 34;
				population = 330;
				populationMin = 100;
				populationMax = 500;
				germination = 90;
				germinationMin = 80;
				germinationMax = 100;
				seeds = 99;
				seedsMin = 98;
				seedsMax = 100;
				correction = 20;
				correctionMin = 10;
				correctionMax = 40;
			} else if (appDelegate.getCulturaSelecionada().getCulturaId() == 2) {
				pms = 160;
				pmsMin = 100;
				pmsMax = 300;
				spacing = 45;
				spacingMin = 35;
				spacingMax = 50;
				population = 28;
				populationMin = 20;
				populationMax = 60;
				germination = 95;
				germinationMin = 80;
				germinationMax = 100;
				seeds = 100;
				seedsMin = 98;
				seedsMax = 100;
				correction = 10;
				correctionMin = 5;
				correctionMax = 20;
			} else {
				pms = 350;
				pmsMin = 200;
				pmsMax = 500;
				spacing = 70;
				spacingMin = 45;
				spacingMax = 90;
				population = 8;
				populationMin = 7;
				populationMax = 12;
				germination = 95;
				germinationMin = 80;
				germinationMax = 100;
				seeds = 99;
				seedsMin = 98;
				seedsMax = 100;
				correction = 10;
				correctionMin = 5;
				correctionMax = 20;
			}
		} else {
			pms = 320;
			pmsMin = 200;
			pmsMax = 400;
			spacing = 70;
			spacingMin = 45;
			spacingMax = 90;
			population = 8;
			populationMin = 7;
			populationMax = 12;
			germination = 95;
			germinationMin = 80;
			germinationMax = 100;
			seeds = 99;
			seedsMin = 98;
			seedsMax = 100;
			correction = 20;
			correctionMin = 10;
			correctionMax = 40;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu_info, menu);

	    return true;
	}

	/**
	 * Truncates the entered value with intValue, clamps it to the stepper's own bounds and stores
	 * it in both the static field and the stepper. Example: "PP" with 60.7 and bounds 100–500
	 * becomes 60, then 100. An unknown tag changes nothing, but the list is still redrawn.
	 */
	public void inputDataValueSet(String type, Double value, ListItemStepper stepper) {

		ListItemStepper listItem = stepper;


		switch (type) {
			case "PS" :
				spacing = value.intValue();

				if (spacing > listItem.getValorMax()) {
					spacing = listItem.getValorMax();
				} else if (spacing < listItem.getValorMin()) {
					spacing = listItem.getValorMin();
				}

				listItem.setValor(spacing);
				break;
			case "PP" :
				population = value.intValue();

				if (population > listItem.getValorMax()) {
					population = listItem.getValorMax();
				} else if (population < listItem.getValorMin()) {
					population = listItem.getValorMin();
				}

				listItem.setValor(population);
				break;
			case "TKW" :
				pms = value.intValue();

				if (pms > listItem.getValorMax()) {
					pms = listItem.getValorMax();
				} else if (pms < listItem.getValorMin()) {
					pms = listItem.getValorMin();
				}

				listItem.setValor(pms);
				break;
			case "GE" :
				germination = value.intValue();

				if (germination > listItem.getValorMax()) {
					germination = listItem.getValorMax();
				} else if (germination < listItem.getValorMin()) {
					germination = listItem.getValorMin();
				}

				listItem.setValor(germination);
				break;
			case "PSe" :
				seeds = value.intValue();

				if (seeds > listItem.getValorMax()) {
					seeds = listItem.getValorMax();
				} else if (seeds < listItem.getValorMin()) {
					seeds = listItem.getValorMin();
				}

				listItem.setValor(seeds);
				break;
			case "PC" :
				correction = value.intValue();

				if (correction > listItem.getValorMax()) {
					correction = listItem.getValorMax();
				} else if (correction < listItem.getValorMin()) {
					correction = listItem.getValorMin();
				}

				listItem.setValor(correction);
				break;
			default:
				break;
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * Shows the cultivar's getPpfDesejada text under the PlantPopulationInfoTitle title. Nothing
	 * happens when no cultivar is selected or the window is not showing.
	 */
	public void stepperInfoClicked(View view) {

		if (calculadoraDensidade.getWindow().getDecorView().getRootView().isShown()) {

			if (appDelegate.getCultivarSelecionadaCalculadora() != null) {

				AlertMessages.showMessageWithTitle(context, context.getString(R.string.PlantPopulationInfoTitle), appDelegate.getCultivarSelecionadaCalculadora().getPpfDesejada());
			}
		}
	}

	/**
	 * Clears the static reference after the normal back handling, as the home action does.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		finish();
		calculadoraDensidade = null;

	}

	public static CalculadoraDensidadeViewController getCalculadoraDensidade() {
		return calculadoraDensidade;
	}

	public static void setCalculadoraDensidade(CalculadoraDensidadeViewController calculadoraDensidade) {
		CalculadoraDensidadeViewController.calculadoraDensidade = calculadoraDensidade;
	}

    /**
     * Posts the calculator inputs and results through SetLogCalculadoraDensidade on a background
     * thread. It reads the static fields when it runs, so it sees the values calcular has just
     * written.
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

            // For culture ids 2 and 3 the cultivar is sent as empty and 0, even if AppDelegate
            // still holds a cultivar chosen earlier.
            if ((appDelegate.getCulturaSelecionada() != null) && ((appDelegate.getCulturaSelecionada().getCulturaId() == 2) || (appDelegate.getCulturaSelecionada().getCulturaId() == 3))) {
                cultivarDescricao = "";
                cultivar = 0;
            }

            // The arguments go in this order: culture description (empty if none), cultivar id,
            // pms, spacing, population, germination, seeds, result1, cultivar name, correction,
            // result2. result3 is not passed.
            logCalculadora.setLog((appDelegate.getCulturaSelecionada() != null ? appDelegate.getCulturaSelecionada().getDescricao() : ""), cultivar, pms, spacing, population, germination, seeds, result1, cultivarDescricao, correction, result2);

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
     * Posts the current logTipo with 0 through SetLog on a background thread.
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
}
