/*
 * Typed value that also supplies TypeConstructorInfo for its type constructor.
 */
package types;

import typeinfo.TypeConstructorInfo;

public interface TypedWithConstructor extends Typed {
    TypeConstructorInfo getTypeConstructor();
}
