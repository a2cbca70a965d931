/*
 * Converts between dip values and pixels using the display density of the context given at
 * construction.
 */
package br.com.prinotra.biotrigo.util;

import android.content.Context;

public class ConversionMethods {

    Context mContext;

    public ConversionMethods(Context context) {
        mContext = context;
    }

    // Pegando a densidade do aparelho
    public Double getDensity() {
        Double scale = (double)mContext.getResources().getDisplayMetrics().density;
        return scale;
    }

    // convertendo um valor de dip para pixel
    public Integer convertDiptoPixel(Integer dip) {
        Double scale = getDensity();
        // Adding 0.5 before truncating rounds to nearest: 10 dip at density 1.5 gives 15.5,
        // returned as 15.
        Double value = ((dip * scale) + 0.5);
        return value.intValue();
    }

    public Integer convertPixeltoDip(Integer pixel) {
        Double scale = getDensity();
        // 15 px at density 1.5 gives 14.5 / 1.5 = 9.67, truncated to 9.
        Double value = ((pixel - 0.5f) / scale);
        return value.intValue();
    }
}
