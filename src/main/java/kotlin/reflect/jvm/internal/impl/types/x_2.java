package kotlin.reflect.jvm.internal.impl.types;

/**
 * A type, as the typed values in the types package carry it.
 */
public class x_2 {
}
