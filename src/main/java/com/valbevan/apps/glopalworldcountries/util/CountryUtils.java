/*
 * Maps a country to its name in the language held by the static language field. It also loads the
 * full country list from the bundled countries.json with Gson. The language field is shared by
 * every caller; an empty value is turned into "en" on first use. Any code other than the seven
 * handled ones yields the English name.
 */
package com.valbevan.apps.glopalworldcountries.util;

import android.content.Context;

import com.valbevan.apps.glopalworldcountries.dogo.Country;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CountryUtils {
    /**
     * Shared across all calls; getCountryName rewrites an empty value to "en".
     */
    public static String language = "";

    public static String getCountryName(Country country) {
        if (language.isEmpty()) {
            language = "en";
        }
        try {
            String str2 = language;
            char c = '\uffff';
            switch (str2.hashCode()) {
                case 3201:
                    if (str2.equals("de")) {
                        c = 0;
                        break;
                    }
                    break;
                case 3241:
                    if (str2.equals("en")) {
                        c = 1;
                        break;
                    }
                    break;
                case 3246:
                    if (str2.equals("es")) {
                        c = 2;
                        break;
                    }
                    break;
                case 3276:
                    if (str2.equals("fr")) {
                        c = 3;
                        break;
                    }
                    break;
                case 3371:
                    if (str2.equals("it")) {
                        c = 4;
                        break;
                    }
                    break;
                case 3383:
                    if (str2.equals("ja")) {
                        c = 5;
                        break;
                    }
                    break;
                case 3518:
                    if (str2.equals("nl")) {
                        c = 6;
                        break;
                    }
                    break;
            }
            // Each index selects one translation getter. The sentinel reaches default and falls
            // through to the English name below.
            switch (c) {
                case 0:
                    return country.getTranslations().getDe();
                case 1:
                    return country.getTranslations().getEn();
                case 2:
                    return country.getTranslations().getEs();
                case 3:
                    return country.getTranslations().getFr();
                case 4:
                    return country.getTranslations().getIt();
                case 5:
                    return country.getTranslations().getJa();
                case 6:
                    return country.getTranslations().getNl();
                default:
                    break;
            }
        } catch (Exception unused) {
            System.out.println();
        }
        return country.getTranslations().getEn();
    }

    public static Country[] loadCountries(Context context) {
        // try-with-resources closes the reader and the asset stream even when parsing fails.
        try (InputStream open = context.getAssets().open("countries.json");
             InputStreamReader reader = new InputStreamReader(open)) {
            return new Gson().fromJson(reader, Country[].class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
