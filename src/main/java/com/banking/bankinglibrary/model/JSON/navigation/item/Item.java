/*
 * Plain holder of three public strings set by the constructor and left open to change.
 */
package com.banking.bankinglibrary.model.JSON.navigation.item;

/**
 * One navigation item of the user configuration: its label, id and type.
 */
public class Item {
    public String label;
    public String id;
    public String type;

    public Item(String label, String id, String type) {
        this.label = label;
        this.id = id;
        this.type = type;
    }

    /** The label to show for the item. */
    public String fetchLabel() {
        // Returns the label field unchanged, including null.
        return label;
    }
}
