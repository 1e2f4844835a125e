/*
 * Holds one catalogue entry as the settings describe it. Nothing in the class sets its fields, so
 * every value comes from whatever fills the settings.
 */
package com.raldavo.soft.lib;

class Data {

    private String title;
    private String logo;
    private String type;
    private boolean bonus;
    private String[] screen;
    private String file;

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }

    public boolean getBonus() {
        return bonus;
    }

    /**
     * Returns the array itself, so a caller that changes an element changes the entry.
     */
    public String[] getScreen() {
        return screen;
    }

    public String getFile() {
        return file;
    }

}
