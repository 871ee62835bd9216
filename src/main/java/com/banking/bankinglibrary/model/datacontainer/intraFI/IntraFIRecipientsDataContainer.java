package com.banking.bankinglibrary.model.datacontainer.intraFI;

/**
 * The user's transfer recipients at the same bank, as kept in the session.
 */
public class IntraFIRecipientsDataContainer {
}
