/*
 * Stores the wrapped type and the typed value it stands for; getType hands back only the stored
 * type and never consults the original.
 */
package types;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * Base of the types that wrap a type, with the typed value they stand in for (may be null).
 */
public abstract class TypeWrapper implements Typed {
    private final KotlinType type;
    private final Typed original;

    protected TypeWrapper(KotlinType type, Typed original) {
        this.type = type;
        this.original = original;
    }

    @Override
    public KotlinType getType() {
        return type;
    }
}
