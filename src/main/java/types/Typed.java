package types;

import kotlin.reflect.jvm.internal.impl.types.x_2;

/**
 * Base interface; every other type interface here extends it.
 */
public interface Typed {
    x_2 getType();
}
