/*
 * TypeWrapper holding a KotlinType with null as the second constructor argument; its text form
 * puts a "{Transient} : " prefix before the type.
 */
package types;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class TransientType extends TypeWrapper {
    public TransientType(KotlinType type) {
        super(type, null);
    }

    @Override
    public final String toString() {
        return "{Transient} : " + getType();
    }
}
