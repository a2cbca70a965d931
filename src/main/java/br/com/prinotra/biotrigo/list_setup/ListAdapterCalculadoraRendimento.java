/*
 * Builds the rows of the yield calculator form: spacers, a section header, action and select rows,
 * a culture picker row and numeric steppers with minus and plus buttons. A single tap moves a
 * stepper's valor by one inside valorMin..valorMax and then calls changed() on the
 * CalculadoraRendimentoViewController singleton. A long press sets an adapter-wide flag and starts
 * RptUpdater runnables on repeatUpdateHandler that step the value every 50 ms until the touch
 * listener clears the flag on release. Every stepper row shares those flags and the handler.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.view_controllers.CalculadoraRendimentoViewController;

import java.util.ArrayList;

public class ListAdapterCalculadoraRendimento extends ArrayAdapter<Item> {

    public int count = 0;

    private ArrayList<Item> items;
    private LayoutInflater vi;

    AppDelegate appDelegate;

    /**
     * Bound to the Looper of the thread that builds the adapter, so construction must happen on
     * the UI thread for the posted runnables to update TextViews.
     */
    private Handler repeatUpdateHandler = new Handler();
    /**
     * While either flag is true, each RptUpdater run reposts itself; once both are false, the
     * chain ends after its next run.
     */
    private boolean mAutoIncrement = false;
    private boolean mAutoDecrement = false;
    /**
     * Written by handleTouch on each stepper-row touch to record whether the touch fell near the
     * right edge.
     */
    Boolean shouldCancelClick = false;

    private final View.OnTouchListener handleTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            int x = (int) event.getX();
            Float width = (float) v.getWidth();

            // At scaledDensity 3.0 the edge is 300 px, so on a 1440 px wide row a touch at x 1200
            // sets the flag and one at x 1000 clears it.
            final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
            float edge = 100 * scale;

            // touches within the rightmost 100sp of the row are flagged so the row click can be ignored
            if (x > (width - edge) ){
                shouldCancelClick = true;
            } else {
                shouldCancelClick = false;
            }
            // Leaves the event unconsumed so normal row click handling continues.
            return false;
        }
    };

    /**
     * Resource id 0 is passed because every row is inflated in getView rather than by
     * ArrayAdapter.
     */
    public ListAdapterCalculadoraRendimento(Context context, ArrayList<Item> aItems) {
        super(context, 0, aItems);
        this.items = aItems;
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        appDelegate = AppDelegate.getInstance();

        // Matched rows are always inflated fresh; convertView is only returned when no flag
        // matches.
        View v = convertView;
        Item i = items.get(position);
        if (i != null) {
            if(i.isItemBlank()) {
                v = vi.inflate(R.layout.list_item_blank, null);
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }
            if(i.isItemBlank60()) {
                v = vi.inflate(R.layout.list_item_blank_60, null);
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }
            if(i.isItemBlank40()) {
                v = vi.inflate(R.layout.list_item_blank_40, null);
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }
            if(i.isSectionCultivarDetalhe()) {
                final SectionItemDetalhe si = (SectionItemDetalhe)i;
                v = vi.inflate(R.layout.list_section_cultivar_detalhe, null);
                TextView sectionView = (TextView)v.findViewById(R.id.titulo);
                sectionView.setText(si.titulo);
            }
            if(i.isItemAction()) {
                final ListItemAction item = (ListItemAction)i;
                v = vi.inflate(R.layout.list_item_action, null);
                TextView title = (TextView)v.findViewById(R.id.text);
                title.setText(item.descricao);
            }
            if(i.isItemSelect()) {
                final ListItemSelect item = (ListItemSelect) i;
                v = vi.inflate(R.layout.list_item_select, null);
                TextView title = (TextView) v.findViewById(R.id.text);
                title.setText(item.descricao);
            }
            // The picker row shows the description of the culture already chosen in AppDelegate,
            // or the item's own title when none is chosen.
            if(i.isItemSelectCultura()) {
                final ListItemSelectCultura item = (ListItemSelectCultura) i;
                v = vi.inflate(R.layout.list_item_select_cultura, null);
                TextView title = (TextView) v.findViewById(R.id.text);
                if(appDelegate.getCulturaSelecionada() != null) {
                    title.setText(appDelegate.getCulturaSelecionada().getDescricao());
                } else {
                    title.setText(item.title);
                }
            }
            if(i.isItemStepper()) {
                final ListItemStepper item = (ListItemStepper)i;
                v = vi.inflate(R.layout.list_item_stepper, null);
                v.setOnTouchListener(handleTouch);
                ImageView info = (ImageView)v.findViewById(R.id.info);
                // The info icon is always hidden in this calculator.
                info.setVisibility(View.GONE);
                final TextView title = (TextView)v.findViewById(R.id.text);
                Button minus = (Button)v.findViewById(R.id.minusButton);
                Button plus = (Button)v.findViewById(R.id.plusButton);
                // Repeats toward valorMin starting from the current valor; because false is
                // returned, the platform also performs a click when the finger lifts.
                minus.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View arg0) {
                        mAutoDecrement = true;
                        repeatUpdateHandler.post(new RptUpdater(item.valor, item.valorMin, title, item));
                        return false;
                    }
                }
                );
                // Clearing the flag on release or cancel stops the repeat chain at its next run;
                // returning false keeps the button's click and long-click detection working.
                minus.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) && mAutoDecrement ){
                            mAutoDecrement = false;
                        }
                        return false;
                    }
                });

                // Lowers valor by one only while above valorMin, then calls changed() on the
                // controller singleton.
                minus.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (item.valor > item.valorMin) {
                            item.valor = item.valor - 1;
                            CalculadoraRendimentoViewController calculadora = CalculadoraRendimentoViewController.getCalculadoraRendimento();
                            calculadora.changed();
                        }
                    }
                });
                // Same as minus but repeating toward valorMax.
                plus.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View arg0) {
                        mAutoIncrement = true;
                        repeatUpdateHandler.post(new RptUpdater(item.valor, item.valorMax, title, item));
                        return false;
                    }
                }
                );

                plus.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) && mAutoIncrement ){
                            mAutoIncrement = false;
                        }
                        return false;
                    }
                });
                plus.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (item.valor < item.valorMax) {
                            item.valor = item.valor + 1;
                            CalculadoraRendimentoViewController calculadora = CalculadoraRendimentoViewController.getCalculadoraRendimento();
                            calculadora.changed();
                        }
                    }
                });
                // Label is value, space, unit, e.g. valor 40 with unidade u becomes "40 u".
                title.setText(item.valor + " " + item.unidade);
            }
        }
        return v;
    }
    /**
     * Holds the value captured when the repeat started plus the limit; each run steps once, copies
     * the result into item.valor and the label, and posts a new instance 50 ms later. Item changes
     * made during a hold are overwritten by the snapshot, and no step calls changed().
     */
    class RptUpdater implements Runnable {

        int valor = 0;
        int valorLimit = 0;
        TextView title;
        ListItemStepper item;

        public RptUpdater(int valor, int valorLimit, TextView title, ListItemStepper item) {
            this.valor = valor;
            this.valorLimit = valorLimit;
            this.title = title;
            this.item = item;
        }

        /**
         * Example: holding minus with valor 3 and valorMin 0 shows 2, 1 and 0 about 50 ms apart,
         * then idles by reposting until release.
         */
        public void run() {
            if( mAutoIncrement ) {
                if(this.valor < this.valorLimit) {
                    this.valor = this.valor + 1;
                    item.valor = this.valor;
                    title.setText(this.valor + " " + item.unidade);
                }
                repeatUpdateHandler.postDelayed( new RptUpdater(this.valor, this.valorLimit, this.title, this.item), 50);
            } else if( mAutoDecrement ){
                if(this.valor > this.valorLimit) {
                    this.valor = this.valor - 1;
                    item.valor = this.valor;
                    title.setText(this.valor + " " + item.unidade);
                }
                repeatUpdateHandler.postDelayed( new RptUpdater(this.valor, this.valorLimit, this.title, this.item), 50);
            }
        }
    }
}
