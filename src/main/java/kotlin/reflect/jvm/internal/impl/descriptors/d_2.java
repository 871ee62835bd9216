package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * A declaration that a typed value belongs to.
 */
public class d_2 {
}
