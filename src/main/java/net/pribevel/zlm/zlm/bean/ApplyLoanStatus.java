/*
 * Read-only holder of one int Status; nothing here interprets its values.
 */
package net.pribevel.zlm.zlm.bean;

public class ApplyLoanStatus {

    private int Status;

    public int getStatus() {
        return Status;
    }
}
