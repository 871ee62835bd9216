// Stand-in for the Vertifi RDC SDK: one check of a deposit, as a row of the DepositItem table.
package com.vertifi.rdcframework.model;

/** A check of a deposit: its amounts, image sizes and the capture results of each side. */
public class DepositItem {
    public String member;
    public long itemId;
    public double amount;
    /** The amount read from the check (courtesy amount recognition). */
    public double amountCar;
    public String frontInfo = "";
    public String backInfo = "";
    public int widthFront;
    public int heightFront;
    public int widthBack;
    public int heightBack;
    public String resultsFront = "";
    public String resultsBack = "";

    public DepositItem(String member, long itemId, double amount, double amountCar) {
        this.member = member;
        this.itemId = itemId;
        this.amount = amount;
        this.amountCar = amountCar;
    }
}
