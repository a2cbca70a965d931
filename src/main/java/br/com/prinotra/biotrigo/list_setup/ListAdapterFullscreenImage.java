/*
 * Renders a fullscreen image viewer as list rows: a row holding a ViewPager of images, a row of
 * page indicators, and blank spacers. The from string picks which selection in the AppDelegate
 * singleton supplies the images ("noticiadetalhe", "doencadetalhe", "doencaitem", "materia" or
 * "notificacao") and how much height the pager leaves free. getView stores the pager and the
 * indicator container in fields, so the pager row's page-change listener can recolor the
 * indicators in the other row. pageSelected, seeded from the constructor's position, carries the
 * current page across redraws, and updateViewPagerPosition moves the pager and then triggers a
 * redraw.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.DimensionMethods;

import java.util.ArrayList;

public class ListAdapterFullscreenImage
        extends ArrayAdapter<Item> {
    private ArrayList<Item> items;
    private Bitmap img = null;
    private LayoutInflater vi;
    /**
     * Pager of the most recently rendered pager row. updateViewPagerPosition acts on it, and
     * setViewPager can replace it.
     */
    ViewPager viewPager;
    /**
     * Indicator container of the most recently rendered indicators row. The pager's page-change
     * listener reads it, so that row must have been rendered before the first page change.
     */
    LinearLayout scrollIndicators;
    /**
     * Rebuilt on each pager-row render from the chosen selection's image list together with
     * appDelegate.getImages().
     */
    PagerAdapter pageAdapter;
    /**
     * Page index shared by both rows: the pager opens on it, the indicators highlight it, and the
     * page-change listeners overwrite it. It is 0 unless the constructor receives a position.
     */
    int pageSelected = 0;
    RelativeLayout.LayoutParams viewPagerParams;
    AppDelegate appDelegate;
    DimensionMethods dimensionMethods;
    /**
     * Chooses the image source and the height rule. It is compared with equals, so it must not be
     * null when a pager or indicators row is drawn.
     */
    String from;
    Integer position;

    public Bitmap getImg() {
        return img;
    }

    public void setImg(
            Bitmap img
    ) {
        this.img = img;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(
            ViewPager viewPager
    ) {
        this.viewPager = viewPager;
    }

    public ListAdapterFullscreenImage(
            Context context,
            ArrayList<Item> items,
            String from,
            Integer position
    ) {
        super(context, 0, items);
        this.items = items;
        this.from = from;
        // A null position leaves pageSelected at 0; otherwise the pager opens on the given page.
        if(position != null) {
            this.position = position;
            this.pageSelected = position;
        }
        dimensionMethods = new DimensionMethods(context);
        vi = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(
            int position,
            View convertView,
            ViewGroup parent
    ) {
        // Fetched on every call, so each render reads the singleton's current selections.
        appDelegate = AppDelegate.getInstance();
        View v = convertView;
        Item i = items.get(position);
        if (i !=null) {
            if (i.isItemBlank()) {
                v = vi.inflate(
                        R.layout.list_item_blank,
                        null
                );
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }
            if(i.isItemFullscreenImages()) {
                ListItemFullscreenImages images = (ListItemFullscreenImages)i;
                v = vi.inflate(
                        R.layout.list_item_fullscreen_images,
                        null
                );
                // Found in the freshly inflated layout and kept in the field, replacing any
                // earlier pager.
                viewPager = (ViewPager)v.findViewById(R.id.pager);
                float wi = getContext().getResources().getDisplayMetrics().widthPixels;
                float he = getContext().getResources().getDisplayMetrics().heightPixels;
                float dp = getContext().getResources().getDisplayMetrics().density;
                // Clears any children of the freshly inflated pager before its size and adapter
                // are set.
                viewPager.removeAllViews();
                viewPager.removeAllViewsInLayout();
                // The screen size in pixels is the starting size. Width always stays the full
                // screen width, and height stays the full screen height for any from value not
                // listed below.
                Integer height = (int)he;
                Integer width = (int)wi;

                // leave room for the status bar and, with several images, for the indicators row
                if(this.from.equals("noticiadetalhe")) {

                    // Example with heightPixels 1920, density 3 and getStatusBarHeight() returning
                    // 72: several images give 1920 - (90 + 72) = 1758, while a single image gives
                    // 1920 - (72 + 3) = 1845.
                    if (appDelegate.getNoticiaSelecionada().getImagensUrl().size()  > 1) {
                        height = (int) ( (int) he - (30 * dp + dimensionMethods.getStatusBarHeight()) );
                    } else {
                        height = (int) ((int)he - ( dimensionMethods.getStatusBarHeight() + dp ));
                    }

                } else if(this.from.equals("doencadetalhe")) {

                    if (appDelegate.getDoencaItemSelecionado().getImagens().size() > 1) {
                        height = (int) ( (int) he - (30 * dp + dimensionMethods.getStatusBarHeight()) );
                    } else {
                        height = (int) ((int)he - ( dimensionMethods.getStatusBarHeight() + dp ));
                    }

                } else if(this.from.equals("doencaitem")) {

                    // "doencaitem", "materia" and "notificacao" use the single-image rule whatever
                    // their image count.
                    height = (int) ((int)he - ( dimensionMethods.getStatusBarHeight() + dp ));

                } else if(this.from.equals("materia")) {

                    height = (int) ((int) he - ( dimensionMethods.getStatusBarHeight() + dp ));

                } else if(this.from.equals("notificacao")) {

                    height = (int) ((int) he - ( dimensionMethods.getStatusBarHeight() + dp ));

                }

                // The cast requires the pager's parent in list_item_fullscreen_images to be a
                // RelativeLayout. Setting the params back applies the new width and height.
                viewPagerParams = (RelativeLayout.LayoutParams)viewPager.getLayoutParams();
                viewPagerParams.width = width;
                viewPagerParams.height = height;
                viewPager.setLayoutParams(viewPagerParams);

                if(this.from.equals("noticiadetalhe")) {
                    // Without a non-null image list no adapter is attached, but setCurrentItem and
                    // the listeners below still run.
                    if (appDelegate.getNoticiaSelecionada().getImagensUrl() != null) {

                        pageAdapter = new ListFullscreenImagePageAdapter(
                                getContext(),
                                appDelegate.getNoticiaSelecionada().getImagensUrl(),
                                appDelegate.getImages()
                        );
                        viewPager.setAdapter(pageAdapter);
                    }
                    // Opens on pageSelected, so a redraw returns to the page last stored there.
                    viewPager.setCurrentItem(pageSelected);
                    // Returning false leaves the touch to the pager's own handling. For this
                    // source, the request that keeps parents from intercepting is made in
                    // onPageScrolled instead.
                    viewPager.setOnTouchListener(
                            new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(
                                        View v,
                                        MotionEvent event
                                ) {
                                    return false;
                                }
                            }
                    );

                    viewPager.setOnPageChangeListener(
                            new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrollStateChanged(
                                        int state
                                ) {}
                                @Override
                                public void onPageScrolled(
                                        int position,
                                        float positionOffset,
                                        int positionOffsetPixels
                                ) {
                                    // requestDisallowInterceptTouchEvent(true) stops ancestors
                                    // such as the enclosing list from taking over the gesture
                                    // while the pages scroll.
                                    viewPager.getParent().requestDisallowInterceptTouchEvent(true);
                                }
                                @Override
                                public void onPageSelected(
                                        int position
                                ) {

                                    // Stored so later redraws of both rows reuse this page.
                                    pageSelected = position;

                                    // Loops over the image count and expects that many indicator
                                    // children, each a LinearLayout whose first child is an
                                    // ImageView. With 3 images and page 1 selected, indicators 0
                                    // and 2 get scroll_indicator and indicator 1 gets
                                    // scroll_indicator2.
                                    for(int i = 0; i < appDelegate.getNoticiaSelecionada().getImagensUrl().size(); i++) {

                                        ImageView img = (ImageView)((LinearLayout) scrollIndicators.getChildAt(i)).getChildAt(0);

                                        if (i == position) {
                                            img.setImageResource(R.drawable.scroll_indicator2);
                                        } else {
                                            img.setImageResource(R.drawable.scroll_indicator);
                                        }

                                    }

                                }
                            }
                    );
                } else if(this.from.equals("doencadetalhe")) {

                    if (appDelegate.getDoencaItemSelecionado().getImagens() != null) {

                        pageAdapter = new ListFullscreenImagePageAdapter(
                                getContext(),
                                appDelegate.getDoencaItemSelecionado().getImagens(),
                                appDelegate.getImages()
                        );
                        viewPager.setAdapter(pageAdapter);

                    }
                    viewPager.setCurrentItem(pageSelected);
                    viewPager.setOnTouchListener(
                            new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(
                                        View v,
                                        MotionEvent event
                                ) {
                                    // Asks the parents at the first touch not to intercept, then
                                    // returns false so the pager still handles the event itself.
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    return false;
                                }
                            }
                    );

                    // Only the "noticiadetalhe" and "doencadetalhe" sources register a page-change
                    // listener. They are therefore the only ones that keep pageSelected and the
                    // indicators in step with swipes.
                    viewPager.setOnPageChangeListener(
                            new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrollStateChanged(
                                        int state
                                ) {}
                                @Override
                                public void onPageScrolled(
                                        int position,
                                        float positionOffset,
                                        int positionOffsetPixels
                                ) {
                                    viewPager.getParent().requestDisallowInterceptTouchEvent(true);
                                }
                                @Override
                                public void onPageSelected(
                                        int position
                                ) {

                                    pageSelected = position;
                                    for(int i = 0; i < appDelegate.getDoencaItemSelecionado().getImagens().size(); i++) {

                                        ImageView img = (ImageView)((LinearLayout) scrollIndicators.getChildAt(i)).getChildAt(0);

                                        if (i == position) {

                                            img.setImageResource(R.drawable.scroll_indicator2);
                                        } else {
                                            img.setImageResource(R.drawable.scroll_indicator);
                                        }

                                    }
                                }
                            }
                    );

                } else if(this.from.equals("doencaitem")) {

                    if (appDelegate.getDoencaSelecionada().getImagens() != null) {

                        pageAdapter = new ListFullscreenImagePageAdapter(
                                getContext(),
                                appDelegate.getDoencaSelecionada().getImagens(),
                                appDelegate.getImages()
                        );
                        viewPager.setAdapter(pageAdapter);

                    }
                    viewPager.setCurrentItem(pageSelected);
                    viewPager.setOnTouchListener(
                            new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(
                                        View v,
                                        MotionEvent event
                                ) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    return false;
                                }
                            }
                    );

                } else if(this.from.equals("materia")) {

                    if (appDelegate.getMateriaSelecionada().getImagensUrl() != null) {

                        pageAdapter = new ListFullscreenImagePageAdapter(
                                getContext(),
                                appDelegate.getMateriaSelecionada().getImagensUrl(),
                                appDelegate.getImages()
                        );
                        viewPager.setAdapter(pageAdapter);

                    }
                    viewPager.setCurrentItem(pageSelected);
                    viewPager.setOnTouchListener(
                            new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(
                                        View v,
                                        MotionEvent event
                                ) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    return false;
                                }
                            }
                    );

                } else if(this.from.equals("notificacao")) {

                    if (appDelegate.getNotificacaoSelecionada().getImagens() != null) {

                        pageAdapter = new ListFullscreenImagePageAdapter(
                                getContext(),
                                appDelegate.getNotificacaoSelecionada().getImagensUrl(),
                                appDelegate.getImages()
                        );
                        viewPager.setAdapter(pageAdapter);

                    }
                    viewPager.setCurrentItem(pageSelected);
                    viewPager.setOnTouchListener(
                            new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(
                                        View v,
                                        MotionEvent event
                                ) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    return false;
                                }
                            }
                    );


                }

            }
            if(i.isItemIndicators()) {
                ListItemIndicators indicators = (ListItemIndicators)i;
                v = vi.inflate(
                        R.layout.list_item_fullscreen_image_scroll_indicators,
                        null
                );
                // Kept in the field so the pager's page-change listener can update these
                // indicators later.
                scrollIndicators = (LinearLayout)v.findViewById(R.id.scroll_indicators);
                scrollIndicators.setVisibility(View.VISIBLE);
                // The layout must provide at least 50 LinearLayout children. All 50 are hidden
                // first, so only the ones matched to images below become visible.
                for (int k = 0; k < 50; k++) {
                    ((LinearLayout)scrollIndicators.getChildAt(k)).setVisibility(View.GONE);
                }

                if(this.from.equals("noticiadetalhe")) {

                    // Shows one indicator per image, but only when there is more than one image; a
                    // single image leaves every indicator hidden. Example: 4 images with
                    // pageSelected 2 shows children 0 to 3, with child 2 as scroll_indicator2.
                    for (int l = 0; l < appDelegate.getNoticiaSelecionada().getImagensUrl().size(); l++) {

                        if (appDelegate.getNoticiaSelecionada().getImagensUrl().size() > 1) {

                            LinearLayout scroll = (LinearLayout)scrollIndicators.getChildAt(l);
                            scroll.setVisibility(View.VISIBLE);
                            ImageView img = (ImageView)scroll.getChildAt(0);

                            if (l == pageSelected) {
                                img.setImageResource(R.drawable.scroll_indicator2);
                            } else {
                                img.setImageResource(R.drawable.scroll_indicator);
                            }

                        }

                    }

                } else if(this.from.equals("doencadetalhe")) {

                    // Applies the same rule to the images of getDoencaItemSelecionado(). For the
                    // other sources, the container is shown with every indicator hidden.
                    for (int m = 0; m < appDelegate.getDoencaItemSelecionado().getImagens().size(); m++) {

                        if (appDelegate.getDoencaItemSelecionado().getImagens().size() > 1) {

                            LinearLayout scroll = (LinearLayout)scrollIndicators.getChildAt(m);
                            scroll.setVisibility(View.VISIBLE);
                            ImageView img = (ImageView)scroll.getChildAt(0);

                            if (m == pageSelected) {

                                img.setImageResource(R.drawable.scroll_indicator2);

                            } else {

                                img.setImageResource(R.drawable.scroll_indicator);

                            }

                        }

                    }

                }

            }
        }
        return v;
    }

    /**
     * Acts only after a pager row has been rendered. Where a page-change listener is registered,
     * setCurrentItem fires it and updates pageSelected. notifyDataSetChanged then redraws the
     * rows, and the rebuilt pager opens on pageSelected.
     */
    public void updateViewPagerPosition(
            Integer position
    ) {
        if(viewPager != null) {
            viewPager.setCurrentItem(position);
            notifyDataSetChanged();
        }


    }

}
