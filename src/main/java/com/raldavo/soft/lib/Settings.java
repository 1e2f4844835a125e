/*
 * Gson fills these private fields from the settings JSON by matching field names to keys, leaving
 * absent keys null; the getters only read them.
 */
package com.raldavo.soft.lib;

class Settings {

    private String appodeal;
    private String metrica;
    private String appid;
    private String email;
    private String policy;
    private Data[] data;

    public String getMetrica() {
        return metrica;
    }

    public String getEmail() {
        return email;
    }

    public String getAppid() {
        return appid;
    }

    public String getPolicy() {
        return policy;
    }

    public String getAppodeal() {
        return appodeal;
    }

    public Data[] getData(){
        return data;
    }

}
