package typeinfo;

/**
 * What a typed value's type was constructed from.
 */
public class TypeConstructorInfo {
}
