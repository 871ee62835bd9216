/*
 * Wraps an error type for an unresolved type named Amount in a TransientType, then checks that
 * getType hands back that same type and that toString puts "{Transient} : " before the type's own
 * text.
 */
package types;

import static org.junit.Assert.assertEquals;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransientTypeTest {
    @Test
    public void printsItsWrappedTypeMarked() {
        KotlinType type = ErrorUtils.createErrorType(ErrorTypeKind.UNRESOLVED_TYPE, "Amount");
        assertEquals(type, new TransientType(type).getType());
        assertEquals("{Transient} : " + type, new TransientType(type).toString());
    }
}
