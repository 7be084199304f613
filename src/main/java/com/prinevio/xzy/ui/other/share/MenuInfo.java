/*
 * Plain holder for one share-menu entry, pairing a drawable resource id with a display label;
 * toString prints both.
 */
package com.prinevio.xzy.ui.other.share;

public class MenuInfo {
    public int imageRes;
    public String label;

    public MenuInfo(int icon, String name) {
        imageRes = icon;
        label = name;
    }

    /**
     * The no-argument form leaves imageRes at 0 and label null.
     */
    public MenuInfo() {

    }

    @Override
    public String toString() {
        return "MenuInfo{" +
                "img=" + imageRes +
                ", name='" + label + '\'' +
                '}';
    }
}
