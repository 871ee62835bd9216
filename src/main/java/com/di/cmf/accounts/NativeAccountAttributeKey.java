package com.di.cmf.accounts;

/**
 * The kinds of attribute an account can carry from its host system.
 */
public enum NativeAccountAttributeKey {
}
