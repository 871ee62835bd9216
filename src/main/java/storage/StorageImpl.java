package storage;

import com.banking.api.storage.Storage;

/**
 * The app's local storage for the bank API.
 */
public final class StorageImpl implements Storage {
}
