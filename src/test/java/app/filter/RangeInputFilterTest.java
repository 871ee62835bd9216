/*
 * Runs a RangeInputFilter on an EditText through a sequence of edits, each of which the filter
 * keeps or rejects whole, then checks the final text.
 */
package app.filter;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RangeInputFilterTest {
    /** An edit is taken only if it leaves a number from 1 to 999 (not 1520, 0, x, empty). */
    @Test
    public void onlyEditsLeavingANumberFrom1To999AreTaken() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new RangeInputFilter()});
        // Starting from 12: inserting 5 gives 152 and is kept; appending 0 would give 1520;
        // replacing with 0 or with x, and clearing to empty, are all rejected, leaving 152.
        field.setText("12");
        var text = field.getText();
        text.insert(1, "5");
        text.append("0");
        text.replace(0, 3, "0");
        text.replace(0, 3, "x");
        text.clear();
        assertEquals("152", text.toString());
    }
}
