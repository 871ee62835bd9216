/*
 * Typed value that also carries a Kotlin declaration descriptor alongside its type.
 */
package types;

public interface DescriptorTyped extends Typed {
    kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor getDeclarationDescriptor();
}
