/*
 * Builds the rows of a news detail list, inflating for each Item a layout picked by its type
 * flags: title, HTML content, date, caption, source line, subtitle, a single bitmap, an embedded
 * video, an image carousel, or its page indicators. The carousel and the indicators take their
 * image URLs from the news selected in AppDelegate, not from the items. Those two rows share the
 * viewPager, scrollIndicators and pageSelected fields. A page change restyles the indicators, and
 * redrawing the indicator row restores the highlight from pageSelected.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.util.AppDelegate;

import java.util.ArrayList;

public class ListAdapterNoticiaDetalhe extends ArrayAdapter<Item> {

	AppDelegate appDelegate;
	private ArrayList<Item> items;
	private LayoutInflater vi;
	/**
	 * Set each time the single-image row is drawn, so it refers to the most recent such view.
	 */
	ImageView imagem;
	
	RelativeLayout.LayoutParams viewPagerParams;
	LinearLayout scrollIndicators;
	PagerAdapter pageAdapter;
	Integer position;
	
	public ImageView getImagem() {
		return imagem;
	}

	public void setImagem(ImageView imagem) {
		this.imagem = imagem;
	}
	
	public PagerAdapter getPageAdapter() {
		return pageAdapter;
	}

	public void setPageAdapter(PagerAdapter pageAdapter) {
		this.pageAdapter = pageAdapter;
	}
	
	/**
	 * Bitmap shown by the single-image row. setImg does not refresh the list, so a new bitmap
	 * appears only when that row is drawn again.
	 */
	private Bitmap img = null;
	/**
	 * Index of the carousel page last selected, starting at 0. The pager listener writes it and
	 * the indicator row reads it, so indicators drawn later highlight the same page.
	 */
	int pageSelected = 0;
	
	public int getPageSelected() {
		return pageSelected;
	}

	public void setPageSelected(int pageSelected) {
		this.pageSelected = pageSelected;
	}

	public Bitmap getImg() {
		return img;
	}

	public void setImg(Bitmap img) {
		this.img = img;
	}

	/**
	 * Replaced by a newly inflated pager each time the images row is drawn, so getViewPager
	 * returns the latest one.
	 */
	ViewPager viewPager;
	
	public ViewPager getViewPager() {
		return viewPager;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}
	
	public ListAdapterNoticiaDetalhe(Context context, ArrayList<Item> items, Integer position) {
        super(context, 0, items);
        this.items = items;
        this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The singleton supplies the selected news, whose image URL list drives both the carousel
		// and the indicators.
		appDelegate = AppDelegate.getInstance();

		View v = convertView;
		Item i = items.get(position);
		
        if (i != null) {

        	if (i.isItemBlank()) {
	        	v = vi.inflate(R.layout.list_item_blank, null);
	        
		        v.setOnClickListener(null);        
		        v.setOnLongClickListener(null);
		        v.setLongClickable(false);
	        }

        	if (i.isItemTitulo()) {
	        	ListItemTitulo item = (ListItemTitulo)i;

	        	v = vi.inflate(R.layout.list_item_titulo, null);
	        
                TextView titulo = (TextView) v.findViewById(R.id.titulo);
                titulo.setText(item.titulo);
        	}
	        
        	if (i.isItemConteudo()) {
	        	ListItemConteudo item = (ListItemConteudo)i;
	        	
                v = vi.inflate(R.layout.list_item_conteudo, null);
                
                TextView titulo = (TextView) v.findViewById(R.id.conteudo);
                // Content is parsed as HTML, so its markup shows as styled text.
                titulo.setText(Html.fromHtml(item.conteudo));
        	}
        	
        	if (i.isItemImages()) {
        		ListItemImages images = (ListItemImages)i;
	        	
	            v = vi.inflate(R.layout.list_item_images, null);
	            
	            viewPager = (ViewPager) v.findViewById(R.id.pager);
	            
				float wi = getContext().getResources().getDisplayMetrics().widthPixels;
				float dp = getContext().getResources().getDisplayMetrics().density;
				
				viewPager.removeAllViews();
				viewPager.removeAllViewsInLayout();
				
				Integer width = (int)wi;
				// The pager spans the screen width and is half as tall, minus 20 dp. For example,
				// with widthPixels 1080 and density 3, width is 1080 and height is 540 - 60 = 480
				// pixels.
				Integer height = (int) (((int)wi / 2) - 20 * dp);
				
				// The cast requires the pager's parent in list_item_images to be a RelativeLayout.
				viewPagerParams =(RelativeLayout.LayoutParams) viewPager.getLayoutParams();
				viewPagerParams.width = width;
				viewPagerParams.height = height;
				viewPager.setLayoutParams(viewPagerParams);
				
				// Without image URLs the pager gets no adapter and shows no pages.
				if (appDelegate.getNoticiaSelecionada().getImagensUrl() != null) {
					pageAdapter = new ListPageAdapter(getContext(), appDelegate.getNoticiaSelecionada().getImagensUrl(), appDelegate.getImages());
					viewPager.setAdapter(pageAdapter);
				}
				
				// Returning false leaves the touch unconsumed, so the pager still handles swipes
				// itself.
				viewPager.setOnTouchListener(new View.OnTouchListener() {

		            @Override
		            public boolean onTouch(View v, MotionEvent event) {
                        return false;
		            }
		        });
				
				viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					
					@Override
					public void onPageSelected(int position) {
						
						pageSelected = position;
						
						// Highlight the indicator of the selected page
						for (int i = 0; i < appDelegate.getNoticiaSelecionada().getImagensUrl().size(); i++) {
							// This loop reads one indicator per image URL from scrollIndicators,
							// so it depends on the indicator row having been drawn first. The
							// selected page gets scroll_indicator2 and the others get
							// scroll_indicator.
							LinearLayout scroll = (LinearLayout) scrollIndicators.getChildAt(i);
					        ImageView img = (ImageView) scroll.getChildAt(0);
					        
					        if (i == position) {
								img.setImageResource(R.drawable.scroll_indicator2);	
					        } else {
								img.setImageResource(R.drawable.scroll_indicator);	
					        }
						}

					}
					
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
						// While the pager scrolls, it asks the list above it to stop intercepting
						// touches, so a sideways swipe is not taken over as list scrolling.
						viewPager.getParent().requestDisallowInterceptTouchEvent(true);	
					}
					
					@Override
					public void onPageScrollStateChanged(int state) {
						
					}
				});
        	}
	        
        	if (i.isItemIndicators()) {
	        	ListItemIndicators indicators = (ListItemIndicators)i;
	        	
	            v = vi.inflate(R.layout.list_item_scroll_indicators, null);
	            
	            // Kept in a field so the pager listener can restyle these indicators when the page
	            // changes.
	            this.scrollIndicators = (LinearLayout)v.findViewById(R.id.scroll_indicators);
	        	scrollIndicators.setVisibility(View.VISIBLE);
	        	
	        	// Hides the first 50 children of the indicator container, which the layout must
	        	// provide, so only the ones made visible below show.
	        	for (int k = 0; k < 50; k++) {
	        		LinearLayout scroll = (LinearLayout)this.scrollIndicators.getChildAt(k);
	            	scroll.setVisibility(View.GONE);
	        	}
	        	
	            for (int l = 0; l < appDelegate.getNoticiaSelecionada().getImagensUrl().size(); l++) {
	            	// With one image no indicator is shown. With several, one indicator per image
	            	// is shown and the one at pageSelected is highlighted; for example, 3 URLs
	            	// with pageSelected 1 show three dots with the middle one highlighted.
	            	if (appDelegate.getNoticiaSelecionada().getImagensUrl().size() > 1) {
		            	LinearLayout scroll = (LinearLayout) this.scrollIndicators.getChildAt(l);
		            	scroll.setVisibility(View.VISIBLE);
		            	
		            	ImageView img = (ImageView) scroll.getChildAt(0);
		            	
			            if (l == pageSelected) {
			            	img.setImageResource(R.drawable.scroll_indicator2);
			            } else {
			            	img.setImageResource(R.drawable.scroll_indicator);
			            }
	            	}
	            }
        	}
	        
        	if (i.isItemData()) {
	        	ListItemData item = (ListItemData)i;
	        	
                v = vi.inflate(R.layout.list_item_noticia_data, null);
                
                TextView titulo = (TextView) v.findViewById(R.id.data);
                titulo.setText(item.data);
        	}
	        
        	// the picture row of the weather detail, drawn with the bitmap given through setImg
        	if (i.isItemImagem()) {
	        	v = vi.inflate(R.layout.list_item_imagem, null);
	        	imagem = (ImageView) v.findViewById(R.id.imagem);
	        	// Draws whatever bitmap img holds when the row is drawn; a null img leaves the
	        	// image view empty.
	        	imagem.setImageBitmap(img);
        	}

        	if (i.isItemImagemLegenda()) {
	        	ListItemImagemLegenda item = (ListItemImagemLegenda)i;

                v = vi.inflate(R.layout.list_item_imagem_legenda, null);
                
                TextView titulo = (TextView) v.findViewById(R.id.legenda);
                titulo.setText(item.legenda);
        	}
	        
        	if (i.isItemNoticiaVideo()) {
        		
	        	ListItemNoticiaVideo item = (ListItemNoticiaVideo)i;
	        	
	            v = vi.inflate(R.layout.list_item_noticia_video, null);

	            TextView titulo = (TextView) v.findViewById(R.id.titulo);
	            
	            WebView webView = (WebView) v.findViewById(R.id.webview);
	            // Returning false keeps link navigation inside this WebView.
	            webView.setWebViewClient(new WebViewClient() {
	                @Override
	                public boolean shouldOverrideUrlLoading(WebView view, String url) {
	                    return false;
	                }
	            });
	            
	            WebSettings webSettings = webView.getSettings();
	            // JavaScript is turned on for the player embedded in the iframe.
	            webSettings.setJavaScriptEnabled(true);

	            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
	            
				float wi = getContext().getResources().getDisplayMetrics().widthPixels;
				float dp = getContext().getResources().getDisplayMetrics().density;
				
				// Dividing by density expresses the size in dp. With widthPixels 1080 and density
				// 3, the iframe is 360 wide; the integer half 540 divided by 3 gives a height of
				// 180.
				Integer width = (int)((int)wi / dp);
				Integer height = (int)((int)wi / 2 / dp);
				
				// The URL is HTML-escaped so characters such as quotes cannot end the src
				// attribute early. String.valueOf turns a null url into the text null.
				String playVideo = "<iframe width=\"" + width + "\" height=\"" + height + "\" src=\"" + TextUtils.htmlEncode(String.valueOf(item.url)) + "\" frameborder=\"0\"  allowFullScreen ></iframe></body></html>";
	            
	            webView.setVisibility(View.VISIBLE);
	            webView.loadData(playVideo, "text/html", "utf-8");
	            
	            titulo.setText(item.titulo);
        	}
	        
        	if (i.isItemNoticiaFonte()) {
        		
        		String boldText;
        		String normalText;
	        	ListItemNoticiaFonte item = (ListItemNoticiaFonte)i;
	        	
	            v = vi.inflate(R.layout.list_item_noticia_fonte, null);
	            
	            TextView fonte = (TextView) v.findViewById(R.id.fonte);
	            
				// Collects a bold label followed by the source text in normal style.
				SpannableStringBuilder builder = new SpannableStringBuilder();

	            // index 0 labels a photo credit, index 1 a news source
	            switch (item.index) {
	        	case 0:
		    		boldText = getContext().getString(R.string.foto) + " ";
		    		normalText = item.fonte;
		    		
		    		SpannableString strBold = new SpannableString(boldText);
		    		SpannableString strNormal = new SpannableString(normalText);
		    		
		    		// Each span covers its whole string and is exclusive at both ends, so its
		    		// style does not spread onto text appended next to it.
		    		strBold.setSpan(new StyleSpan(Typeface.BOLD), 0, boldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    		strNormal.setSpan(new StyleSpan(Typeface.NORMAL), 0, normalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    		
		    		builder.append(strBold);
		    		builder.append(strNormal);
		    		
		    		fonte.setText(builder);
		    		
		    		break;
		    	case 1:

		    		boldText = getContext().getString(R.string.fonte) + " ";
		    		normalText = item.fonte;
		    		
		    		strBold = new SpannableString(boldText);
		    		strNormal = new SpannableString(normalText);
		    		
		    		strBold.setSpan(new StyleSpan(Typeface.BOLD), 0, boldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    		strNormal.setSpan(new StyleSpan(Typeface.NORMAL), 0, normalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    		
		    		builder.append(strBold);
		    		builder.append(strNormal);
		    		
		    		fonte.setText(builder);
		            break;
	        	// Any other index leaves the text view as inflated, with no label or source.
	        	default:
	        		break;
		        }
        	}
	        
        	if (i.isItemNoticiaSubtitulo()) {
	        	ListItemNoticiaSubtitulo item = (ListItemNoticiaSubtitulo)i;
	        	
                v = vi.inflate(R.layout.list_item_noticia_subtitulo, null);

                TextView subtitulo = (TextView) v.findViewById(R.id.subtitulo);
                subtitulo.setText(item.subtitulo);
        	}
	        
        }
		// Null items, and rows matching no type flag, return convertView unchanged, which may be
		// null.
		return v;
	}	
}
