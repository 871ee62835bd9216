package com.banking.bankinglibrary.model.datacontainer.intraFI;

/**
 * The same-bank recipients as the new transfer screens keep them in the session.
 */
public class EpoxyIntraFIRecipientsResponse {
}
