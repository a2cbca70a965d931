/*
 * PagerAdapter for a ViewPager: instantiateItem inflates a page, adds it to the container and
 * returns the view itself as the page key. isViewFromObject and destroyItem both rely on that key
 * being the view.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import br.com.prinotra.biotrigo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the full-screen gallery: one page per image URL, showing the downloaded image of the
 * same position, whole, on black.
 */
public class ListFullscreenImagePageAdapter extends PagerAdapter {

	Context context;
	List<String> urls;
	/**
	 * Kept by reference, so bitmaps appended to this list later appear on pages created
	 * afterwards.
	 */
	ArrayList<Bitmap> images;

	public ListFullscreenImagePageAdapter(Context context, List<String> urls, ArrayList<Bitmap> images) {
		this.context = context;
		this.urls = urls;
		this.images = images;
	}

	@Override
	public int getCount() {
		// The page count follows the URLs, not the bitmaps, so pages can exist before their
		// images.
		return urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = LayoutInflater.from(context).inflate(R.layout.list_item_page_image_fullscreen, container, false);
		// A page whose bitmap has not arrived yet, such as position 4 when only three images are
		// loaded, is shown without an image instead of failing.
		if (position < images.size()) {
			((ImageView) v.findViewById(R.id.imagem)).setImageBitmap(images.get(position));
		}
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
