package com.banking.bankinglibrary.activities;

public final class SettingsBaseCallback implements d.b_2 {
    public final SettingsBaseActivity owner;

    public SettingsBaseCallback(SettingsBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        // Forwards to the owner's inject, which runs its body only once.
        owner.inject();
    }
}
