package types;

import kotlin.reflect.jvm.internal.impl.types.x_2;

/**
 * Base of the types that wrap a type, with the typed value they stand in for (may be null).
 */
public abstract class TypeWrapper implements Typed {
    private final x_2 type;
    private final Typed original;

    protected TypeWrapper(x_2 type, Typed original) {
        this.type = type;
        this.original = original;
    }

    @Override
    public x_2 getType() {
        return type;
    }
}
