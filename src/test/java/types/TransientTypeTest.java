package types;

import static org.junit.Assert.assertEquals;

import kotlin.reflect.jvm.internal.impl.types.x_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransientTypeTest {
    @Test
    public void printsItsWrappedTypeMarked() {
        x_2 type = new x_2();
        assertEquals(type, new TransientType(type).getType());
        assertEquals("{Transient} : " + type, new TransientType(type).toString());
    }
}
