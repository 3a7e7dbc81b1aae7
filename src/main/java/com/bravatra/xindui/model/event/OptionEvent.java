/*
 * Carries an item's model position, its oid and a separate count for each of two options, each
 * field set by a plain setter.
 */
package com.bravatra.xindui.model.event;

public class OptionEvent {
    public int modelPosition;
    public String oid;
    public long op1_count, op2_count;

    public void setModelPosition(int modelPosition) {
        this.modelPosition = modelPosition;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setOp1_count(long op1_count) {
        this.op1_count = op1_count;
    }

    public void setOp2_count(long op2_count) {
        this.op2_count = op2_count;
    }
}
