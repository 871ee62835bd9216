package types;

import kotlin.reflect.jvm.internal.impl.types.x_2;

public interface DelegatingType extends Typed {
    /**
     * Kept separate from getType, which this interface also inherits from Typed.
     */
    x_2 getUnwrappedType();
}
