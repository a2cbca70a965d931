/*
 * getView builds every row afresh from the Item's type checks. Text rows copy one field into a
 * TextView, the image row sizes its ImageView from the screen width and shows the img field, and
 * the video row embeds the item's url in an iframe inside a WebView. The bitmap is held by the
 * adapter, not by the item, so one bitmap serves every image row.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;

import java.util.ArrayList;

/**
 * Adapter of a notification: title, date, image (tapping it opens it full screen), caption,
 * content and video. The image arrives later through setImg.
 */
@SuppressLint("InflateParams")
public class ListAdapterNotificacaoDetalhe extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;
	/**
	 * Null until setImg is called, so an image row built before then shows no picture. setImg does
	 * not redraw by itself; the row changes only when getView runs for it again.
	 */
	private Bitmap img = null;

	public void setImg(Bitmap img) {
		this.img = img;
	}

	public ListAdapterNotificacaoDetalhe(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		Item i = items.get(position);

		if (i != null) {

			if (i.isItemTitulo()) {
				v = vi.inflate(R.layout.list_item_titulo, null);
				((TextView) v.findViewById(R.id.titulo)).setText(((ListItemTitulo) i).titulo);
			}

			if (i.isItemData()) {
				v = vi.inflate(R.layout.list_item_noticia_data, null);
				((TextView) v.findViewById(R.id.data)).setText(((ListItemData) i).data);
			}

			if (i.isItemImagem()) {
				v = vi.inflate(R.layout.list_item_imagem_notificacao, null);
				ImageView imagem = (ImageView) v.findViewById(R.id.imagem);

				// full width, height half of it less 20dp, as in the other detail screens
				float wi = getContext().getResources().getDisplayMetrics().widthPixels;
				float dp = getContext().getResources().getDisplayMetrics().density;
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imagem.getLayoutParams();
				params.width = (int) wi;
				// The inner cast truncates the width before halving. Example: 1080 px wide at
				// density 3 gives a height of 540 - 60 = 480 px.
				params.height = (int) ((int) wi / 2 - 20 * dp);
				imagem.setLayoutParams(params);
				imagem.setImageBitmap(img);
			}

			if (i.isItemImagemLegenda()) {
				v = vi.inflate(R.layout.list_item_imagem_legenda, null);
				((TextView) v.findViewById(R.id.legenda)).setText(((ListItemImagemLegenda) i).legenda);
			}

			if (i.isItemConteudo()) {
				v = vi.inflate(R.layout.list_item_conteudo, null);
				((TextView) v.findViewById(R.id.conteudo)).setText(((ListItemConteudo) i).conteudo);
			}

			if (i.isItemNotificacaoVideo()) {
				ListItemNotificacaoVideo item = (ListItemNotificacaoVideo) i;
				v = vi.inflate(R.layout.list_item_noticia_video, null);

				((TextView) v.findViewById(R.id.titulo)).setText(item.titulo);

				WebView webView = (WebView) v.findViewById(R.id.webview);
				// A plain WebViewClient keeps pages the iframe navigates to inside this WebView
				// instead of handing them to a browser.
				webView.setWebViewClient(new WebViewClient());
				WebSettings webSettings = webView.getSettings();
				// JavaScript is switched on for the player embedded in the iframe.
				webSettings.setJavaScriptEnabled(true);

				float wi = getContext().getResources().getDisplayMetrics().widthPixels;
				float dp = getContext().getResources().getDisplayMetrics().density;
				// The iframe is sized in CSS pixels, so physical pixels are divided by density.
				// Example: 1080 px at density 3 gives 360 wide and 180 high.
				int width = (int) ((int) wi / dp);
				int height = (int) ((int) wi / 2 / dp);
				// htmlEncode escapes characters such as quotes and ampersands so they stay inside
				// the src attribute; String.valueOf turns a null url into the text "null".
				webView.loadData("<iframe width=\"" + width + "\" height=\"" + height + "\" src=\""
						+ TextUtils.htmlEncode(String.valueOf(item.url))
						+ "\" frameborder=\"0\" allowFullScreen></iframe>", "text/html", "utf-8");
			}
		}
		return v;
	}
}
