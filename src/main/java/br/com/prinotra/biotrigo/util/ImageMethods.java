package br.com.prinotra.biotrigo.util;

import android.graphics.Bitmap;

public class ImageMethods {

    AppDelegate appDelegate = AppDelegate.getInstance();

    /**
     * The cache holds at most 50 bitmaps; at 50, one entry is evicted before the new one is added.
     */
    public void cacheImage(Bitmap image, String urlString) {
        // 50 bitmaps como limite maximo para o cache
        // Ao atingir o limite, a primeira entrada do cache eh descartada antes de adicionar a nova
        if(appDelegate.getImageCache().size() > 49) {
            // The evicted key is the first in the map's iteration order, which is the oldest entry
            // only if the map keeps insertion order.
            appDelegate.getImageCache().remove(appDelegate.getImageCache().keySet().toArray()[0]);
        }

        appDelegate.getImageCache().put(urlString, image);
    }

    public Bitmap cachedImageForUrl(String url) {
        Bitmap image = (Bitmap) appDelegate.getImageCache().get(url);
        return image;
    }



}
