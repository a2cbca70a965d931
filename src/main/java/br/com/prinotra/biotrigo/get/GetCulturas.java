/*
 * Builds a fixed, local list of three crops with ids 1, 2 and 3 and descriptions taken from string
 * resources, so the labels follow the device language and no network call is made.
 */
package br.com.prinotra.biotrigo.get;

import android.content.Context;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.model.Cultura;

import java.util.ArrayList;

public class GetCulturas {
	Context mContext;
	Cultura cultura;

	/**
	 * The Context is needed only to read the string resources in get.
	 */
	public GetCulturas(Context context) {
		mContext = context;
	}

	/**
	 * Returns a new list on every call, in the order 1, 2, 3.
	 */
	public ArrayList<Cultura> get( String properties ){

        ArrayList<Cultura> array = new ArrayList<>();

		
		cultura = new Cultura();
		cultura.setCulturaId(1);
		cultura.setDescricao(mContext.getResources().getString(R.string.Escolha_Trigo));
		
		array.add(cultura);
		
		
		cultura = new Cultura();
		cultura.setCulturaId(2);
		cultura.setDescricao(mContext.getResources().getString(R.string.Escolha_Soja));
		
		array.add(cultura);
		
		
		cultura = new Cultura();
		cultura.setCulturaId(3);
		cultura.setDescricao(mContext.getResources().getString(R.string.Escolha_Milho));
		
		array.add(cultura);
		

		return array;
	}
	
}
