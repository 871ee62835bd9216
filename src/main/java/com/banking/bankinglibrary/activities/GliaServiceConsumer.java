/*
 * Consumer whose accept casts the stored service and the incoming value to their expected types
 * and calls getClass on each, so a wrong type throws ClassCastException and a null throws
 * NullPointerException.
 */
package com.banking.bankinglibrary.activities;

import com.banking.bankinglibrary.helper.GliaService;

import java.util.function.Consumer;

public final class GliaServiceConsumer implements Consumer {
    public final Object service;

    public GliaServiceConsumer(Object service) {
        this.service = service;
    }

    @Override
    public final void accept(Object object) {
        GliaService gliaService = (GliaService) this.service;
        l9.a_2 value = (l9.a_2) object;
        gliaService.getClass();
        value.getClass();
    }
}
