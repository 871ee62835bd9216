/*
 * setMaskedText keeps the real value and shows its masked form. getUnmaskedText returns the kept
 * value only while the field still shows exactly that masked form; otherwise it returns the shown
 * text. setUnmaskedText drops the kept value.
 */
package com.banking.bankinglibrary.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field that can show a saved value masked (all but its last four characters hidden) while
 * it keeps the real value. Once the user edits the field, its text is the value.
 */
public class EditTextMasking extends AppCompatEditText {
    private String unmaskedText;
    private String maskedText;

    public EditTextMasking(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaskedText(String text) {
        unmaskedText = text;
        maskedText = mask(text);
        setText(maskedText);
    }

    public void setUnmaskedText(String text) {
        unmaskedText = null;
        maskedText = null;
        setText(text);
    }

    public String getUnmaskedText() {
        String shown = String.valueOf(getText());
        // Once the user changes any character, the two texts differ and the typed text is
        // returned.
        return unmaskedText != null && shown.equals(maskedText) ? unmaskedText : shown;
    }

    static String mask(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // Every character before the last four becomes '*'. For example, "123456789" gives
            // "*****6789". Text of four characters or fewer is shown as is.
            masked.append(i < text.length() - 4 ? '*' : text.charAt(i));
        }
        return masked.toString();
    }
}
