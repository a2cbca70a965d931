/*
 * Text helpers for display: ordering Doenca lists, building initials and capitalized names,
 * cleaning and masking phone numbers, turning titles into image names and formatting doubles.
 * orderDoencas builds on orderDoencasByName, prepareTitleForImageName on removerAcentos, and
 * setDescriptionDouble takes its null placeholder from the AppDelegate instance.
 */
package br.com.prinotra.biotrigo.util;

import android.content.Context;

import br.com.prinotra.biotrigo.model.Doenca;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class DescriptionMethods {

    Context mContext;
    AppDelegate appDelegate = AppDelegate.getInstance();

    public DescriptionMethods(Context mcontext) {
        mContext = mcontext;
    }

    /**
     * Splits the entries into those with a non-empty description and those without, sorts each
     * part by name and returns a new list with described entries first. The input list keeps its
     * order.
     */
    public ArrayList<Doenca> orderDoencas(ArrayList<Doenca> doencas) {

        ArrayList<Doenca> array = new ArrayList<Doenca>();

        ArrayList<Doenca> doencaWithDesc = new ArrayList<Doenca>();
        ArrayList<Doenca> doencaWithoutDesc = new ArrayList<Doenca>();

        for (int i = 0; i < doencas.size(); i++) {
            Doenca doenca = doencas.get(i);

            if (doenca.getDescricao().length() > 0 && !doenca.getDescricao().isEmpty()) {
                doencaWithDesc.add(doenca);
            } else {
                doencaWithoutDesc.add(doenca);
            }

        }

        doencaWithDesc = orderDoencasByName(doencaWithDesc);
        doencaWithoutDesc = orderDoencasByName(doencaWithoutDesc);


        for (int j = 0; j < doencaWithDesc.size(); j++) {
            Doenca doencaWithDescription = doencaWithDesc.get(j);
            array.add(doencaWithDescription);
        }

        for (int l = 0; l < doencaWithoutDesc.size(); l++) {
            Doenca doencaWithoutDescription = doencaWithoutDesc.get(l);
            array.add(doencaWithoutDescription);
        }

        return array;
    }

    /**
     * Sorts the given list in place and returns that same list. String.compareTo is
     * case-sensitive, so "Zinco" sorts before "azevem".
     */
    public ArrayList<Doenca> orderDoencasByName(ArrayList<Doenca> doencas) {
        ArrayList<Doenca> array = doencas;

        Collections.sort(array, new Comparator<Doenca>() {
                    @Override
                    public int compare(Doenca ac1, Doenca ac2) {
                        return ac1.getNome().compareTo(ac2.getNome());
                    }
                }
        );

        return array;
    }

    /**
     * Takes the first letter of the first and last words: "Joao Pereira" gives "JP", "Joao" gives
     * "J", and blank text gives "...".
     */
    public String getFirstLetters(String text) {
        String s = text.trim();
        String firstLetters = "";

        if(s.length() > 0) {

            final String[] split = s.replaceAll( "\\bDr. |Dra. | de | da | do | di | du | des | das | dos | dis | dus\\b", "").split(" ");
            firstLetters += split[0].charAt(0);

            if (split.length > 1) {
                firstLetters += split[split.length - 1].charAt(0);
            }
        } else {
            firstLetters = "...";
        }

        return firstLetters;
    }

    /**
     * Lowercases the text, then capitalizes each word except de, do, da, dos and das after the
     * first: "MARIA DA SILVA" becomes "Maria da Silva".
     */
    public String capitalizeEachWord(String string) {
        String[] s = string.toLowerCase().split(" ");

        String newSentence = "";

        for (int i = 0; i < s.length; i++) {
            String word = s[i];

            if(i == 0) {
                newSentence = word.substring(0, 1).toUpperCase() + word.substring(1);
            } else {
                if(word.equals("de") || word.equals("do") || word.equals("da") || word.equals("dos") || word.equals("das")) {
                    newSentence = newSentence + " " + word;
                } else {
                    newSentence = newSentence + " " + word.substring(0, 1).toUpperCase() + word.substring(1);
                }

            }
        }

        return newSentence;
    }

    public String removeFormatPhoneNumber(String text) {

        // Keeps only digits and '+': "(51) 1234-5678" becomes "5112345678".
        String phoneNumber = text.replaceAll("[^0-9\\+]","");
        return phoneNumber;
    }

    /**
     * '#' takes the next character of number, 'x' is copied but still skips one character, and
     * other mask characters are copied without consuming input. Mask "(##) ####-####" with
     * "5112345678" gives "(51) 1234-5678". number must be long enough for every '#'.
     */
    public String maskNumber(String number, String mask) {

        int index = 0;
        StringBuilder maskedNumber = new StringBuilder();
        for (int i = 0; i < mask.length(); i++) {
            char m = mask.charAt(i);
            if (m == '#') {
                maskedNumber.append(number.charAt(index));
                index++;
            } else if (m == 'x') {
                maskedNumber.append(m);
                index++;
            } else {
                maskedNumber.append(m);
            }
        }
        return maskedNumber.toString();
    }

    /**
     * Strips accents, then % becomes "porcento", commas, colons, question marks and quotes are
     * dropped, slashes become underscores and spaces hyphens: "Ferrugem 50%" becomes
     * "Ferrugem-50porcento".
     */
    public String prepareTitleForImageName(String title) {
        String editTitle = title;
        editTitle = removerAcentos(editTitle);
        if (editTitle.contains("%")) {
            editTitle = editTitle.replace("%", "porcento");
        }
        if (editTitle.contains(",")) {
            editTitle = editTitle.replace(",", "");
        }
        if (editTitle.contains(":")) {
            editTitle = editTitle.replace(":", "");
        }
        if (editTitle.contains("?")) {
            editTitle = editTitle.replace("?", "");
        }
        if (editTitle.contains("/")) {
            editTitle = editTitle.replace("/", "_");
        }
        if (editTitle.contains("\"")) {
            editTitle = editTitle.replace("\"", "");
        }
        if (editTitle.contains(" ")) {
            editTitle = editTitle.replace(" ", "-");
        }
        return editTitle;
    }

    public static String removerAcentos(String str) {
        // NFD splits accented letters into base letter plus combining mark, and dropping non-ASCII
        // removes the marks: "Ação" becomes "Acao".
        return Normalizer.normalize(str, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }

    public String setDescriptionDouble(Double value, String precisionFormat) {
        String valueString = appDelegate.nullValueDescription;

        if (value != null) {
            // US symbols keep '.' as separator whatever the device locale; pattern "0.00" turns
            // 3.14159 into "3.14".
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
            otherSymbols.setDecimalSeparator('.');
            DecimalFormat df = new DecimalFormat(precisionFormat, otherSymbols);
            valueString = df.format(value);
        }

        return valueString;
    }

}
