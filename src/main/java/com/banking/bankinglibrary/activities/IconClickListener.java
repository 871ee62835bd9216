/*
 * Each click flips the fragment's passwordInput between masked and plain text. The current state
 * is read from the field itself, so no flag is kept here.
 */
package com.banking.bankinglibrary.activities;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.banking.bankinglibrary.activities.fragment.LoginFragment;

/**
 * The show/hide icon of the password field: toggles whether the password is readable.
 */
public final class IconClickListener implements View.OnClickListener {
    public final LoginFragment fragment;
    public final int kind;

    public IconClickListener(LoginFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        EditText password = fragment.passwordInput;
        // The field counts as hidden only while its transformation is a
        // PasswordTransformationMethod. A null or any other method counts as shown, so a click
        // then masks it.
        boolean hidden = password.getTransformationMethod() instanceof PasswordTransformationMethod;
        password.setTransformationMethod(hidden ? null : new PasswordTransformationMethod());
        // Moves the cursor back to the end of the text after the transformation changes.
        password.setSelection(password.getText().length());
    }
}
