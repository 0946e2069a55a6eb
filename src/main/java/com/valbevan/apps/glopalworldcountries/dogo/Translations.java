/*
 * Holds a country's name in seven languages, one field each, filled by Gson from a country's
 * translations object; each getter returns its field as is, which stays null when the JSON lacks
 * that language.
 */
package com.valbevan.apps.glopalworldcountries.dogo;

/**
 * A country's name in each language the app shows.
 */
public class Translations {
    private String de;
    private String en;
    private String es;
    private String fr;
    private String it;
    private String ja;
    private String nl;

    public String getDe() {
        return de;
    }

    public String getEn() {
        return en;
    }

    public String getEs() {
        return es;
    }

    public String getFr() {
        return fr;
    }

    public String getIt() {
        return it;
    }

    public String getJa() {
        return ja;
    }

    public String getNl() {
        return nl;
    }
}
