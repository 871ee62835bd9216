/*
 * Typed value that also exposes a separate, unwrapped KotlinType.
 */
package types;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface DelegatingType extends Typed {
    KotlinType getUnwrappedType();
}
