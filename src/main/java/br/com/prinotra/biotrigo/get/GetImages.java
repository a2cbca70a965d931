/*
 * Runs as an AsyncTask: doInBackground downloads and caches, and onPostExecute, on the UI thread,
 * reads the bitmap field it left behind. The returned string is only a completion signal; the
 * image itself travels through the field.
 */
package br.com.prinotra.biotrigo.get;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.model.Noticia;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.GetImage;
import br.com.prinotra.biotrigo.util.ImageMethods;
import br.com.prinotra.biotrigo.view_controllers.NoticiaDetalheViewController;

/**
 * Downloads one image of a news item (the URL passed to execute), caches it and hands it to the
 * news detail screen's gallery while that item is still the one shown.
 */
public class GetImages extends AsyncTask<String, Integer, String> {

	Noticia noticia;
	/**
	 * Compared with the resource id R.integer.list_item_images itself, not with the integer that
	 * resource holds; any other value only caches the image.
	 */
	int type;
	Bitmap bitmap;

	public GetImages(Noticia noticia, int type) {
		this.noticia = noticia;
		this.type = type;
	}

	@Override
	protected String doInBackground(String... params) {
		bitmap = GetImage.downloadImage(params[0]);
		// A failed download leaves bitmap null, so nothing is cached and the gallery is not
		// touched.
		if (bitmap != null) {
			new ImageMethods().cacheImage(bitmap, params[0]);
		}
		return "finished";
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		NoticiaDetalheViewController tela = NoticiaDetalheViewController.getActivityInstance();
		if (bitmap != null && type == R.integer.list_item_images && tela != null
				&& AppDelegate.getInstance().getNoticiaSelecionada() == noticia) {
			tela.imageLoadedGallery(bitmap);
		}
	}
}
