package types;

import kotlin.reflect.jvm.internal.impl.types.x_2;

public final class TransientType extends TypeWrapper {
    public TransientType(x_2 type) {
        super(type, null);
    }

    @Override
    public final String toString() {
        // The prefix tells this wrapper apart from other types when printed.
        return "{Transient} : " + getType();
    }
}
