package com.valbevan.apps.glopalworldcountries.dogo;

/**
 * One entry of assets/countries.json, filled by Gson.
 */
public class Country {
    /**
     * Gson fills fields by name, so these names must match the keys in countries.json.
     */
    private String name;
    private String region;
    private String cca2;
    private Translations translations;
    /**
     * Index in the full country array, set by the code and not read from the file.
     */
    private transient int position;

    public String getName() {
        return name;
    }

    public String getRegion() {
        return region;
    }

    public String getCca2() {
        return cca2;
    }

    public Translations getTranslations() {
        return translations;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Being transient, position is never read by Gson and stays 0 until this is called.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
