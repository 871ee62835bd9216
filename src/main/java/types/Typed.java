/*
 * Minimal contract for anything that reports a KotlinType through getType.
 */
package types;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface Typed {
    KotlinType getType();
}
