/*
 * The list starts empty and is public, so code can add or replace items directly. It keeps items
 * in the order given.
 */
package com.banking.bankinglibrary.model.JSON.navigation;

import com.banking.bankinglibrary.model.JSON.navigation.item.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation section of the user configuration: the items the user may open, in order.
 */
public class Navigation {
    public List<Item> items = new ArrayList<>();
}
