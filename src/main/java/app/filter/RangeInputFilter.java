package app.filter;

import android.text.InputFilter;
import android.text.Spanned;

// Accepts an edit only when the resulting text is a number between min and max.
public final class RangeInputFilter implements InputFilter {
    public final int max;
    public final int min;

    public RangeInputFilter() {
        this.min = 1;
        this.max = 999;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        try {
            // Builds the text as it would read after the edit: kept prefix, inserted characters,
            // then kept suffix. E.g. "12" with "5" inserted at 1 gives "152".
            int value = Integer.parseInt(spanned.subSequence(0, dstart).toString() + charSequence.subSequence(start, end) + spanned.subSequence(dend, spanned.length()).toString());
            if (this.min <= value && value <= this.max) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        // Keeping the replaced text rejects the edit. An empty or non-numeric result, including
        // clearing the field, fails to parse and is rejected too.
        return spanned.subSequence(dstart, dend);
    }
}
